/*
 * Binds GlzHomeFragment to its layout. The constructor finds nineteen required views and stores
 * them in the fragment's fields. It also wires two of them, the search bar and the login button,
 * to fragment methods through debounced click listeners. Those two views are kept in fields of
 * this binding so unbind can detach their listeners after every fragment field has been nulled.
 * The constructor runs once, then unbind runs once; a second unbind throws.
 */
package com.zennomex.glzhome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchViewFlipper;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzHomeFragment_ViewBinding implements Unbinder {
  private GlzHomeFragment target;

  /**
   * Keeps the search view apart from target.rlSearch, which unbind nulls, so its listener can
   * still be removed afterwards.
   */
  private View rlSearchClickView;

  /**
   * Same role as rlSearchClickView, for the login button.
   */
  private View loginNowClickView;

  @UiThread
  public GlzHomeFragment_ViewBinding(final GlzHomeFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener. The view is
    // found as a plain View, cast for the field, then given the listener.
    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rltTop = Utils.findRequiredViewAsType(source, R.id.rlt_top, "field 'rltTop'", RelativeLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.ivPreviewBg = Utils.findRequiredViewAsType(source, R.id.iv_preview_bg, "field 'ivPreviewBg'", ImageView.class);
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", ParentRecyclerView.class);
    // The error text names both the field and goSearch, because a missing view breaks both
    // bindings at once.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'goSearch'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, so a quick double tap runs goSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not this.target, which unbind sets to
        // null. Removing this listener in unbind keeps it from firing on a cleared fragment.
        target.goSearch();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.fbReturnTop = Utils.findRequiredViewAsType(source, R.id.fb_return_top, "field 'fbReturnTop'", FloatingActionButton.class);
    target.rlFloatRp = Utils.findRequiredViewAsType(source, R.id.rl_float_rp, "field 'rlFloatRp'", RelativeLayout.class);
    target.ivRp = Utils.findRequiredViewAsType(source, R.id.iv_rp, "field 'ivRp'", ImageView.class);
    target.ivRpClose = Utils.findRequiredViewAsType(source, R.id.iv_rp_close, "field 'ivRpClose'", ImageView.class);
    target.vfHotSearch = Utils.findRequiredViewAsType(source, R.id.vf_hot_search, "field 'vfHotSearch'", HeaderSearchViewFlipper.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.homeBottomLoginRrl = Utils.findRequiredViewAsType(source, R.id.home_bottom_login_rrl, "field 'homeBottomLoginRrl'", RoundRelativeLayout.class);
    // Same find, cast, store and listen sequence as the search view, here routing taps to goLogin.
    view = Utils.findRequiredView(source, R.id.login_now_rtv, "field 'loginNowRtv' and method 'goLogin'");
    target.loginNowRtv = Utils.castView(view, R.id.login_now_rtv, "field 'loginNowRtv'", FontTextView.class);
    loginNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzHomeFragment target = this.target;
    // A second unbind lands here, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivLogo = null;
    target.ivBg = null;
    target.rltTop = null;
    target.refreshlayout = null;
    target.ivPreviewBg = null;
    target.rvParent = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.fbReturnTop = null;
    target.rlFloatRp = null;
    target.ivRp = null;
    target.ivRpClose = null;
    target.vfHotSearch = null;
    target.evNet = null;
    target.viewCount = null;
    target.ivMessage = null;
    target.homeBottomLoginRrl = null;
    target.loginNowRtv = null;

    // Without these saved views, the anonymous listeners would stay on the views and keep
    // referencing the fragment after unbind.
    rlSearchClickView.setOnClickListener(null);
    rlSearchClickView = null;

    loginNowClickView.setOnClickListener(null);
    loginNowClickView = null;
  }
}
