/*
 * Dismisses the share hint overlay on tap, then asks HintGuide to show the collect hint for the
 * button saved in the share listener.
 */
package com.evnora.android.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class ShareHintClickListener implements View.OnClickListener {
    final ShareHintListener listener;
    final ViewGroup decorView;
    final RelativeLayout hintLayout;

    ShareHintClickListener(ShareHintListener listener, ViewGroup decorView, RelativeLayout hintLayout) {
        this.listener = listener;
        this.decorView = decorView;
        this.hintLayout = hintLayout;
    }

    @Override
    public void onClick(View v) {
        decorView.removeView(hintLayout);
        // The collect hint still shows only if its own preference flag is unset, so the two hints
        // chain on first run only.
        HintGuide.showCollectHint(listener.activity, listener.collectView);
    }
}
