/*
 * Supplies a MagicIndicator CommonNavigator with one text tab per string in titles and a
 * fixed-size blue underline as its indicator. Each tab is a CommonTitleView that turns blue and
 * bold when selected and black and regular otherwise. Tab taps are passed on by index to an
 * OnItemClickListener.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GlzCommonTitleAdapter extends CommonNavigatorAdapter {
    /**
     * A null array gives zero tabs rather than an exception.
     */
    private final String[] titles;
    private OnItemClickListener onItemClickListener;

    public GlzCommonTitleAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonTitleView titleView = new CommonTitleView(context);
        titleView.setText(titles[index]);
        // The listener is checked when the tab is created. So it has to be set before the
        // navigator builds its title views; setting it later does not reach tabs that already
        // exist.
        if (onItemClickListener != null) {
            titleView.setOnClickListener(v -> onItemClickListener.onItemClick(index));
        }
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the width set below instead of following the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(Utils.getDimen(R.dimen.dp_18));
        indicator.setLineHeight(Utils.getDimen(R.dimen.dp_4));
        indicator.setColors(Utils.getColor(R.color.glz_blue1));
        return indicator;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class CommonTitleView extends AppCompatTextView implements IPagerTitleView {

        public CommonTitleView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(Utils.getColor(R.color.glz_blue1));
            setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(Utils.getColor(R.color.glz_black1));
            setTypeface(Typeface.DEFAULT);
        }

        /**
         * With empty enter and leave callbacks, the style switches at once on selection and does
         * not blend during a swipe.
         */
        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

        }
    }
}
