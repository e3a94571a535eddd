/*
 * Connects a HotWordCallback view to a HotWordListModelImpl: loadHotWords passes itself as the
 * model's listener, and each model result is forwarded unchanged to the view's onSuccess or
 * onFailure.
 */
package com.evnora.android.ui.search.presenter;

import com.evnora.android.ui.search.m.HotWordDomain;
import com.evnora.android.ui.search.m.HotWordListModel;
import com.evnora.android.ui.search.m.HotWordListModelImpl;
import com.evnora.android.ui.search.view.HotWordCallback;

import java.util.List;

public class HotWordPresenterImpl implements HotWordPresenter, HotWordListModelImpl.GetWordListListenter {
	private HotWordCallback view;
	private HotWordListModel model;

	public HotWordPresenterImpl(HotWordCallback hotWordCallback) {
		this.view = hotWordCallback;
		this.model = new HotWordListModelImpl();
	}

	@Override
	public void onSuccess(List<HotWordDomain> result) {
		view.onSuccess(result);
	}

	@Override
	public void OnError(Exception result) {
		view.onFailure(result);
	}

	@Override
	public void loadHotWords(String key) {
		// Passing this makes the presenter the listener for this request's outcome.
		model.GetWordList(key, this);
	}

}
