/*
 * Pager adapter for a shop's three tabs. The caller supplies the fragments, and the titles and
 * icons are filled in the constructor in the order home, all products, category. One position
 * indexes the fragment, title and icon lists alike, so fragment order must match that fixed order.
 * getCustomTab builds the tab view for a position, and getPageTitle returns the same titles.
 */
package com.zennomex.glzshop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzshop.R;

import java.util.ArrayList;
import java.util.List;

public class ShopFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The empty list is replaced by the constructor argument, which may be null; getCount handles
     * that case.
     */
    private List<BaseFragment> fragmentList =new ArrayList<>();
    private List<String> pageTitles =new ArrayList<>();
    private List<Drawable> pageIcons =new ArrayList<>();
    private Context context;

    public ShopFragmentAdapter(Context context, List<BaseFragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.context=context;
        this.fragmentList = fragmentList;
        initTitles();
        initPageIcons();
    }

    /**
     * Fragments beyond the three entries added here have no title or icon, and getCustomTab or
     * getPageTitle would throw for them.
     */
    private void initTitles() {
        pageTitles.add("首页");
        pageTitles.add("全部商品");
        pageTitles.add("分类");
    }

    private void initPageIcons() {
        pageIcons.add(Utils.getDrawable(R.drawable.tab_shop_home_selector));
        pageIcons.add(Utils.getDrawable(R.drawable.tab_shop_product_selector));
        pageIcons.add(Utils.getDrawable(R.drawable.tab_shop_category_selector));
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of throwing.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    // Pages are never destroyed, so fragments keep their state.
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    public View getCustomTab(int position) {
        // Inflating with a null parent ignores the root's layout attributes until the tab
        // container adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_tab, null);
        ImageView ivTab = view.findViewById(R.id.iv_tab);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        View line = view.findViewById(R.id.line);
        // Every tab shows its divider line, whatever it was in the layout.
        line.setVisibility(View.VISIBLE);
        ivTab.setImageDrawable(pageIcons.get(position));
        tvTab.setText(pageTitles.get(position));
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }
}
