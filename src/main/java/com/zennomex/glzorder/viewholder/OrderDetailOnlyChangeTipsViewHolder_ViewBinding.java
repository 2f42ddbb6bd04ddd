/*
 * Generated ButterKnife binding that sets the single lytOnlyChangeTips field of
 * OrderDetailOnlyChangeTipsViewHolder to a required RoundLinearLayout and clears it in unbind,
 * which throws if called twice.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.zennomex.glzorder.R;

public class OrderDetailOnlyChangeTipsViewHolder_ViewBinding implements Unbinder {
  private OrderDetailOnlyChangeTipsViewHolder target;

  public OrderDetailOnlyChangeTipsViewHolder_ViewBinding(
      OrderDetailOnlyChangeTipsViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the view with this id is missing or is not a RoundLinearLayout.
    target.lytOnlyChangeTips = Utils.findRequiredViewAsType(source, R.id.lyt_only_change_tips, "field 'lytOnlyChangeTips'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailOnlyChangeTipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytOnlyChangeTips = null;
  }
}
