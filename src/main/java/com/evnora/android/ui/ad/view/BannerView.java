/*
 * Callbacks a banner screen receives with loaded ads or a failure.
 */
package com.evnora.android.ui.ad.view;

import com.evnora.android.ui.ad.data.AdInfo;

import java.util.List;

public interface BannerView {

    void showError(Exception error);

    void showAds(List<AdInfo> liveChannels);

}
