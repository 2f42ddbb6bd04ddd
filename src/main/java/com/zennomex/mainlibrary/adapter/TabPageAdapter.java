package com.zennomex.mainlibrary.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.mainlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and tab views of the home screen, one per configured function. A pop-up function (shown
 * as a dialog) or one whose route gives no fragment has a tab but no page, so tab positions and
 * pager positions can differ: getPageCurrentIndex maps one to the other.
 */
public class TabPageAdapter extends FragmentPagerAdapter {
    private static final String TAG = "TabPageAdapter";

    /** Default icons of tab positions 0 to 3; later tabs show only their title. */
    private static final int[] TAB_ICONS = {R.drawable.main_tab_a_selector, R.drawable.main_tab_b_selector,
            R.drawable.main_tab_c_selector, R.drawable.main_tab_d_selector};

    private final Context context;
    private final ArrayList<HippiusConfig.Function> functions;
    private final List<Fragment> fragments = new ArrayList<>();
    /** Pager position of each function, -1 where it has no page. */
    private final int[] pageIndexes;

    public TabPageAdapter(Context context, FragmentManager fm, ArrayList<HippiusConfig.Function> functions) {
        super(fm);
        this.context = context;
        this.functions = functions;
        pageIndexes = new int[functions.size()];
        for (int i = 0; i < functions.size(); i++) {
            Fragment fragment = createFragment(functions.get(i));
            if (fragment == null) {
                pageIndexes[i] = -1;
            } else {
                pageIndexes[i] = fragments.size();
                fragments.add(fragment);
            }
        }
    }

    private Fragment createFragment(HippiusConfig.Function function) {
        if (function.getIsPopPage() == 1 || function.getExtra() == null || function.getExtra().getRoutePath() == null) {
            return null;
        }
        Object page = ARouter.getInstance().build(function.getExtra().getRoutePath()).navigation(context);
        if (page instanceof Fragment) {
            return (Fragment) page;
        }
        LogUtils.e(TAG, "no page for " + function.getExtra().getRoutePath());
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * @param index the function's position in the config, as a string
     * @return its pager position, or -1 when it has no page or the index is not a function
     */
    public int getPageCurrentIndex(String index) {
        try {
            int i = Integer.parseInt(index);
            return i >= 0 && i < pageIndexes.length ? pageIndexes[i] : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A new tab view: icon, title, the large home icon (hidden) and the badge anchor.
     */
    public View getCustomView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_item_tab, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        tvTab.setText(functions.get(position).getFunctionName());
        applyDefaultTheme(view, position);
        return view;
    }

    /**
     * Puts the bundled icons and title colours back on every tab, e.g. when no server theme could
     * be loaded.
     */
    public void resetAppTheme(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                applyDefaultTheme(tab.getCustomView(), i);
            }
        }
    }

    private void applyDefaultTheme(View tabView, int position) {
        ImageView ivTab = tabView.findViewById(R.id.iv_tab);
        TextView tvTab = tabView.findViewById(R.id.tv_tab);
        if (position < TAB_ICONS.length) {
            ivTab.setImageResource(TAB_ICONS[position]);
        }
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
        int[] colors = {ContextCompat.getColor(context, R.color.main_tab_text_selected),
                ContextCompat.getColor(context, R.color.main_tab_text_normal)};
        tvTab.setTextColor(new ColorStateList(states, colors));
    }
}
