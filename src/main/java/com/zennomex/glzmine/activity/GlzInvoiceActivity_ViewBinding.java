/*
 * Binds the invoice activity's indicator, pager and tab layout by id. Each view is required and
 * its type is checked. The one-argument constructor searches the window's decor view. unbind
 * clears the stored target before nulling the three fields, so calling it again throws
 * IllegalStateException.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzInvoiceActivity_ViewBinding implements Unbinder {
  private GlzInvoiceActivity target;

  public GlzInvoiceActivity_ViewBinding(GlzInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzInvoiceActivity_ViewBinding(GlzInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type.
    target.miInvoice = Utils.findRequiredViewAsType(source, R.id.mi_invoice, "field 'miInvoice'", MagicIndicator.class);
    target.vpInvoice = Utils.findRequiredViewAsType(source, R.id.vp_invoice, "field 'vpInvoice'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DslTabLayout.class);
  }

  @Override
  public void unbind() {
    GlzInvoiceActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.miInvoice = null;
    target.vpInvoice = null;
    target.tabLayout = null;
  }
}
