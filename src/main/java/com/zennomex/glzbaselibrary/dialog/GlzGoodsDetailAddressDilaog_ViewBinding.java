/*
 * Binds GlzGoodsDetailAddressDilaog's addressView to the view with id adv under the given root;
 * unbind nulls it once and throws on a second call.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.GlzGoodsDetailAddressView;

public class GlzGoodsDetailAddressDilaog_ViewBinding implements Unbinder {
  private GlzGoodsDetailAddressDilaog target;

  /**
   * Only a root-taking constructor exists, so the caller supplies the view that contains adv.
   */
  public GlzGoodsDetailAddressDilaog_ViewBinding(GlzGoodsDetailAddressDilaog target, View source) {
    this.target = target;

    target.addressView = Utils.findRequiredViewAsType(source, R.id.adv, "field 'addressView'", GlzGoodsDetailAddressView.class);
  }

  @Override
  public void unbind() {
    GlzGoodsDetailAddressDilaog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressView = null;
  }
}
