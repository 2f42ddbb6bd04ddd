/*
 * Connects GlzSubsidyInstructionsDialog's close icon, agreement text and title views to the
 * inflated layout, and clears those fields again when unbound. Every lookup is required, so a
 * missing view id fails at bind time.
 */
package com.zennomex.glz.category.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class GlzSubsidyInstructionsDialog_ViewBinding implements Unbinder {
  private GlzSubsidyInstructionsDialog target;

  public GlzSubsidyInstructionsDialog_ViewBinding(GlzSubsidyInstructionsDialog target, View source) {
    this.target = target;

    // Each call throws when the id is missing or the view has the wrong type, naming the field in
    // its message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzSubsidyInstructionsDialog target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvAgreement = null;
    target.tvTitle = null;
  }
}
