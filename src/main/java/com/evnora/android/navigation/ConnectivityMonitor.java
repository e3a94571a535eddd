/*
 * Tracks whether the device has an active network and whether it is Wi-Fi, and pushes the
 * connected flag to registered observers. A shared instance comes from getInstance. State is read
 * once at construction and again on each refresh call, which then notifies every observer. A new
 * observer gets the current state as soon as it registers.
 */
package com.evnora.android.navigation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnora.android.impl.ConnectivityImpl;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络情况监听实现
 */
public class ConnectivityMonitor {

    // 应用上下文
    private final Context context;
    /**
     * Created lazily from the first context passed to getInstance; contexts passed in later calls
     * are ignored.
     */
    private static ConnectivityMonitor instance;

    // 网络连接监听者集合
    private static List<ConnectivityImpl> observers;

    // 是否已连接网络
    private boolean connected;
    // 是否已连接WI-FI
    private boolean wifi;

    public static ConnectivityMonitor getInstance(Context context) {
        if (CommonUtils.isNull(instance)) {
            instance = new ConnectivityMonitor(context);
        }
        return instance;
    }

    /**
     * 构造器
     *
     * @param context 应用上下文
     */
    public ConnectivityMonitor(Context context) {
        this.context = context;
        observers = new ArrayList<>();
        connected = queryConnectivity();
    }

    /**
     * @return 是否已连接网络
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * @return 是否已连接WI-FI
     */
    public boolean isWifi() {
        return wifi;
    }

    /**
     * 添加网络状态监听者
     *
     * @param observer 网络状态监听者
     */
    public void addObserver(final ConnectivityImpl observer) {
        if (CommonUtils.isNull(observer)) {
            Logger.error("Try to add null ConnectivityObserver!");
        } else {
            observers.add(observer);
            // The new observer is told the current state at once, without waiting for the next
            // refresh.
            observer.onConnectivityStateChange(connected);
        }
    }

    /**
     * 移去网络状态监听者
     *
     * @param observer 网络状态监听者
     */
    public void removeObserver(final ConnectivityImpl observer) {
        if (CommonUtils.isNull(observer)) {
            Logger.error("Try to remove null ConnectivityObserver!");
        } else {
            observers.remove(observer);
        }
    }

    /**
     * 查询网络状态并通知相关监听器
     */
    public void refresh() {
        connected = queryConnectivity();
        // Observers are notified on every refresh, even when the state has not changed.
        for (ConnectivityImpl observer : observers) {
            observer.onConnectivityStateChange(connected);
        }
    }

    /**
     * 查询网络状态
     *
     * @return 是否已连接网络
     */
    private boolean queryConnectivity() {
        boolean connected = false;
        try {
            final ConnectivityManager systemService = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
            // Both flags are false when getActiveNetworkInfo returns null, which happens when
            // there is no active network.
            wifi = CommonUtils.isNotNull(activeNetworkInfo) &&
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            // isConnectedOrConnecting counts a network that is still connecting as connected.
            connected = CommonUtils.isNotNull(activeNetworkInfo) && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {

        }
        // Any exception gives false here. If it is thrown before wifi is assigned, wifi keeps its
        // previous value.
        return connected;
    }

}
