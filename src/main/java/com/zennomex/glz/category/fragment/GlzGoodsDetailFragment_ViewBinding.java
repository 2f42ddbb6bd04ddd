/*
 * Connects the goods-detail fragment's fields and click handlers to views in its layout. The
 * constructor looks up eighteen views by id into fragment fields and attaches nine debounced click
 * listeners. The share, back and more icons each come in a plain and a black variant, and both
 * variants call the same handler. unbind clears the fields and detaches every listener, and it may
 * run only once.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.widget.details.GoodsDetailBottomNavView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private GlzGoodsDetailFragment target;

  /**
   * This field and the eight after it each keep one clicked view, so unbind can remove its
   * listener.
   */
  private View view2131427949;

  private View view2131427950;

  private View view2131427713;

  private View view2131428093;

  private View view2131428156;

  private View view2131428157;

  private View view2131428243;

  private View view2131428244;

  private View view2131428165;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, and the quoted
   * description names the field or method.
   */
  public GlzGoodsDetailFragment_ViewBinding(final GlzGoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.rltHeaderOrigin = Utils.findRequiredViewAsType(source, R.id.rlt_header_origin, "field 'rltHeaderOrigin'", RelativeLayout.class);
    target.lyt_header = Utils.findRequiredViewAsType(source, R.id.lyt_header, "field 'lyt_header'", LinearLayout.class);
    // The status bar placeholders are bound as plain View, so no type check is made on them.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBar'");
    target.statusBar2 = Utils.findRequiredView(source, R.id.status_bar_view2, "field 'statusBar2'");
    target.rcvIntroduction = Utils.findRequiredViewAsType(source, R.id.rcv_introduction, "field 'rcvIntroduction'", RecyclerView.class);
    target.tlNav = Utils.findRequiredViewAsType(source, R.id.tl_nav, "field 'tlNav'", TabLayout.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.subsidyRl = Utils.findRequiredViewAsType(source, R.id.subsidy_rl, "field 'subsidyRl'", RelativeLayout.class);
    target.bottomNavView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_view, "field 'bottomNavView'", GoodsDetailBottomNavView.class);
    // Both share icons pass the tapped view to onShareClicked, so the handler receives whichever
    // variant was pressed.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131427949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_black, "field 'ivShareBlack' and method 'onShareClicked'");
    target.ivShareBlack = Utils.castView(view, R.id.iv_share_black, "field 'ivShareBlack'", ImageView.class);
    view2131427950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The return-top click calls onReturnTop without the view argument.
    view = Utils.findRequiredView(source, R.id.fb_return_top, "field 'fbReturnTop' and method 'onReturnTop'");
    target.fbReturnTop = Utils.castView(view, R.id.fb_return_top, "field 'fbReturnTop'", FloatingActionButton.class);
    view2131427713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnTop();
      }
    });
    target.ivMessageCount = Utils.findRequiredViewAsType(source, R.id.iv_message_count, "field 'ivMessageCount'", ImageView.class);
    target.ivMessageBlackCount = Utils.findRequiredViewAsType(source, R.id.iv_message_black_count, "field 'ivMessageBlackCount'", ImageView.class);
    target.srlDetail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srlDetail'", SmartRefreshLayout.class);
    target.llPreviewBg = Utils.findRequiredViewAsType(source, R.id.ll_preview_bg, "field 'llPreviewBg'", LinearLayout.class);
    // The claim button is kept as a field and is also wired to onClaimClick.
    view = Utils.findRequiredView(source, R.id.immediate_claim_rtv, "field 'immediateClaimRtv' and method 'onClaimClick'");
    target.immediateClaimRtv = Utils.castView(view, R.id.immediate_claim_rtv, "field 'immediateClaimRtv'", FontTextView.class);
    view2131428093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClaimClick();
      }
    });
    // The back, more and search-container views are bound only for their clicks and get no field
    // in the fragment; they are referenced only by the listener holders.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131428156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onBack'");
    view2131428157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Both more icons pass the tapped view to onMoreClick, unlike the back icons, whose handler
    // takes no argument.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onMoreClick'");
    view2131428243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_black, "method 'onMoreClick'");
    view2131428244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    // Clicks are taken on the search container rather than the tvSearch text view, and they route
    // to onSearchClick.
    view = Utils.findRequiredView(source, R.id.rlt_search_container, "method 'onSearchClick'");
    view2131428165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzGoodsDetailFragment target = this.target;
    // Fails on a second call instead of dereferencing the nulled listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all eighteen bound views, so the fragment no longer references them.
    target.rltHeaderOrigin = null;
    target.lyt_header = null;
    target.statusBar = null;
    target.statusBar2 = null;
    target.rcvIntroduction = null;
    target.tlNav = null;
    target.evNet = null;
    target.subsidyRl = null;
    target.bottomNavView = null;
    target.ivShare = null;
    target.ivShareBlack = null;
    target.tvSearch = null;
    target.fbReturnTop = null;
    target.ivMessageCount = null;
    target.ivMessageBlackCount = null;
    target.srlDetail = null;
    target.llPreviewBg = null;
    target.immediateClaimRtv = null;

    // Each listener is removed before its holder is nulled. Removing it detaches the debouncing
    // listener, which itself holds the fragment as its target.
    view2131427949.setOnClickListener(null);
    view2131427949 = null;
    view2131427950.setOnClickListener(null);
    view2131427950 = null;
    view2131427713.setOnClickListener(null);
    view2131427713 = null;
    view2131428093.setOnClickListener(null);
    view2131428093 = null;
    view2131428156.setOnClickListener(null);
    view2131428156 = null;
    view2131428157.setOnClickListener(null);
    view2131428157 = null;
    view2131428243.setOnClickListener(null);
    view2131428243 = null;
    view2131428244.setOnClickListener(null);
    view2131428244 = null;
    view2131428165.setOnClickListener(null);
    view2131428165 = null;
  }
}
