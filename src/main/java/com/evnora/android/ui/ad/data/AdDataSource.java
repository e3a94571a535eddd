/*
 * Contract for fetching one page of ads, reported through a LoadCallback.
 */
package com.evnora.android.ui.ad.data;

public interface AdDataSource {

    void loadAds(int pageIndex, AdNetworkSource.LoadCallback callback);

}
