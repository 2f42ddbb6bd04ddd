/*
 * Binds CouponTicketDialog's views: the constructor fills rvCoupon from the source view and routes
 * clicks on the close icon through a DebouncingOnClickListener to onClose. unbind clears the field
 * and that listener, and throws if called a second time.
 */
package com.zennomex.glzshoppingcart.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzshoppingcart.R;

public class CouponTicketDialog_ViewBinding implements Unbinder {
  private CouponTicketDialog target;

  /**
   * Kept so unbind can remove the click listener from the close view.
   */
  private View view7f0b01d7;

  public CouponTicketDialog_ViewBinding(final CouponTicketDialog target, View source) {
    this.target = target;

    View view;
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view7f0b01d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    CouponTicketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;

    view7f0b01d7.setOnClickListener(null);
    view7f0b01d7 = null;
  }
}
