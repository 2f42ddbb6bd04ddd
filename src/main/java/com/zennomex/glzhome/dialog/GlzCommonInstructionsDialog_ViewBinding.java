/*
 * Binds the dialog's ivClose and tvTitle fields to views found in the given source view, failing
 * when either id is absent or has another type, and clears both fields on unbind.
 */
package com.zennomex.glzhome.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzhome.R;

public class GlzCommonInstructionsDialog_ViewBinding implements Unbinder {
  private GlzCommonInstructionsDialog target;

  @UiThread
  public GlzCommonInstructionsDialog_ViewBinding(GlzCommonInstructionsDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzCommonInstructionsDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
  }
}
