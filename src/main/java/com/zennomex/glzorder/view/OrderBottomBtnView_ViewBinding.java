/*
 * Connects an OrderBottomBtnView to the views in its layout. The constructor finds each required
 * view by resource id, stores it in the matching field of the target, and wires click listeners
 * that call the target's handler methods. Twelve of the views get listeners and are also kept in
 * fields here, so that unbind can detach them later. unbind must be called at most once; it clears
 * the target's fields and listeners so the host no longer holds the views.
 */
package com.zennomex.glzorder.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderBottomBtnView_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and set to null by unbind, and a null value marks the bindings
   * as already cleared.
   */
  private OrderBottomBtnView target;

  /**
   * Each View field holds a view that got a click listener, so unbind can remove that listener.
   * Views without a listener are not kept here.
   */
  private View moreView;

  private View logisticsView;

  private View onlineServiceView;

  private View collageInfoView;

  private View commentNowView;

  private View addCommentView;

  private View applyInvoiceView;

  private View viewInvoiceView;

  private View mainBtnView;

  private View orderDeleteView;

  private View cancelOrderView;

  private View changeAddressView;

  public OrderBottomBtnView_ViewBinding(OrderBottomBtnView target) {
    // Uses the target itself as the root to search, for when the bound views live inside the
    // target view.
    this(target, target);
  }

  public OrderBottomBtnView_ViewBinding(final OrderBottomBtnView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error message.
    target.lytContainer = Utils.findRequiredViewAsType(source, R.id.lyt_container, "field 'lytContainer'", LinearLayout.class);
    // Views that get a listener are found as a plain View first, so the same object can be stored
    // for unbind and then cast for the target's field.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onMoreClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. Once a
    // click is handled, other clicks on any debounced view are dropped until the main thread
    // re-enables the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onLogisticClick'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_service, "field 'tvOnlineService' and method 'onlineServiceClick'");
    target.tvOnlineService = Utils.castView(view, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collage_info, "field 'tvCollageInfo' and method 'onCollageInfoClick'");
    target.tvCollageInfo = Utils.castView(view, R.id.tv_collage_info, "field 'tvCollageInfo'", TextView.class);
    collageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollageInfoClick();
      }
    });
    // The clicked view is passed on because both comment buttons call the same handler, which can
    // tell them apart by the view it gets.
    view = Utils.findRequiredView(source, R.id.tv_comment_now, "field 'tvCommentNow' and method 'onCommentClick'");
    target.tvCommentNow = Utils.castView(view, R.id.tv_comment_now, "field 'tvCommentNow'", TextView.class);
    commentNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "field 'tvAddComment' and method 'onCommentClick'");
    target.tvAddComment = Utils.castView(view, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_invoice, "field 'tvApplyInvoice' and method 'applyInvoice'");
    target.tvApplyInvoice = Utils.castView(view, R.id.tv_apply_invoice, "field 'tvApplyInvoice'", TextView.class);
    applyInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_invoice, "field 'tvViewInvoice' and method 'viewInvoice'");
    target.tvViewInvoice = Utils.castView(view, R.id.tv_view_invoice, "field 'tvViewInvoice'", TextView.class);
    viewInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewInvoice();
      }
    });
    // The main button, delete, cancel and change-address handlers also receive the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_main_btn, "field 'tvMainBtn' and method 'onMainBtnClick'");
    target.tvMainBtn = Utils.castView(view, R.id.tv_main_btn, "field 'tvMainBtn'", TextView.class);
    mainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_delete, "field 'tvOrderDelete' and method 'onDeleteOrder'");
    target.tvOrderDelete = Utils.castView(view, R.id.tv_order_delete, "field 'tvOrderDelete'", TextView.class);
    orderDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onCancelOrder'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrder(p0);
      }
    });
    // This view is bound without a listener, so no View field keeps it and unbind only clears the
    // target's field.
    target.tvBalancePaymentNotice = Utils.findRequiredViewAsType(source, R.id.tv_balance_payment_notice, "field 'tvBalancePaymentNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onChangeAddress'");
    target.tvChangeAddress = Utils.castView(view, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAddress(p0);
      }
    });
  }

  /**
   * Reads target into a local and clears this.target first, so a second call fails fast with
   * IllegalStateException instead of running again.
   */
  @Override
  public void unbind() {
    OrderBottomBtnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's references lets the views be released even while the target object
    // lives on.
    target.lytContainer = null;
    target.tvMore = null;
    target.tvLogistics = null;
    target.tvOnlineService = null;
    target.tvCollageInfo = null;
    target.tvCommentNow = null;
    target.tvAddComment = null;
    target.tvApplyInvoice = null;
    target.tvViewInvoice = null;
    target.tvMainBtn = null;
    target.tvOrderDelete = null;
    target.tvCancelOrder = null;
    target.tvBalancePaymentNotice = null;
    target.tvChangeAddress = null;

    // Each listener refers to target through its anonymous class, so the listener is removed
    // before the stored view is dropped.
    moreView.setOnClickListener(null);
    moreView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    collageInfoView.setOnClickListener(null);
    collageInfoView = null;
    commentNowView.setOnClickListener(null);
    commentNowView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    applyInvoiceView.setOnClickListener(null);
    applyInvoiceView = null;
    viewInvoiceView.setOnClickListener(null);
    viewInvoiceView = null;
    mainBtnView.setOnClickListener(null);
    mainBtnView = null;
    orderDeleteView.setOnClickListener(null);
    orderDeleteView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
  }
}
