/*
 * Supplies pager pages from a fixed list of fragments, with titles taken from an array at the same
 * index.
 */
package com.evnora.android.ui.channelList.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter{

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The first constructor uses these two default titles. The titles array needs at least as many
     * entries as there are fragments, or getPageTitle throws.
     */
    private String[] titles = new String[] {"推荐", "鱼塘"};

    public ChannelPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public ChannelPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged and rebuild it.
        return POSITION_NONE;
    }
}
