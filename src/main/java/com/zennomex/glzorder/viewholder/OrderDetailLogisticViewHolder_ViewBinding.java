/*
 * Generated ButterKnife binding for OrderDetailLogisticViewHolder. It assigns the seven shipping
 * views by id when the holder is built and nulls them in unbind.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderDetailLogisticViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailLogisticViewHolder target;

  /**
   * The holder extends BaseOrderViewHolder, but only its own seven fields are set here. The
   * lookups cover both the single-parcel and the multi-parcel views, so the layout must hold both
   * sets even though only one is filled.
   */
  public OrderDetailLogisticViewHolder_ViewBinding(OrderDetailLogisticViewHolder target,
      View source) {
    this.target = target;

    target.rltShipping = Utils.findRequiredViewAsType(source, R.id.rlt_shipping, "field 'rltShipping'", RelativeLayout.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name, "field 'tvShippingName'", TextView.class);
    target.tvShippingDate = Utils.findRequiredViewAsType(source, R.id.tv_shipping_date, "field 'tvShippingDate'", TextView.class);
    target.tvShippingMessage = Utils.findRequiredViewAsType(source, R.id.tv_shipping_message, "field 'tvShippingMessage'", TextView.class);
    target.rltShippingMulti = Utils.findRequiredViewAsType(source, R.id.rlt_shipping_multi, "field 'rltShippingMulti'", RelativeLayout.class);
    target.tvShippingNameMulti = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name_multi, "field 'tvShippingNameMulti'", TextView.class);
    target.tvShippingDateMulti = Utils.findRequiredViewAsType(source, R.id.tv_shipping_date_multi, "field 'tvShippingDateMulti'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailLogisticViewHolder target = this.target;
    // Throws on a second call instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltShipping = null;
    target.tvShippingName = null;
    target.tvShippingDate = null;
    target.tvShippingMessage = null;
    target.rltShippingMulti = null;
    target.tvShippingNameMulti = null;
    target.tvShippingDateMulti = null;
  }
}
