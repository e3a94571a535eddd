/*
 * Runs after the delay that SaveRefreshListener sets, reaching the fragment's refresh layout
 * through that listener.
 */
package com.evnora.android.ui.videoList.view;

import com.evnora.android.ui.dlg.ToastHelper;

class SaveRefreshRunnable implements Runnable {
    final SaveRefreshListener parent;

    SaveRefreshRunnable(SaveRefreshListener parent) {
        this.parent = parent;
    }

    public void run() {
        // Stops the spinner first, then shows a hint on the same layout that there are no new
        // saved items.
        parent.fragment.refreshLayout.setRefreshing(false);
        ToastHelper.showHint(parent.fragment.refreshLayout, "暂无新收藏");
    }
}
