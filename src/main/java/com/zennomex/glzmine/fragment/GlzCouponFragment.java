/*
 * Hosts the coupon screen: a header bar whose back button pops this fragment, and a TabLayout tied
 * to a ViewPager of four GlzCouponListFragment pages, each created with one coupon status code.
 * There is no presenter or view interface; all setup happens in onBindView.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.CouponPageAdapter;

import java.util.ArrayList;
import java.util.List;

/*优惠券*/
public class GlzCouponFragment extends BaseFragment {

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.tablayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    private CouponPageAdapter couponPageAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public static GlzCouponFragment newInstance() {
        return new GlzCouponFragment();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_coupon;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        chbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Fragments and titles are added in matching order, so index i of fragmentList pairs with
        // index i of titles. The first page uses NORMAL, the one code GlzCouponListFragment loads
        // on bind rather than on first visibility.
        GlzCouponListFragment allFragment = GlzCouponListFragment.newInstance("NORMAL");
        GlzCouponListFragment unusedFragment = GlzCouponListFragment.newInstance("UNUSED");
        GlzCouponListFragment usedFragment = GlzCouponListFragment.newInstance("USED");
        GlzCouponListFragment invalidedFragment = GlzCouponListFragment.newInstance("INVALIDED");
        fragmentList.add(allFragment);
        fragmentList.add(unusedFragment);
        fragmentList.add(usedFragment);
        fragmentList.add(invalidedFragment);
        titles.add("待领取");
        titles.add("待使用");
        titles.add("已使用");
        titles.add("已过期");
        // Linked before the adapter is set; the tabs are built from the pager once its adapter is
        // attached.
        tabLayout.setupWithViewPager(viewpager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        couponPageAdapter = new CouponPageAdapter(getChildFragmentManager(), 1, fragmentList, titles);
        viewpager.setAdapter(couponPageAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen only hosts the pages, so it has no presenter.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
