/*
 * Pairs each fragment with the title at the same index for a ViewPager, with the
 * FragmentPagerAdapter behavior chosen by the caller.
 */
package com.zennomex.glzmine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 优惠券各状态页，标题与页面按下标对应
 */
public class CouponPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;
    private final List<String> titles;

    public CouponPageAdapter(FragmentManager fm, int behavior, List<Fragment> fragmentList, List<String> titles) {
        super(fm, behavior);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments alone, so titles needs at least as many entries, or
        // getPageTitle throws IndexOutOfBoundsException.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
