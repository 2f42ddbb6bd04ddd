/*
 * Connects CommonLongClickView's three TextView fields and its layer's click handler to views
 * found in the inflated layout, and disconnects them again on unbind.
 */
package com.zennomex.glzbaselibrary.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class CommonLongClickView_ViewBinding implements Unbinder {
  private CommonLongClickView target;

  private View lytLayerView;

  public CommonLongClickView_ViewBinding(CommonLongClickView target) {
    // With one argument, the target itself is the root searched for the views.
    this(target, target);
  }

  public CommonLongClickView_ViewBinding(final CommonLongClickView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type; the string names
    // the field in that error.
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'tvDivider'", TextView.class);
    lytLayerView = Utils.findRequiredView(source, R.id.lyt_layer, "method 'onLayerClick'");
    // The debouncing listener drops rapid repeat clicks before calling onLayerClick.
    lytLayerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayerClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommonLongClickView target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPositive = null;
    target.tvNegative = null;
    target.tvDivider = null;

    // The layer's listener is cleared so the view no longer calls into the target.
    lytLayerView.setOnClickListener(null);
    lytLayerView = null;
  }
}
