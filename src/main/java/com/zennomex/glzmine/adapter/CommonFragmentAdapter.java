/*
 * Serves a fixed list of fragments of any Fragment subtype to a ViewPager. Each index maps to the
 * fragment at that position, and the count is the list size.
 */
package com.zennomex.glzmine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面列表的 ViewPager 适配器，标题由外部的指示器显示
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The wildcard lets a caller pass, for example, a List of one Fragment subclass; the adapter
     * only reads from it.
     */
    private final List<? extends Fragment> fragmentList;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT); // its pages load when shown (setUserVisibleHint)
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
