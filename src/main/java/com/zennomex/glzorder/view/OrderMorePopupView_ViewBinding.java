/*
 * Binds OrderMorePopupView's container field from its inflated layout and clears it again on
 * unbind. The lookup throws if the layout has no container of the right type.
 */
package com.zennomex.glzorder.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderMorePopupView_ViewBinding implements Unbinder {
  private OrderMorePopupView target;

  public OrderMorePopupView_ViewBinding(OrderMorePopupView target) {
    this(target, target);
  }

  public OrderMorePopupView_ViewBinding(OrderMorePopupView target, View source) {
    this.target = target;

    target.lytContainer = Utils.findRequiredViewAsType(source, R.id.lyt_container, "field 'lytContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderMorePopupView target = this.target;
    // A second unbind throws, because the target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytContainer = null;
  }
}
