/*
 * Binds the licence screen's header bar and image view to GlzShopLicenseActivity's fields, and
 * unbind clears them.
 */
package com.zennomex.glzshop.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzshop.R;

public class GlzShopLicenseActivity_ViewBinding implements Unbinder {
  private GlzShopLicenseActivity target;

  public GlzShopLicenseActivity_ViewBinding(GlzShopLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a layout without chbar or iv_license throws during construction.
   */
  public GlzShopLicenseActivity_ViewBinding(GlzShopLicenseActivity target, View source) {
    this.target = target;

    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", ImageView.class);
  }

  /**
   * Throws if called twice; after the first call the activity's two view fields are null.
   */
  @Override
  public void unbind() {
    GlzShopLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.ivLicense = null;
  }
}
