/*
 * Connects GlzMsgPushSettingFragment to its layout. The constructor finds the required switch in
 * source, casts it to SwitchView and stores it on the fragment, throwing if the view is missing or
 * of another class. unbind clears that field once; a second call throws IllegalStateException. No
 * click listeners are attached.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzmine.R;

public class GlzMsgPushSettingFragment_ViewBinding implements Unbinder {
  private GlzMsgPushSettingFragment target;

  public GlzMsgPushSettingFragment_ViewBinding(GlzMsgPushSettingFragment target, View source) {
    this.target = target;

    target.svAllowNotify = Utils.findRequiredViewAsType(source, R.id.sv_allow_notify, "field 'svAllowNotify'", SwitchView.class);
  }

  @Override
  public void unbind() {
    GlzMsgPushSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAllowNotify = null;
  }
}
