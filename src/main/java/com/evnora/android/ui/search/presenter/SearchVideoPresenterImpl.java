/*
 * Connects a SearchVideoCallback view to a SearchVideoMI model. searchVideo registers the
 * presenter as the model's listener, and success, empty and error outcomes are relayed unchanged
 * to the view.
 */
package com.evnora.android.ui.search.presenter;

import com.evnora.android.ui.search.m.SearchVideoM;
import com.evnora.android.ui.search.m.SearchVideoMI;
import com.evnora.android.ui.search.view.SearchVideoCallback;
import com.evnora.android.ui.videoList.domain.VideoDomain;

import java.util.List;

public class SearchVideoPresenterImpl implements SearchVideoPresenter, SearchVideoMI.GetSearchVideoListenter {
	private SearchVideoCallback view;
	private SearchVideoM m;

	public SearchVideoPresenterImpl(SearchVideoCallback view) {
		this.view=view;
		m=new SearchVideoMI();
	}
	@Override
	public void OnSuccess(List<VideoDomain> result) {
		view.onSuccess(result);
	}

	@Override
	public void OnError(Exception result) {
		view.onFailure(result);
	}
	@Override
	public void searchVideo(int position, String key) {
		// The page value, named position here, reaches the model unchanged along with the key.
		m.GetSearchVideo(position,key, this);
	}
	@Override
	public void OnEmpty() {
		view.onEmpty();
	}

}
