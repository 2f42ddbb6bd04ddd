/*
 * Binds InvoiceProductView's image and title fields to views by resource id, searching the view
 * itself when no source is given, and nulls both in unbind(), which throws if called a second
 * time.
 */
package com.zennomex.glzmine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class InvoiceProductView_ViewBinding implements Unbinder {
  private InvoiceProductView target;

  @UiThread
  public InvoiceProductView_ViewBinding(InvoiceProductView target) {
    this(target, target);
  }

  @UiThread
  public InvoiceProductView_ViewBinding(InvoiceProductView target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view type throws with the field named.
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceProductView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsIcon = null;
    target.tvGoodsTitle = null;
  }
}
