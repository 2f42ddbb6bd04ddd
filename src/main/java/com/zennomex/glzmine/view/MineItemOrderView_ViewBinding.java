/*
 * Fills MineItemOrderView's four fields from the source tree for ButterKnife and clears them again
 * in unbind. No click handlers are bound, so unbind only nulls fields.
 */
package com.zennomex.glzmine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class MineItemOrderView_ViewBinding implements Unbinder {
  private MineItemOrderView target;

  public MineItemOrderView_ViewBinding(MineItemOrderView target) {
    this(target, target);
  }

  public MineItemOrderView_ViewBinding(MineItemOrderView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // vDivider is bound as a plain View, so no type check applies to it.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    MineItemOrderView target = this.target;
    // A second unbind throws, because the first one cleared target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.vDivider = null;
  }
}
