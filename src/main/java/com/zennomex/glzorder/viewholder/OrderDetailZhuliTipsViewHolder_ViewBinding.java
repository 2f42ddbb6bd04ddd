/*
 * Looks up the tips layout by id for OrderDetailZhuliTipsViewHolder and stores it in
 * lytOnlyChangeTips. unbind clears it, and a second unbind throws IllegalStateException.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.zennomex.glzorder.R;

public class OrderDetailZhuliTipsViewHolder_ViewBinding implements Unbinder {
  private OrderDetailZhuliTipsViewHolder target;

  public OrderDetailZhuliTipsViewHolder_ViewBinding(OrderDetailZhuliTipsViewHolder target,
      View source) {
    this.target = target;

    target.lytOnlyChangeTips = Utils.findRequiredViewAsType(source, R.id.lyt_only_change_tips, "field 'lytOnlyChangeTips'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailZhuliTipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytOnlyChangeTips = null;
  }
}
