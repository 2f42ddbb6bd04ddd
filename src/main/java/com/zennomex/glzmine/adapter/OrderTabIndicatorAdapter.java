/*
 * Supplies MagicIndicator's CommonNavigator with one title view per MineTabInfo and a single line
 * indicator. getCount reports zero tabs when Utils.isArrayEmpty says the list is empty, and every
 * title view is a CommonTitleView built only from the context.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.adapter.GlzCommonTitleAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.MineTabInfo;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 我的页面订单Tab适配器
 **/
public class OrderTabIndicatorAdapter extends CommonNavigatorAdapter {
    private final List<MineTabInfo> mineTabInfoList;

    public OrderTabIndicatorAdapter(List<MineTabInfo> mineTabInfoList) {
        this.mineTabInfoList = mineTabInfoList;
    }

    @Override
    public int getCount() {
        return Utils.isArrayEmpty(mineTabInfoList) ? 0 : mineTabInfoList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        return new GlzCommonTitleAdapter.CommonTitleView(context);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line width is the dp_32 dimension divided by the tab count, so four tabs give a line
        // a quarter of dp_32 wide.
        indicator.setLineWidth(Utils.getDimenF(R.dimen.dp_32) / mineTabInfoList.size());
        indicator.setLineHeight(Utils.getDimen(R.dimen.dp_4));
        indicator.setColors(Utils.getColor(R.color.glz_blue1));
        return indicator;
    }
}
