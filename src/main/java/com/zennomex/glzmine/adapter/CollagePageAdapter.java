/*
 * Serves a fixed list of GlzCollageListFragment pages to a ViewPager. Each index maps to the
 * fragment at that position, and the page count is the list size.
 */
package com.zennomex.glzmine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennomex.glzmine.fragment.GlzCollageListFragment;

import java.util.List;

/**
 * 我的拼团各状态页
 */
public class CollagePageAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference as given; the adapter only reads it.
     */
    private final List<GlzCollageListFragment> fragments;

    public CollagePageAdapter(FragmentManager fm, List<GlzCollageListFragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT); // its pages load when shown (setUserVisibleHint)
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing, so getItem is never asked for a
        // position.
        return fragments == null ? 0 : fragments.size();
    }
}
