/*
 * Serves a caller-supplied list of fragments to a ViewPager through FragmentStatePagerAdapter.
 * getItem returns the list's own instances instead of creating new fragments. getItemPosition
 * always answers POSITION_NONE, so notifyDataSetChanged makes every page be rebuilt through
 * getItem. clear removes every listed fragment that is currently added and commits at once, so the
 * pages are gone before a new list is shown.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.zennomex.baselibrary.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomepageFragmentAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument; getCount reports 0 when it is null.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Begun lazily in clear and set back to null after commit, because a committed transaction
     * cannot be used again.
     */
    private FragmentTransaction mCurTransaction;

    public HomepageFragmentAdapter(Context context, List<BaseFragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so a page's fragment is the same object the caller placed
        // in the list.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * Removes the pages of the fragment list that are currently added, in one
     * transaction.
     */
    public void clear(ViewGroup container) {
        // Reuses an open transaction if one exists, so every removal in this call is committed
        // together.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        //删除页卡
        for (int i = 0; i < fragmentList.size(); i++) {  //这里如果明确知道要删除的位置，不要用这种方法，直接mFragmentManager.beginTransaction().remove）即可
            String name = makeFragmentName(container.getId(), i);
            Fragment fragment = fragmentList.get(i);
            // Null entries and fragments that are not currently added are skipped; only attached
            // pages are removed.
            if (fragment != null && fragment.isAdded()) {
                mCurTransaction.remove(fragment);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();//提交事务，允许状态丢失
        //已提交的事务不能再次提交，下次重新创建
        mCurTransaction = null;
    }

    /**
     * Builds a tag for the page at the given index of the given container.
     */
    private static String makeFragmentName(int viewId, long id) {
        // For example, container id 100 and index 2 give "android:switcher:100:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager destroy and re-create all pages on each
        // notifyDataSetChanged, which lets a replaced fragment list take effect.
        return POSITION_NONE;
    }
}
