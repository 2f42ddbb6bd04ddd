/*
 * Feeds MagicIndicator's CommonNavigator with one CollageTabView per title and a fixed-size blue
 * line indicator. Tapping a tab moves the ViewPager to that index. The navigator's onSelected and
 * onDeselected callbacks then restyle the titles through setSelected. getCount and getTitleView
 * both read the same titles array, so the array's length decides which indexes are requested.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommonTitleAdapter extends CommonNavigatorAdapter {

    private final String[] titles;
    private final ViewPager viewPager;

    public CommonTitleAdapter(ViewPager viewPager, String[] titles) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null titles array yields zero tabs.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CollageTabView simplePagerTitleView = new CollageTabView(context);
        simplePagerTitleView.setPageTitle(titles[index]);
        // Tab 0 is styled as selected when created, and the others start in the unselected style.
        simplePagerTitleView.setSelected(index == 0 ? true : false);
        simplePagerTitleView.setOnClickListener(v -> {
            // Each listener captures its own tab index.
            viewPager.setCurrentItem(index);//切换到对应页面
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(Utils.getDimen(R.dimen.dp_18));
        indicator.setLineHeight(Utils.getDimen(R.dimen.dp_4));
        indicator.setColors(Utils.getColor(R.color.glz_blue1));
        return indicator;
    }

    /**
     * A tab inflated from glz_view_collage_tab: a title plus a quantity badge.
     */
    public static class CollageTabView extends RelativeLayout implements IPagerTitleView {
        TextView tvTitle;
        TextView tvQuantity;

        public CollageTabView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_collage_tab, this);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
        }

        public void setPageTitle(String title) {
            tvTitle.setText(title);
        }

        public void setQuantity(int quantity) {
            // A zero or negative quantity hides the badge with GONE, though its text is still
            // updated.
            tvQuantity.setVisibility(quantity <= 0 ? GONE : VISIBLE);
            tvQuantity.setText(String.valueOf(quantity));
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setSelected(true);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setSelected(false);
        }

        /**
         * Scroll progress is ignored, so styling changes only on selection and deselection.
         */
        @Override
        public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

        }

        @Override
        public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

        }

        @Override
        public void setSelected(boolean selected) {
            // Only restyles the title: blue and bold when selected, black1 and normal otherwise.
            // super.setSelected is not called, so the view's own selected state is unchanged.
            tvTitle.setTextColor(selected ? Utils.getColor(R.color.glz_blue1) : Utils.getColor(R.color.glz_black1));
            tvTitle.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));//选中时字体加粗
        }
    }

}
