/*
 * Builds a tabbed detail section: three title widgets, a MagicIndicator of TabView items plus two
 * DslTabLayouts, all driving one ViewPager2 with one TabDetailFragment per tab entry. initHolder
 * rebuilds the titles and the fragment list on every call. The adapter and the page callback are
 * created only on the first call and reused after that. The DslTabLayouts follow the pager through
 * ViewPager2Delegate, while the MagicIndicator is moved by explicit onPageSelected calls.
 * fragmentList is the same list object that VpAdapter serves, and fragmentIndex records the
 * selected page for getCurrentChildRecyclerView.
 */
package com.zennomex.glzhome.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.taskmanager.TaskDispatcher;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.rxbus.DataChangeEvent;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.TabInfo;
import com.zennomex.glzhome.fragment.TabDetailFragment;
import com.zennomex.glzhome.view.customrecyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 类描述：详情标签（TAB）
 */
public class TabDetailHolder extends RecyclerView.ViewHolder {
    /**
     * Has no pager binding of its own. The page callback and title taps select its items by
     * calling onPageSelected.
     */
    public MagicIndicator tabTitle;
    /**
     * Tab strip whose items can show a subtitle, restyled on each page change.
     */
    public DslTabLayout tabLayout;
    /**
     * Title-only tab strip, linked to the pager like tabLayout.
     */
    public DslTabLayout tab_layout2;

    public ComponentDetail.TabData tabData;

    public ViewPager2 vpDetail;

    public VpAdapter vpAdapter;

    public RelativeLayout rlTitle;
    private RoundRelativeLayout cartRrl;
    /**
     * Passed to every fragment created in initHolder.
     */
    private boolean showNoMoreTip = true;

    /**
     * VpAdapter receives this same list object, so clearing and refilling it changes what the
     * adapter serves.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected tab. The page callback and title taps update it.
     */
    private int fragmentIndex = 0;
    TabTitleViewAdapter tabTitleViewAdapter;

    public TabDetailHolder(@NonNull View itemView, ComponentDetail.TabData data,boolean showNoMoreTip,int pageType) {
        super(itemView);
        // Must be set before initHolder runs, because the fragments created there read it.
        this.showNoMoreTip = showNoMoreTip;
        rlTitle = itemView.findViewById(R.id.rl_title);
        tabTitle = itemView.findViewById(R.id.mi_title);
        tabLayout = itemView.findViewById(R.id.tab_layout);
        tab_layout2 = itemView.findViewById(R.id.tab_layout2);
        vpDetail = itemView.findViewById(R.id.vp_detail);
        initHolder(data,pageType);
    }

