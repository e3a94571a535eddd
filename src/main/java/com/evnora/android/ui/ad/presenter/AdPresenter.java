/*
 * Entry point the view calls to request ads for a page.
 */
package com.evnora.android.ui.ad.presenter;

public interface AdPresenter {

    public void loadAds(int position);

}
