package com.zennomex.glzhome.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a prebuilt list of fragments.
 */
public class CommonVp2Adapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList;

    public CommonVp2Adapter(@NonNull FragmentActivity activity, @NonNull List<Fragment> fragmentList) {
        super(activity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Fragment instances are rebuilt on each bind, so each instance gets its own id.
        return fragmentList.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment f : fragmentList) {
            if (f.hashCode() == itemId) return true;
        }
        return false;
    }
}
