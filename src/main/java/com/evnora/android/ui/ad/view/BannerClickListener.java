/*
 * Per-page click handler that reports its fixed position to the adapter's listener.
 */
package com.evnora.android.ui.ad.view;

import android.view.View;

import com.renrelix.android.fw2.utils.CommonUtils;

class BannerClickListener implements View.OnClickListener {

    final BannerAdapter adapter;

    final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so taps do nothing while it is null.
        if (CommonUtils.isNotNull(adapter.listener)) {
            adapter.listener.onItemClick(position);
        }
    }
}