    /**
     * The view is pushed only to fragments that exist now. Fragments created by a later initHolder
     * get it only if this is called again, and a null argument leaves the fragments unchanged.
     */
    public void setCartRrl(RoundRelativeLayout rrl){
        cartRrl = rrl;
        for(BaseFragment fragment:fragmentList){
            if(cartRrl!=null){
                ((TabDetailFragment)fragment).setCartRrl(cartRrl);
            }
        }
    }
    /**
     * Null data or an empty tab list leave the titles, fragments and pager unchanged. Only tabData
     * and the nested-scrolling flag are updated.
     */
    public void initHolder(ComponentDetail.TabData data, int pageType){
        tabData = data;
        vpDetail.setNestedScrollingEnabled(false);
        if(data!=null){
            if(!Utils.isArrayEmpty(data.getTabDetailList())){
                // The index and the list are reset before rebuilding, so tab positions and page
                // positions start together at 0.
                fragmentIndex = 0;
                fragmentList.clear();
                tabTitleViewAdapter = new TabTitleViewAdapter(data.getTabDetailList());
                CommonNavigator commonNavigator = new CommonNavigator(Hippius.getCurrentActivity());
                commonNavigator.setAdapter(tabTitleViewAdapter);
                tabTitle.setNavigator(commonNavigator);
                // Old tab views are cleared so that repeated binds do not stack extra tabs.
                tabLayout.removeAllViews();
                tab_layout2.removeAllViews();
                // The title-only strip hides the subtitle with GONE and pads the title 10px above
                // and below.
                for(TabInfo.TabDetail tabDetail : data.getTabDetailList()){
                    View view = LayoutInflater.from(TaskDispatcher.getContext()).inflate(R.layout.item_custom_tab_title2, null);
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setText(tabDetail.getTitle());
                    TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
                    tvSubTitle.setVisibility(View.GONE);
                    tvTitle.setPadding(0,10,0,10);
                    tab_layout2.addView(view);
                }
                // Subtitles are shown when present. Otherwise they are INVISIBLE, which keeps
                // their space. A fragment is added in the same loop, so tab i always matches page
                // i.
                for(TabInfo.TabDetail tabDetail : data.getTabDetailList()){
                    View view = LayoutInflater.from(TaskDispatcher.getContext()).inflate(R.layout.item_custom_tab_title, null);
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setText(tabDetail.getTitle());
                    TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
                    if(!TextUtils.isEmpty(tabDetail.getSubTitle())){
                        tvSubTitle.setText(tabDetail.getSubTitle());
                        tvSubTitle.setVisibility(View.VISIBLE);
                    }else {
                        tvSubTitle.setVisibility(View.INVISIBLE);
                        tvTitle.setPadding(0,10,0,10);
                    }
                    tabLayout.addView(view);
                    BaseFragment fragment = TabDetailFragment.newInstance(pageType,tabDetail.getRecommendCode(),tabDetail.getTenantId(),showNoMoreTip);
                    fragmentList.add(fragment);
                }
                // The adapter requires the current activity to be a BaseActivity. The offscreen
                // limit keeps every page alive, and it uses the tab count of the first bind only.
                if (vpAdapter == null) {
                    vpAdapter = new VpAdapter((BaseActivity)Hippius.getCurrentActivity(), fragmentList);
                    vpDetail.setAdapter(vpAdapter);
                    vpDetail.setOffscreenPageLimit(fragmentList.size());
                    vpDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                        }

                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            Log.d("ViewPager2", "Current page position: " + position);
                            fragmentIndex = position;
                            tabTitle.onPageSelected(position);
                            ((TabDetailFragment) fragmentList.get(position)).initData();
                            if(tabLayout!=null&&vpDetail!=null){
                                //设置当前被选中item的子View样式
                                for (int i = 0; i < tabLayout.getChildCount(); i++) {
                                    // 更新 item 的子布局状态，例如修改文本颜色、背景等
                                    View child = tabLayout.getChildAt(i);
                                    // Each tabLayout child is inflated from item_custom_tab_title,
                                    // so a tv_sub_title is present.
                                    TextView tv = child.findViewById(R.id.tv_sub_title);
                                    tv.setTextColor(i == position ? Utils.getColor(R.color.white) : Color.parseColor("#9AA0B1"));
                                    tv.setBackground(Utils.getDrawable(i == position ? R.drawable.glz_bg_blue1_corner_2dp : R.drawable.glz_bg_transparent_corner_2dp));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            super.onPageScrollStateChanged(state);
                        }
                    });

                    // Both DslTabLayouts are linked here, only once, together with the page
                    // callback.
                    ViewPager2Delegate.Companion.install(vpDetail, tab_layout2);

                    ViewPager2Delegate.Companion.install(vpDetail, tabLayout);
                } else {
                    // Because item ids come from fragment identity, the refreshed list replaces
                    // the old fragments instead of reusing them by position.
                    vpAdapter.notifyDataSetChanged();
                }

                // Every bind that rebuilds the tabs returns to the first page.
                vpDetail.setCurrentItem(0);
            }

        }
    }


    /**
     * Uses the pager's current item, not fragmentIndex, and requires at least one fragment in the
     * list.
     */
    public boolean getIsScrollToBottom(){
        TabDetailFragment detailFragment = (TabDetailFragment) fragmentList.get(vpDetail.getCurrentItem());
        return detailFragment.getIsScrollToBottom();
    }
    /**
     * Returns null when there are no fragments. Otherwise it returns the goods list of the page
     * that fragmentIndex points to.
     */
    public ChildRecyclerView getCurrentChildRecyclerView(){
        if(fragmentList.size() > 0){
            TabDetailFragment detailFragment = (TabDetailFragment) fragmentList.get(fragmentIndex);
            return detailFragment.rvGoods;
        }

        return null;
    }

    /**
     * Serves the prepared fragment instances instead of creating new ones, and identifies each one
     * by its hash code.
     */
    public class VpAdapter extends FragmentStateAdapter {

        private final List<BaseFragment> fragmentList;

        public VpAdapter(@NonNull FragmentActivity activity, @NonNull List<BaseFragment> fragmentList) {
            super(activity);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public BaseFragment createFragment(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }

        /**
         * The mask keeps the low 32 bits as a non-negative long. For example, a hash code of -1
         * becomes 4294967295.
         */
        @Override
        public long getItemId(int position) {
            return fragmentList.get(position).hashCode() & 0xFFFFFFFFL;
        }

        /**
         * Checks the ids with the same mask as getItemId, against the current list, so fragments
         * removed from the list are reported as gone.
         */
        @Override
        public boolean containsItem(long itemId) {
            for (BaseFragment fragment : fragmentList) {
                if ((fragment.hashCode() & 0xFFFFFFFFL) == itemId) {
                    return true;
                }
            }
            return false;
        }

    }

    public class TabTitleViewAdapter extends CommonNavigatorAdapter {

        private List<TabInfo.TabDetail> tablist;
        public TabTitleViewAdapter(List<TabInfo.TabDetail> tablist){
            this.tablist = tablist;
        }
        @Override
        public int getCount() {
            // A null list gives zero titles.
            return tablist == null? 0 : tablist.size();
        }
        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            final TabInfo.TabDetail tabDetail = tablist.get(index);
            TabView tabView = new TabView(context);
            tabView.setTitle(tabDetail.getTitle());
            tabView.setSubTitle(tabDetail.getSubTitle());
            //隐藏指定item margin
            tabView.setMargin(index != tablist.size()-1);
            //默认设置第一个被选中
            tabView.setSelected(index == 0);
            // A tap moves the pager and the indicator to that tab, then posts a DataChangeEvent
            // carrying the tab's recommend code on RxBus.
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentIndex = index;
                    vpDetail.setCurrentItem(index);
                    tabTitle.onPageSelected(index);
                    DataChangeEvent dataChangeEvent = new DataChangeEvent();
                    dataChangeEvent.code = tabDetail.getRecommendCode();
                    RxBus.get().post(dataChangeEvent);
                }
            });
            return tabView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // No navigator indicator is drawn. Each TabView shows its own viewIndicator instead.
            return null;
        }


        /**
         * Inflates item_custom_tab_title into itself and shows the selected state through its
         * indicator view and the title style.
         */
        public class TabView extends RelativeLayout implements IPagerTitleView {

            private TextView tvTitle;

            private TextView tvSubTitle;

            private RelativeLayout rlMargin;

            private View viewIndicator;

            public  TabView(Context context){
                super(context);
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_custom_tab_title, this);
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvSubTitle = view.findViewById(R.id.tv_sub_title);
                rlMargin = view.findViewById(R.id.rl_margin);
                viewIndicator = view.findViewById(R.id.view_indicator);
            }
            public void setTitle(String title){
                this.tvTitle.setText(title);
            }
            public void setSubTitle(String content){
                this.tvSubTitle.setText(content);
            }
            @Override
            public void setSelected(boolean selected){
                Log.d("ViewPager2", "Current page position: " + selected);
                //设置选中时的指示器状态
                this.viewIndicator.setVisibility(selected?View.VISIBLE:View.INVISIBLE);
                //设置选中时的颜色状态
                this.tvTitle.setTypeface(selected? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                this.tvTitle.setTextColor(selected? Utils.getColor(R.color.glz_blue1) : Utils.getColor(R.color.glz_black1));
            }
            public void setMargin(boolean visible){
                //是否显示指定margin(使用RelativeLayout)
                this.rlMargin.setVisibility(visible?View.VISIBLE:View.GONE);
            }

            /**
             * The navigator calls onSelected and onDeselected, and both map directly to
             * setSelected.
             */
            @Override
            public void onSelected(int index, int totalCount) {
                setSelected(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                setSelected(false);
            }

            /**
             * Swipe progress is ignored, so the style changes only when selection changes.
             */
            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        }
    }
}
