/*
 * Binds the activity's detail TextView and clears it again. The one-argument constructor looks the
 * view up in the window's decor view, while the other accepts any source view. unbind nulls both
 * the target and the field, so a second call throws.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzIntegralExplainActivity_ViewBinding implements Unbinder {
  private GlzIntegralExplainActivity target;

  public GlzIntegralExplainActivity_ViewBinding(GlzIntegralExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzIntegralExplainActivity_ViewBinding(GlzIntegralExplainActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a TextView, and the quoted field name appears
    // in that error.
    target.tvExplainDetail = Utils.findRequiredViewAsType(source, R.id.tv_explain_detail, "field 'tvExplainDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzIntegralExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplainDetail = null;
  }
}
