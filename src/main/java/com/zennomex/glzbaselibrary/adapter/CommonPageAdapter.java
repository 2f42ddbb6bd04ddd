/*
 * Supplies a ViewPager with fragments from a list, paired by index with a list of page titles, and
 * builds a custom tab view for each title. The behavior flag given to the constructor is passed
 * straight to FragmentPagerAdapter.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.glzbaselibrary.R;

import java.util.List;

public class CommonPageAdapter extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * Entry i of this list pairs with entry i of pageTitles. The page count follows this list, so
     * pageTitles needs at least as many entries or title lookups go out of range.
     */
    private List<BaseFragment> fragmentList;
    private List<String> pageTitles;
    private boolean showSubTitle;

    public CommonPageAdapter(Context context, FragmentManager fm,int behavior, List<BaseFragment> fragmentList, List<String> pageTitles) {
        super(fm,behavior);
        mContext = context;
        this.fragmentList = fragmentList;
        this.pageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }


    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of an exception.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {

    }

    public View getCustomTab(int position) {
        // Inflated with a null parent, so the root's XML layout parameters are not applied until
        // the caller attaches the view as a tab. The margin block is always made visible.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.glz_item_custom_tab_title, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        RelativeLayout rlMargin = inflate.findViewById(R.id.rl_margin);
        rlMargin.setVisibility(View.VISIBLE);
        tvTitle.setText(pageTitles.get(position));
        return inflate;
    }

}
