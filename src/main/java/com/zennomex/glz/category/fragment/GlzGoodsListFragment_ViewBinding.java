/*
 * Binds the goods-list fragment's view fields and its two button click handlers to views found in
 * the given root view, and unbind reverses this. The constructor assigns each field from a
 * required lookup by id and hooks return-to-top and footstep clicks to the fragment's methods. It
 * keeps the fragment and both clickable views so unbind can null the fields and detach the
 * listeners.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.view.OnlineShopViewPager;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzGoodsListFragment_ViewBinding implements Unbinder {
    private GlzGoodsListFragment target;

    private View fbReturnTopView;
    private View fbFootstepView;

    public GlzGoodsListFragment_ViewBinding(GlzGoodsListFragment target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view is not of the expected type, so
        // layout changes surface at bind time.
        target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.dlFilter = Utils.findRequiredViewAsType(source, R.id.dl_filter, "field 'dlFilter'", DrawerLayout.class);
        target.miSort = Utils.findRequiredViewAsType(source, R.id.mi_sort, "field 'miSort'", MagicIndicator.class);
        target.fltFilterContainer = Utils.findRequiredViewAsType(source, R.id.flt_filter_container, "field 'fltFilterContainer'", FrameLayout.class);
        target.rcvFilter = Utils.findRequiredViewAsType(source, R.id.rcv_filter, "field 'rcvFilter'", RecyclerView.class);
        // This view serves both as a field and as the click target, so it is found once and then
        // cast.
        View fbReturnTop = Utils.findRequiredView(source, R.id.fb_return_top, "field 'fbReturnTop' and method 'onReturnTopClick'");
        target.fbReturnTop = Utils.castView(fbReturnTop, R.id.fb_return_top, "field 'fbReturnTop'", FloatingActionButton.class);
        fbReturnTopView = fbReturnTop;
        // The debouncing listener drops rapid repeated clicks before onReturnTopClick runs.
        fbReturnTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReturnTopClick();
            }
        });
        target.vpShop = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'vpShop'", OnlineShopViewPager.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        // The footstep button has no field in the fragment, only a click method, so it is kept
        // here just for unbinding.
        View fbFootstep = Utils.findRequiredView(source, R.id.fb_footstep, "method 'onFootstepClick'");
        fbFootstepView = fbFootstep;
        fbFootstep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFootstepClick();
            }
        });
    }

    @Override
    public void unbind() {
        GlzGoodsListFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerSearchBar = null;
        target.appBarLayout = null;
        target.dlFilter = null;
        target.miSort = null;
        target.fltFilterContainer = null;
        target.rcvFilter = null;
        target.fbReturnTop = null;
        target.vpShop = null;
        target.vDivider = null;

        // Detaching the listeners stops the views from holding the fragment after unbind.
        fbReturnTopView.setOnClickListener(null);
        fbReturnTopView = null;
        fbFootstepView.setOnClickListener(null);
        fbFootstepView = null;
    }
}
