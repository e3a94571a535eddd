/*
 * Told whether a banner load showed ads (true) or failed (false).
 */
package com.evnora.android.ui.ad.view;

public interface OnLoadResultListener {

    public void onLoadResult(boolean success);

}
