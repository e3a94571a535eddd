/*
 * Links the media account view to the network loader: loadMediaAccount passes this object as the
 * LoadCallback, and each callback forwards straight to the matching view method, so results reach
 * the view unchanged.
 */
package com.evnora.android.ui.mediaaccount.presenter;

import com.evnora.android.ui.mediaaccount.data.MediaDomainLoader;
import com.evnora.android.ui.mediaaccount.data.NetMediaDomainLoader;
import com.evnora.android.ui.mediaaccount.view.MediaAccountView;
import com.evnora.android.ui.search.m.MediaDomain;

public class MediaAccountPresenterImpl implements
        NetMediaDomainLoader.LoadCallback, MediaAccountPresenter {

    private MediaDomainLoader loader;
    private MediaAccountView view;

    public MediaAccountPresenterImpl(MediaAccountView view) {
        this.view = view;
        // The loader is always the network version, and each presenter makes its own.
        loader = new NetMediaDomainLoader();
    }

    @Override
    public void onSuccess(MediaDomain mediaDomain) {
        view.showDomain(mediaDomain);
    }

    @Override
    public void onError(Exception exception) {
        view.showError(exception);
    }

    @Override
    public void onEmpty() {
        view.showEmpty();
    }

    @Override
    public void loadMediaAccount(String id) {
        loader.load(id, this);
    }
}
