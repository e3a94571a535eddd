/*
 * Points the share hint at the share and save views of the list's first visible row. Does nothing
 * when the fragment page is not ready or no row is at child index 0 once the delay has passed.
 */
package com.evnora.android.ui.videoList.view;

import com.evnora.android.R;
import com.evnora.android.navigation.HintGuide;
import com.renrelix.android.fw2.utils.CommonUtils;

class ItemGuideRunnable implements Runnable {

    final IndexVideoFragment fragment;

    ItemGuideRunnable(IndexVideoFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if(fragment.isFragmentPageReady() && CommonUtils.isNotNull(fragment.listView) && CommonUtils.isNotNull(fragment.listView.getChildAt(0))) {
            HintGuide.showShareHint(fragment.getActivity(), fragment.listView.getChildAt(0).findViewById(R.id.txv_item_video_share),
                    fragment.listView.getChildAt(0).findViewById(R.id.like_item_save));
        }
    }
}
