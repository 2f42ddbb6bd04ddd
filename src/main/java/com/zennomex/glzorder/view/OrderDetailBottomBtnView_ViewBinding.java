/*
 * Binds an OrderDetailBottomBtnView to its layout by looking up each required view by id, writing
 * it into the target's fields and attaching click listeners that forward to the target's handlers.
 * Eleven views carry listeners and are also held here, while the balance payment notice and the
 * container are bound without one. Calling unbind reverses this once, nulling the target's fields
 * and removing every stored listener; a second call throws.
 */
package com.zennomex.glzorder.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderDetailBottomBtnView_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private OrderDetailBottomBtnView target;

  /**
   * It is kept only so unbind can call setOnClickListener(null) on the same view object that got
   * the listener.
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

  public OrderDetailBottomBtnView_ViewBinding(OrderDetailBottomBtnView target) {
    // This single-argument form searches for child views inside the target view itself.
    this(target, target);
  }

  public OrderDetailBottomBtnView_ViewBinding(final OrderDetailBottomBtnView target, View source) {
    this.target = target;

    View view;
    // If lyt_container is absent or not a LinearLayout, the lookup throws and this text is used in
    // the message.
    target.lytContainer = Utils.findRequiredViewAsType(source, R.id.lyt_container, "field 'lytContainer'", LinearLayout.class);
    // The view is found first as a plain View and cast second, so the uncast reference can be
    // saved in moreView.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onMoreClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreView = view;
    // The debouncing listener drops a click that arrives while any earlier debounced click has not
    // yet been re-enabled by a post to the main thread. The anonymous class captures the final
    // target parameter.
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
    // Comment-now and add-comment both route to onCommentClick with the clicked view, letting the
    // handler branch on which one was tapped.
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
    // Unlike the more, logistics, online service, collage and invoice handlers, the main button,
    // delete and cancel handlers receive the clicked view.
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
    // This view is looked up last and without a listener, so only the target's field refers to it.
    target.tvBalancePaymentNotice = Utils.findRequiredViewAsType(source, R.id.tv_balance_payment_notice, "field 'tvBalancePaymentNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled before the fields are cleared, so the cleared
    // state is set even if a later step throws.
    OrderDetailBottomBtnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are set to null so it stops holding the layout's views after
    // unbinding.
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

    // Removing each listener breaks the link from the view back to target that the anonymous
    // listener class holds.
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
  }
}
