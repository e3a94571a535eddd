/*
 * Callback contract: supply a view and react when network connectivity changes.
 */
package com.evnora.android.impl;

import android.view.View;

public interface ConnectivityImpl {
    /**获取网络状态变化View*/
    View getConnectStateChangeView();

    /**网络状态变化*/
    void onConnectivityStateChange(boolean isConnect);
}
