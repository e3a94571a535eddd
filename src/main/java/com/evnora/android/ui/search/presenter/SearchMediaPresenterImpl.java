/*
 * Connects a SearchMediaCallback view to a SearchMediaMI model. searchMedia registers the
 * presenter as the model's listener, and each of the three outcomes is relayed unchanged to the
 * matching view method.
 */
package com.evnora.android.ui.search.presenter;

import com.evnora.android.ui.search.m.MediaDomain;
import com.evnora.android.ui.search.m.SearchMediaM;
import com.evnora.android.ui.search.m.SearchMediaMI;
import com.evnora.android.ui.search.view.SearchMediaCallback;

import java.util.List;

public class SearchMediaPresenterImpl implements SearchMediaPresenter, SearchMediaMI.GetSearchMediaListenter {
	private SearchMediaCallback view;
	private SearchMediaM m;
	public SearchMediaPresenterImpl(SearchMediaCallback view) {
		this.view=view;
		m=new SearchMediaMI();
	}

	@Override
	public void OnSuccess(List<MediaDomain> result) {
		view.onSuccess(result);
	}

	@Override
	public void OnError(Exception result) {
		view.onFailure(result);
	}

	@Override
	public void searchMedia(int position,String key) {
		// The position and key go to the model as given; any paging arithmetic happens in the
		// caller or the request spec.
		m.GetSearchMedia(position,key, this);
	}

	@Override
	public void OnEmpty() {
		view.onEmpty();
	}

}
