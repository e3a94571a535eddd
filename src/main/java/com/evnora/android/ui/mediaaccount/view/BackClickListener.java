/*
 * Closes the media fragment by calling its finish method when the back button is tapped.
 */
package com.evnora.android.ui.mediaaccount.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MediaFragment fragment;

    BackClickListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
    }
}
