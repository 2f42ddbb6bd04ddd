/*
 * Binds and releases AddressDilaog's addressView. The constructor looks up R.id.adv in the given
 * view and fails if the view is missing or not an AddressView. unbind clears the field and throws
 * on a second call, because target is already null.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.AddressView;

public class AddressDilaog_ViewBinding implements Unbinder {
  private AddressDilaog target;

  public AddressDilaog_ViewBinding(AddressDilaog target, View source) {
    this.target = target;

    target.addressView = Utils.findRequiredViewAsType(source, R.id.adv, "field 'addressView'", AddressView.class);
  }

  @Override
  public void unbind() {
    AddressDilaog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressView = null;
  }
}
