/*
 * Feeds a ViewPager a fragment list held by reference, not copied: getItem returns the fragment at
 * a position and getCount gives the list size, or 0 for a null list.
 */
package com.zennomex.glzbaselibrary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed fragment list, with titles kept by the page's own tab bar.
 */
public class GlzCommonPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public GlzCommonPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes FragmentPagerAdapter mark the current page with
        // setUserVisibleHint(true) and the others false as pages change.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
