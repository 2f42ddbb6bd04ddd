/*
 * Binds the eight views of GlzPartnerTaxDialog's layout into its fields, from the close image to
 * the pre-tax title label, and clears them again on unbind. No click listeners are set here,
 * because the dialog attaches its close handler itself in initView, so unbind has no listeners to
 * remove.
 */
package com.zennomex.glzmine.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;

public class GlzPartnerTaxDialog_ViewBinding implements Unbinder {
  private GlzPartnerTaxDialog target;

  @UiThread
  public GlzPartnerTaxDialog_ViewBinding(GlzPartnerTaxDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if a view is missing or has another type,
    // so a layout change shows up at bind time.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvOder = Utils.findRequiredViewAsType(source, R.id.tv_oder, "field 'tvOder'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvAfterTax = Utils.findRequiredViewAsType(source, R.id.tv_after_tax, "field 'tvAfterTax'", TextView.class);
    target.ftPreTaxTitle = Utils.findRequiredViewAsType(source, R.id.ft_pretax_title, "field 'ftPreTaxTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzPartnerTaxDialog target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvOder = null;
    target.tvAmount = null;
    target.tvTax = null;
    target.tvAfterTax = null;
    target.ftPreTaxTitle = null;
  }
}
