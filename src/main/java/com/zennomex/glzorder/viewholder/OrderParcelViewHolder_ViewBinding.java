/*
 * Looks up the four parcel TextViews of OrderParcelViewHolder by id and checks that each is a
 * TextView. unbind then clears them. The quoted field name in each lookup identifies the missing
 * view when one is absent.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderParcelViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private OrderParcelViewHolder target;

  public OrderParcelViewHolder_ViewBinding(OrderParcelViewHolder target, View source) {
    this.target = target;

    target.tvParcelName = Utils.findRequiredViewAsType(source, R.id.tv_parcel_name, "field 'tvParcelName'", TextView.class);
    target.tvParcelDate = Utils.findRequiredViewAsType(source, R.id.tv_parcel_date, "field 'tvParcelDate'", TextView.class);
    target.tvParcelStatus = Utils.findRequiredViewAsType(source, R.id.tv_parcel_status, "field 'tvParcelStatus'", TextView.class);
    target.tvParcelMessage = Utils.findRequiredViewAsType(source, R.id.tv_parcel_message, "field 'tvParcelMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderParcelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding cannot be reused.
    this.target = null;

    target.tvParcelName = null;
    target.tvParcelDate = null;
    target.tvParcelStatus = null;
    target.tvParcelMessage = null;
  }
}
