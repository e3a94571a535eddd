package com.evnora.android.ui.ad.view;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the banner one page per tick and reposts itself 3 seconds later.
 */
class AutoScrollHandler extends Handler {

    final BannerFragment fragment;

    AutoScrollHandler(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // Clears queued ticks so that only one scroll chain stays pending.
                    fragment.autoScrollHandler.removeMessages(0);
                    // The item shown is the next currentPage modulo pageCount. With pageCount 3, a
                    // currentPage of 2 goes on to item 0. A pageCount of 0 throws, the exception is
                    // caught, and no further tick is posted.
                    fragment.pager.setCurrentItem(
                            ++fragment.currentPage % fragment.pageCount, true);
                    fragment.autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
