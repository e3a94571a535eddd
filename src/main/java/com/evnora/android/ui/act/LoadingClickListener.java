/*
 * Background click handler for the loading screen. It opens MainActivity and finishes the loading
 * activity, bypassing the splash delay and the guide-version check.
 */
package com.evnora.android.ui.act;

import android.content.Intent;
import android.view.View;

import com.evnora.android.ui.MainActivity;

class LoadingClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    LoadingClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
