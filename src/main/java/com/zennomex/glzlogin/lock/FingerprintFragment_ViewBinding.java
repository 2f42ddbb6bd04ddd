/*
 * Butter Knife binder for FingerprintFragment. The constructor fills the fragment's five @BindView
 * fields from the root view, and unbind sets them back to null.
 */
package com.zennomex.glzlogin.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.glzlogin.R;

public class FingerprintFragment_ViewBinding implements Unbinder {
  private FingerprintFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or has the wrong view
   * type, and the message names the field.
   */
  public FingerprintFragment_ViewBinding(FingerprintFragment target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvToggleMethod = Utils.findRequiredViewAsType(source, R.id.tv_toggle_method, "field 'tvToggleMethod'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tvFingerprint = Utils.findRequiredViewAsType(source, R.id.txt_fingerprint_tip, "field 'tvFingerprint'", TextView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
  }

  @Override
  public void unbind() {
    FingerprintFragment target = this.target;
    // Calling unbind a second time fails at once, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvToggleMethod = null;
    target.tvPass = null;
    target.tvFingerprint = null;
    target.headerBar = null;
  }
}
