/*
 * Builds a one-item header row holding a horizontal strip of tab titles for a vlayout
 * DelegateAdapter. When the single holder is created, the component's options JSON is parsed with
 * Gson into TabInfo. TabViewHolder uses that TabInfo to pad the row by page type and, when the tab
 * list is non-empty, to attach a CommonNavigator whose TabViewAdapter produces one TabView per
 * tab. Selection changes reach each TabView through its IPagerTitleView callbacks, which recolor
 * the title and toggle its indicator. The outer selection listener is looked up only when a tab
 * event fires, so it can be set after the holder exists.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.TabInfo;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TabTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ComponentInfo componentInfo;
    private LayoutHelper mLayoutHelper;
    /**
     * Reused for every holder creation.
     */
    private Gson gson;
    /**
     * 0 selects the home-page padding in TabViewHolder; any other value uses the GlzUtils padding
     * helpers.
     */
    private int pageType;
    private OnTabSelectedListener onTabSelectedListener;

    public TabTitleAdapter(Context context, ComponentInfo componentInfo, LayoutHelper helper, int pageType) {
        mContext = context;
        this.componentInfo = componentInfo;
        this.mLayoutHelper = helper;
        this.pageType = pageType;
        gson = new Gson();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_tab, parent, false);
        // Options are parsed at creation rather than in onBindViewHolder, so a holder keeps the
        // TabInfo it was built with; changed options only take effect for a newly created holder.
        TabInfo tabInfo = gson.fromJson(componentInfo.getOptions(), TabInfo.class);
        // iconExist is passed as false here, so non-home pages take the horizontal-padding branch.
        // The lambda forwards to whatever onTabSelectedListener is set at the moment it runs.
        return new TabViewHolder(itemView, tabInfo, pageType, false, (title, subTitle) -> {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onSelected(title, subTitle);
            }
        });
    }

    /**
     * All content is set up in onCreateViewHolder, so binding has nothing to refresh.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public interface OnTabSelectedListener {
        void onSelected(String tabTitle, String tabCategoryCode);
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    @Override
    public int getItemCount() {
        // Exactly one row: the whole tab strip is a single item.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the position, which is 0 for this one-item adapter.
        return position;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {

        public TabInfo tabInfo;
        public MagicIndicator miTitle;
        private TabViewAdapter tabViewAdapter;
        public RelativeLayout rlContent;
        private OnTabListener onTabListener;

        public TabViewHolder(@NonNull View itemView, TabInfo tabInfo, int pageType, boolean iconExist, OnTabListener onTabListener) {
            super(itemView);
            this.tabInfo = tabInfo;
            this.onTabListener = onTabListener;
            rlContent = itemView.findViewById(R.id.rl_content);
            // Home page: dp_10 on the left, top and right, and none at the bottom.
            if (pageType == 0) {
                //主页
                int dp10 = Utils.getDimen(R.dimen.dp_10);
                rlContent.setPadding(dp10, dp10, dp10, 0);
            } else {
                if (iconExist) {
                    GlzUtils.setFirstPadding(rlContent);
                } else {
                    GlzUtils.setHorPadding(rlContent);
                }
            }

            miTitle = itemView.findViewById(R.id.mi_title);
            initTab();
        }

        /**
         * Runs from the constructor, so tabInfo must be non-null when the holder is built. When
         * Utils.isArrayEmpty reports the list empty, no navigator is attached and miTitle shows
         * nothing.
         */
        public void initTab() {
            List<TabInfo.TabDetail> tabList = tabInfo.getTabList();
            if (!Utils.isArrayEmpty(tabList)) {
                tabViewAdapter = new TabViewAdapter(tabList);
                // The navigator is built with Hippius.getCurrentActivity() rather than the item
                // view's context.
                CommonNavigator commonNavigator = new CommonNavigator(Hippius.getCurrentActivity());
                commonNavigator.setAdapter(tabViewAdapter);
                miTitle.setNavigator(commonNavigator);
            }
        }

        public interface OnTabListener {
            void onSelected(String tabTitle, String tabCategoryCode);
        }

        /**
         * Supplies one TabView per TabDetail to the CommonNavigator. Each TabView draws its own
         * underline, so no shared pager indicator is supplied.
         */
        public static class TabViewAdapter extends CommonNavigatorAdapter {

            private List<TabInfo.TabDetail> tablist;

            public TabViewAdapter(List<TabInfo.TabDetail> tablist) {
                this.tablist = tablist;
            }

            @Override
            public int getCount() {
                return tablist == null ? 0 : tablist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final TabInfo.TabDetail tabDetail = tablist.get(index);
                TabView tabView = new TabView(context);
                tabView.setTitle(tabDetail.getTitle());
                tabView.setSubTitle(tabDetail.getSubTitle());
                // Every tab except the last shows its trailing margin view; with three tabs,
                // indexes 0 and 1 show it and index 2 hides it.
                tabView.setMargin(index != tablist.size() - 1);
                // Only the first tab starts selected; later changes arrive through onSelected and
                // onDeselected.
                tabView.setSelected(index == 0);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared indicator is returned; the per-tab viewIndicator fills that role.
                return null;
            }

            /**
             * A tab title cell inflated from item_custom_tab_title, holding a title, a subtitle,
             * an indicator view and a trailing margin view.
             */
            public class TabView extends RelativeLayout implements IPagerTitleView {

                private TextView tvTitle;
                private TextView tvSubTitle;
                private View viewIndicator;
                private RelativeLayout rlMargin;

                /**
                 * Inflates with this RelativeLayout as the root, so the views found below are
                 * children of the TabView itself.
                 */
                public TabView(Context context) {
                    super(context);
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    View view = layoutInflater.inflate(R.layout.item_custom_tab_title, this);
                    tvTitle = view.findViewById(R.id.tv_title);
                    tvSubTitle = view.findViewById(R.id.tv_sub_title);
                    rlMargin = view.findViewById(R.id.rl_margin);
                    viewIndicator = view.findViewById(R.id.view_indicator);
                }

                public void setTitle(String title) {
                    tvTitle.setText(title);
                }

                public void setSubTitle(String subTitle) {
                    tvSubTitle.setText(subTitle);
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
                 * Scroll progress between tabs is ignored; only the discrete select and deselect
                 * calls change the look.
                 */
                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }

                /**
                 * Overrides View.setSelected without calling super. Selected means a blue bold
                 * title with the indicator visible; deselected means a black normal title and an
                 * INVISIBLE indicator, which keeps its space so the layout does not shift.
                 */
                @Override
                public void setSelected(boolean isSelected) {
                    tvTitle.setTextColor(isSelected ? Utils.getColor(R.color.glz_blue1) : Utils.getColor(R.color.glz_black1));
                    tvTitle.setTypeface(isSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                    viewIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }

                /**
                 * GONE removes the spacer from the layout entirely, as getTitleView does for the
                 * last tab.
                 */
                public void setMargin(boolean haisMargin) {
                    rlMargin.setVisibility(haisMargin ? View.VISIBLE : View.GONE);
                }

            }
        }


    }

}
