/*
 * Connects the balance-payment fragment's nine TextViews, red packet arrow and red packet row to
 * views found under a root view. It also sends taps on the red packet row, the close icon and the
 * pay button to the fragment's handlers. The close icon and the pay button are not stored as
 * fields; they are looked up only to receive their click listener. unbind clears all eleven fields
 * and all three listeners, and a second call throws.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzBalancePaymentFragment_ViewBinding implements Unbinder {
  private GlzBalancePaymentFragment target;

  /**
   * These references exist only so that unbind can detach the click listeners.
   */
  private View viewRltRedPacket, viewIvClose, viewTvPayment;

  public GlzBalancePaymentFragment_ViewBinding(final GlzBalancePaymentFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type, so the
    // layout must contain every one of these ids.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDepositPaid = Utils.findRequiredViewAsType(source, R.id.tv_deposit_paid, "field 'tvDepositPaid'", TextView.class);
    target.tvBalancePaid = Utils.findRequiredViewAsType(source, R.id.tv_balance_paid, "field 'tvBalancePaid'", TextView.class);
    target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
    target.tvBalancePayable = Utils.findRequiredViewAsType(source, R.id.tv_balance_payable, "field 'tvBalancePayable'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.tvTotalPricePayable = Utils.findRequiredViewAsType(source, R.id.tv_total_price_payable, "field 'tvTotalPricePayable'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivRedPacketArrow = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_arrow, "field 'ivRedPacketArrow'", ImageView.class);
    // The red packet row is both a field and a click target. The field lets the fragment enable or
    // disable it, and the click opens the picker.
    view = Utils.findRequiredView(source, R.id.rlt_red_packet, "field 'rltRedPacket' and method 'onRedPacketClick'");
    target.rltRedPacket = Utils.castView(view, R.id.rlt_red_packet, "field 'rltRedPacket'", RelativeLayout.class);
    viewRltRedPacket = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next message runs,
    // so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedPacketClick();
      }
    });
    // The close icon's error text names only the method, because no field holds this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onPayment'");
    viewTvPayment = view;
    // A double tap on pay also reaches onPayment once, which keeps the cash desk from starting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayment();
      }
    });
  }

  @Override
  public void unbind() {
    GlzBalancePaymentFragment target = this.target;
    // The guard makes a second unbind fail fast, because target is nulled immediately after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that has been torn
    // down.
    target.tvTotalPrice = null;
    target.tvDepositPaid = null;
    target.tvBalancePaid = null;
    target.tvDeliverPrice = null;
    target.tvBalancePayable = null;
    target.tvRedPacket = null;
    target.tvTotalPricePayable = null;
    target.tvDeposit = null;
    target.tvBalance = null;
    target.ivRedPacketArrow = null;
    target.rltRedPacket = null;

    // Each listener captures the fragment, so detaching them lets the fragment be collected while
    // the views still exist.
    viewRltRedPacket.setOnClickListener(null);
    viewRltRedPacket = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvPayment.setOnClickListener(null);
    viewTvPayment = null;
  }
}
