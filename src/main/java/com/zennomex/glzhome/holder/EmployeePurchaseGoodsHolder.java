/*
 * Embeds a pager of employee-purchase goods fragments in a RecyclerView row. The constructor calls
 * initHolder. initHolder rebuilds the shared fragmentList with one EmployeePurchaseGoodsFragment
 * made from the recommend list. It creates the adapter and page callback only on the first bind;
 * later binds call notifyDataSetChanged. VpAdapter holds the same list object, so clearing and
 * refilling fragmentList is what the pager sees. The page callback keeps fragmentIndex, which
 * getCurrentChildRecyclerView reads. setCartRrl pushes the cart button into the fragments that
 * already exist.
 */
package com.zennomex.glzhome.holder;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.fragment.EmployeePurchaseGoodsFragment;
import com.zennomex.glzhome.view.customrecyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EmployeePurchaseGoodsHolder extends RecyclerView.ViewHolder {
    public ViewPager2 vpDetail;
    /**
     * Passed into every fragment created by initHolder.
     */
    private boolean showNoMoreTip = true;
    public ComponentDetail.RecommendData employeeGoods;
    public ComponentDetail.TabData tabData;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    public VpAdapter vpAdapter;
    // 购物车按钮
    private RoundRelativeLayout cartRrl;
    /**
     * Index of the last selected page. Reset to 0 on each bind that has data.
     */
    private int fragmentIndex = 0;

    /**
     * vpDetail must be found before initHolder runs, because initHolder configures it.
     */
    public EmployeePurchaseGoodsHolder(@NonNull View itemView, ComponentDetail.RecommendData tabData, boolean showNoMoreTip, int position) {
        super(itemView);
        this.showNoMoreTip = showNoMoreTip;
        vpDetail = itemView.findViewById(R.id.vp_detail);
        initHolder(tabData, position);
    }

    public void setCartRrl(RoundRelativeLayout cartRrl) {
        this.cartRrl = cartRrl;
        // The cast holds because initHolder only ever adds EmployeePurchaseGoodsFragment
        // instances.
        for (BaseFragment fragment : fragmentList) {
            if (cartRrl != null) {
                ((EmployeePurchaseGoodsFragment) fragment).setCartRrl(cartRrl);
            }
        }
    }

    public void initHolder(ComponentDetail.RecommendData employeeGoods, int position) {
        this.employeeGoods = employeeGoods;
        vpDetail.setNestedScrollingEnabled(false);
        // A null or empty recommend list hides the pager and leaves fragmentList as it was.
        if (employeeGoods != null && !Utils.isArrayEmpty(employeeGoods.getRecommendList())) {
            fragmentIndex = 0;
            // Clearing first keeps exactly one fragment in the list per bind.
            fragmentList.clear();
            fragmentList.add(EmployeePurchaseGoodsFragment.newInstance(position, "", "", showNoMoreTip, employeeGoods.getRecommendList()));
            // The adapter and callback are made once. Later binds reuse them, and the adapter sees
            // the refilled list because it shares the reference.
            if (vpAdapter == null) {
                // Casts the current activity, so that activity must be a BaseActivity for the
                // adapter to attach.
                vpAdapter = new VpAdapter((BaseActivity) Hippius.getCurrentActivity(), fragmentList);
                vpDetail.setAdapter(vpAdapter);
                //必须提前设置，以便加载到缓存中
                vpDetail.setOffscreenPageLimit(fragmentList.size());
                vpDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Records the selected index and asks that page's fragment to load its
                        // data.
                        super.onPageSelected(position);
                        Log.d("ViewPager2", "Current page position: " + position);
                        fragmentIndex = position;
                        ((EmployeePurchaseGoodsFragment) fragmentList.get(position)).initData();

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                });
            } else {
                // The new fragment has a new identity hash and so a new item id.
                // FragmentStateAdapter therefore swaps in the new instance instead of keeping the
                // old one.
                vpAdapter.notifyDataSetChanged();
            }
            vpDetail.setCurrentItem(0);
        } else {
            vpDetail.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the pager's current item rather than fragmentIndex.
     */
    public boolean getIsScrollToBottom() {
        return ((EmployeePurchaseGoodsFragment) fragmentList.get(vpDetail.getCurrentItem())).getIsScrollToBottom();
    }

    /**
     * 获取viewPager当前页下的recyclerview
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Returns null while no fragment has been bound.
        if (fragmentList.size() > 0) {
            return ((EmployeePurchaseGoodsFragment) fragmentList.get(fragmentIndex)).rvGoods;
        } else {
            return null;
        }
    }

    /**
     * Serves the pre-built fragments from the shared list. Item ids come from each fragment's
     * identity hash.
     */
    public class VpAdapter extends FragmentStateAdapter {
        // 数据源
        private final List<BaseFragment> fragmentList;

        public VpAdapter(FragmentActivity fragmentActivity, List<BaseFragment> fragmentList) {
            super(fragmentActivity);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public BaseFragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }

        @Override
        public long getItemId(int position) {
            // Masks the int hash to an unsigned 32-bit long. For example, a hash of -1 becomes
            // 4294967295, so ids are never negative.
            return fragmentList.get(position).hashCode() & 0xFFFFFFFFL;
        }

        @Override
        public boolean containsItem(long itemId) {
            // Must use the same hash rule as getItemId, so the adapter can tell which saved
            // fragments still exist.
            for (BaseFragment fragment : fragmentList) {
                if ((fragment.hashCode() & 0xFFFFFFFFL) == itemId) {
                    return true;
                }
            }
            return false;
        }
    }
}
