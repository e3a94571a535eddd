/*
 * Connects a BannerView to the network ad source. Requests go to AdNetworkSource, and its success
 * or error callbacks are passed straight to the view.
 */
package com.evnora.android.ui.ad.presenter;

import com.evnora.android.ui.ad.data.AdDataSource;
import com.evnora.android.ui.ad.data.AdInfo;
import com.evnora.android.ui.ad.data.AdNetworkSource;
import com.evnora.android.ui.ad.view.BannerView;

import java.util.List;

public class AdPresenterImpl implements AdNetworkSource.LoadCallback, AdPresenter {

    private AdDataSource dataSource;
    private BannerView view;

    public AdPresenterImpl(BannerView view) {
        this.view = view;
        this.dataSource = new AdNetworkSource();
    }

    @Override
    public void loadAds(int position) {
        // Passes itself as the callback, so the reply comes back to onSuccess or onError below.
        dataSource.loadAds(position, this);
    }

    @Override
    public void onSuccess(List<AdInfo> liveChannels) {
        view.showAds(liveChannels);
    }

    @Override
    public void onError(Exception error) {
        view.showError(error);
    }

}
