/*
 * Dismisses the collect hint overlay on tap by removing it from the window's decor view.
 */
package com.evnora.android.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class CollectHintClickListener implements View.OnClickListener {
    final CollectHintListener listener;
    final ViewGroup decorView;
    final RelativeLayout hintLayout;

    CollectHintClickListener(CollectHintListener listener, ViewGroup decorView, RelativeLayout hintLayout) {
        this.listener = listener;
        this.decorView = decorView;
        this.hintLayout = hintLayout;
    }

    @Override
    public void onClick(View v) {
        // This ends the hint chain: unlike the share hint's handler, it opens no further hint.
        decorView.removeView(hintLayout);
    }
}
