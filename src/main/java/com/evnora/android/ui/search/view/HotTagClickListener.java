/*
 * Turns a tap on a hot-search tag into navigation. The tag's text is found in the fragment's
 * tagNames, and the AdInfo at the same index in hotItems supplies the URI handed to Router.
 */
package com.evnora.android.ui.search.view;

import com.evnora.android.R;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.ad.data.AdInfo;
import com.evnora.android.ui.widget.TagGroup;

class HotTagClickListener implements TagGroup.OnTagClickListener {

    final HotFragment fragment;

    HotTagClickListener(HotFragment hotFragment) {

        this.fragment = hotFragment;
    }

    @Override
    public void onTagClick(String str) {
        // Assumes tagNames and hotItems line up index by index.
        int selectIndex = this.fragment.tagNames.indexOf(str);
        AdInfo adInfo = this.fragment.hotItems.get(selectIndex);
        Router.handleUri(this.fragment.getActivity(), adInfo.getOperate());
        EventTracker.trackEventByResId(R.string.event_type_search, R.string.event_search_today);
    }
}
