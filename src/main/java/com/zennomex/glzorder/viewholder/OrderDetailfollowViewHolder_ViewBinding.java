/*
 * Looks up the three service ImageViews of OrderDetailfollowViewHolder by id, checks their type
 * and stores them in its fields. unbind clears them and drops the target, so it can run only once.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderDetailfollowViewHolder_ViewBinding implements Unbinder {
  private OrderDetailfollowViewHolder target;

  public OrderDetailfollowViewHolder_ViewBinding(OrderDetailfollowViewHolder target, View source) {
    this.target = target;

    target.ivGlzService = Utils.findRequiredViewAsType(source, R.id.iv_glz_service, "field 'ivGlzService'", ImageView.class);
    target.ivZwlgService = Utils.findRequiredViewAsType(source, R.id.iv_zwlg_service, "field 'ivZwlgService'", ImageView.class);
    target.ivZsflgService = Utils.findRequiredViewAsType(source, R.id.iv_zsflg_service, "field 'ivZsflgService'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetailfollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.ivGlzService = null;
    target.ivZwlgService = null;
    target.ivZsflgService = null;
  }
}
