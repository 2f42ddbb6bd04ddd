/*
 * Supplies the tab views for a MagicIndicator common navigator, one SortView per entry of the
 * titles array. Each tab takes its title and its icon from the same index of the two arrays.
 * SortView is an inner class: its onSelected writes the adapter's prePosition, and the click
 * handler reads it to drop repeat clicks on tabs 0 and 1. Tab 2 flips its own selected flag on
 * every selection and swaps between rise and decline icons. The listener must be set before the
 * navigator asks for tab views, because it is captured when each view is built.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class GoodsSortAdapter extends CommonNavigatorAdapter {
    private final String[] titles;
    /**
     * One drawable per tab index, read as drawables[index]. Entries 0 and 1 are null, so
     * setImageDrawable returns early and leaves those icon views untouched.
     */
    private final Drawable[] drawables = {null, null, Utils.getDrawable(R.mipmap.glz_icon_decline),
            Utils.getDrawable(R.mipmap.glz_category_filter)};
    /**
     * Index of the tab last passed to onSelected, 0 until then.
     */
    private int prePosition = 0;
    private OnItemTabClickListener onItemTabClickListener;

    public GoodsSortAdapter(String[] titles) {
        this.titles = titles;
    }


    @Override
    public int getCount() {
        // A null titles array gives a navigator with no tabs.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SortView view = new SortView(context);
        view.setTitle(titles[index]);
        view.setImageDrawable(drawables[index]);
        // With no listener set at this point, the tab gets no click handler at all, even if one is
        // set later.
        if (onItemTabClickListener != null) {
            view.setOnClickListener(v -> {
                Log.i("TAG", "D: ////"+index+", "+prePosition);

                // Tabs 0 and 1 ignore a click when they are already selected
                if ((index == 0 || index == 1) && index == prePosition)
                    return;
                // Clicks on tabs 2 and 3 reach the listener even when that tab is already
                // selected.
                onItemTabClickListener.onItemClick(view, index);
            });
        }
        return view;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn, so selection shows only through each title's colour, weight and
        // icon.
        return null;
    }


    public int getPrePosition() {
        return prePosition;
    }

    public void setOnItemTabClickListener(OnItemTabClickListener onItemTabClickListener) {
        this.onItemTabClickListener = onItemTabClickListener;
    }

    public interface OnItemTabClickListener {
        void onItemClick(View v, int index);
    }

    public class SortView extends RelativeLayout implements IPagerTitleView {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_icon)
        ImageView ivIcon;

        public SortView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            // Inflating with this as root attaches the layout to the tab, so the bind call below
            // can find tv_title and iv_icon inside it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_tab_sort_view, this);
            ButterKnife.bind(this, view);
        }

        public void setTitle(String title) {
            tvTitle.setText(title);
        }

        public void setImageDrawable(Drawable drawable) {
            if (drawable == null)
                return;
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageDrawable(drawable);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Stored before the styling so that the click handler sees the new index on the next
            // click.
            prePosition = index;
            tvTitle.setTextColor(Utils.getColor(R.color.glz_blue1));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            if (index == 2) {
                // Reselecting the price tab toggles between ascending and descending
                setSelected(!isSelected());
                // For example, the first selection of tab 2 turns the flag on and shows the rise
                // icon, and the next selection turns it off and shows the decline icon.
                ivIcon.setImageDrawable(isSelected() ? Utils.getDrawable(R.mipmap.glz_icon_rise) : Utils.getDrawable(R.mipmap.glz_icon_decline));
            }
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            tvTitle.setTextColor(Utils.getColor(R.color.glz_black1));
            tvTitle.setTypeface(Typeface.DEFAULT);
            // Only the icon changes here and the selected flag is kept, so the next selection of
            // tab 2 flips from its last direction.
            if (index == 2) {
                ivIcon.setImageDrawable(Utils.getDrawable(R.mipmap.glz_icon_sort_unselect));
            }
        }

        /**
         * Scroll progress between tabs changes nothing, and this and onEnter are left empty.
         */
        @Override
        public void onLeave(int i, int i1, float v, boolean b) {

        }

        @Override
        public void onEnter(int i, int i1, float v, boolean b) {

        }

    }
}
