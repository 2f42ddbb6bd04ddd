/*
 * Connects the shop screen's layout views to fields on a GlzShopActivity and routes clicks on six
 * views to its handler methods. The constructor looks up each view by id under a source view and
 * assigns it to the matching target field. It attaches a debouncing click listener wherever a
 * handler is bound and keeps that view in a field. unbind later reverses this: it nulls every
 * target field, detaches every stored listener and drops the target. It must be called at most
 * once after construction.
 */
package com.zennomex.glzshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzshop.R;

/**
 * ButterKnife's Unbinder contract lets the activity hold this object and call unbind when its
 * views should no longer be referenced.
 */
public class GlzShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, and null after that; unbind uses it to detect a
   * second call.
   */
  private GlzShopActivity target;

  /**
   * Each *ClickView field keeps the view that received a listener, so unbind can remove that
   * listener even when the activity has no field for the view.
   */
  private View followClickView;

  private View tvSearchClickView;

  private View ivSearchClickView;

  private View backClickView;

  private View moreClickView;

  private View shopDetailClickView;

  /**
   * Uses the window's decor view as the search root, so every id must be present in the activity's
   * content before this is constructed.
   */
  public GlzShopActivity_ViewBinding(GlzShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once, so a
   * layout change that removes or retypes one of these views fails here rather than at first use.
   */
  public GlzShopActivity_ViewBinding(final GlzShopActivity target, View source) {
    this.target = target;

    View view;
    // Plain view fields come first; views that also take clicks are found with findRequiredView,
    // then cast, so the same View instance serves both the field and the listener.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivShopBg = Utils.findRequiredViewAsType(source, R.id.iv_shop_bg, "field 'ivShopBg'", ImageView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.rlShopInfo = Utils.findRequiredViewAsType(source, R.id.rl_shop_info, "field 'rlShopInfo'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivSelf = Utils.findRequiredViewAsType(source, R.id.iv_self, "field 'ivSelf'", ImageView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    // The description string names both the field and the handler, so a lookup failure reports
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'followShop'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    followClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, so a double
    // tap calls followShop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followShop();
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", NoScrollViewPager.class);
    target.tbNavigation = Utils.findRequiredViewAsType(source, R.id.tb_navigation, "field 'tbNavigation'", TabLayout.class);
    // tv_search and iv_search both lead to goSearch, so tapping either the text or the icon starts
    // the same search.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'goSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'goSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.ivMoreCount = Utils.findRequiredViewAsType(source, R.id.iv_more_count, "field 'ivMoreCount'", ImageView.class);
    target.cartRrl = Utils.findRequiredViewAsType(source, R.id.cart_rrl, "field 'cartRrl'", RoundRelativeLayout.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.cart_num_rtv, "field 'tvCartNum'", RoundTextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.bottomTablayout = Utils.findRequiredViewAsType(source, R.id.bottom_tablayout, "field 'bottomTablayout'", DslTabLayout.class);
    target.topTablayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'topTablayout'", DslTabLayout.class);
    // iv_back, iv_more and rl_shop_detail bind only a handler and no field, so the activity cannot
    // reach these views through this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'showMore'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_detail, "method 'goDetail'");
    shopDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
  }

  @Override
  public void unbind() {
    GlzShopActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the activity even if a later
    // step throws.
    this.target = null;

    target.rlContent = null;
    target.rlEmpty = null;
    target.emptyView = null;
    target.appBarLayout = null;
    target.ivShopBg = null;
    target.ivShopImg = null;
    target.rlShopInfo = null;
    target.tvShopName = null;
    target.ivSelf = null;
    target.tvFollowNumber = null;
    target.ivStar = null;
    target.llFollow = null;
    target.tvFollow = null;
    target.viewPager = null;
    target.tbNavigation = null;
    target.tvSearch = null;
    target.ivSearch = null;
    target.ivMoreCount = null;
    target.cartRrl = null;
    target.tvCartNum = null;
    target.bottomRl = null;
    target.bottomTablayout = null;
    target.topTablayout = null;

    // Each listener holds a reference to the activity through its anonymous class, so it is
    // detached before the stored view is dropped.
    followClickView.setOnClickListener(null);
    followClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    shopDetailClickView.setOnClickListener(null);
    shopDetailClickView = null;
  }
}
