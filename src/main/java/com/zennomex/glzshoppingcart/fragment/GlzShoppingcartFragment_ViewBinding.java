/*
 * Connects the views of a GlzShoppingcartFragment layout to the fragment's fields and click
 * methods, and undoes that link on unbind. The constructor finds each view by id in source and
 * assigns it to the fragment field. For clickable views it also keeps the view in a private field
 * and attaches a DebouncingOnClickListener that calls the matching fragment method. unbind must
 * run once after construction: it nulls the fragment fields, removes each stored listener and
 * drops the stored views, and a second call throws IllegalStateException.
 */
package com.zennomex.glzshoppingcart.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersListView;
import com.zennomex.glzshoppingcart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzShoppingcartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as cleared, which
   * is how unbind detects a repeat call.
   */
  private GlzShoppingcartFragment target;

  /**
   * Each clickable view is kept in its own field like this one because unbind must remove its
   * listener after the fragment's fields are already null.
   */
  private View ivBackView;

  private View tvManagerView;

  private View rlMoreView;

  private View cbSelecteAllView;

  private View tvDeleteView;

  private View tvAddCollectionView;

  private View llCountDetailView;

  private View tvTallyView;

  private View llAddressView;

  /**
   * Every lookup uses a findRequired variant, so a layout missing any of these ids fails here with
   * an exception naming the field or method from the description string, instead of leaving a null
   * field.
   */
  public GlzShoppingcartFragment_ViewBinding(final GlzShoppingcartFragment target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The untyped lookup comes first and castView then checks the type, so the same View object
    // goes to the fragment field, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the listener keeps its own
        // fragment reference; unbind removes the listener so it cannot fire afterwards.
        target.onBack();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClickManager'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClickMore'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    target.ivMoreCount = Utils.findRequiredViewAsType(source, R.id.iv_more_count, "field 'ivMoreCount'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'commonEmptyView'", CommonEmptyView.class);
    target.slv = Utils.findRequiredViewAsType(source, R.id.slv, "field 'slv'", StickyListHeadersListView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The CheckBox toggles its own checked state on click before onCheckAllClick runs, because
    // this is a plain click listener, not a checked-change listener.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelecteAll' and method 'onCheckAllClick'");
    target.cbSelecteAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelecteAll'", CheckBox.class);
    cbSelecteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAllClick();
      }
    });
    target.llManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_collection, "field 'tvAddCollection' and method 'onClickCollection'");
    target.tvAddCollection = Utils.castView(view, R.id.tv_add_collection, "field 'tvAddCollection'", TextView.class);
    tvAddCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollection();
      }
    });
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    target.llMoneyZero = Utils.findRequiredViewAsType(source, R.id.ll_money_zero, "field 'llMoneyZero'", LinearLayout.class);
    target.tvMoneyZero = Utils.findRequiredViewAsType(source, R.id.tv_money_zero, "field 'tvMoneyZero'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_count_detail, "field 'llCountDetail' and method 'onCountDetail'");
    target.llCountDetail = Utils.castView(view, R.id.ll_count_detail, "field 'llCountDetail'", LinearLayout.class);
    llCountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDetail();
      }
    });
    target.tvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivDirection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tally, "field 'tvTally' and method 'onTally'");
    target.tvTally = Utils.castView(view, R.id.tv_tally, "field 'tvTally'", TextView.class);
    tvTallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTally();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlDiscountDetail = Utils.findRequiredViewAsType(source, R.id.rl_discount_detail, "field 'rlDiscountDetail'", RelativeLayout.class);
    target.rlMainView = Utils.findRequiredViewAsType(source, R.id.rl_main_view, "field 'rlMainView'", RelativeLayout.class);
    target.ivCloseDiscount = Utils.findRequiredViewAsType(source, R.id.iv_close_discount, "field 'ivCloseDiscount'", ImageView.class);
    // ll_address is bound only for its click and has no fragment field, so unbind clears only
    // llAddressView for it.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'selectAddress'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled so the fragment fields can still be cleared
    // through it.
    GlzShoppingcartFragment target = this.target;
    // Callers must unbind exactly once per binding; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the view tree be collected while the fragment instance itself stays
    // alive.
    target.rlContent = null;
    target.ivBack = null;
    target.tvAddress = null;
    target.tvManager = null;
    target.rlMore = null;
    target.ivMoreCount = null;
    target.refreshLayout = null;
    target.commonEmptyView = null;
    target.slv = null;
    target.rlBottom = null;
    target.cbSelecteAll = null;
    target.llManager = null;
    target.tvDelete = null;
    target.tvAddCollection = null;
    target.rlCount = null;
    target.llMoneyZero = null;
    target.tvMoneyZero = null;
    target.llCountDetail = null;
    target.tvMoneyNumber = null;
    target.llDiscount = null;
    target.tvDiscount = null;
    target.ivDirection = null;
    target.tvTally = null;
    target.tvCount = null;
    target.rlDiscountDetail = null;
    target.rlMainView = null;
    target.ivCloseDiscount = null;

    // Each listener holds the fragment, so removing it stops clicks on a retained view from
    // reaching a fragment whose view fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    cbSelecteAllView.setOnClickListener(null);
    cbSelecteAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvAddCollectionView.setOnClickListener(null);
    tvAddCollectionView = null;
    llCountDetailView.setOnClickListener(null);
    llCountDetailView = null;
    tvTallyView.setOnClickListener(null);
    tvTallyView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
