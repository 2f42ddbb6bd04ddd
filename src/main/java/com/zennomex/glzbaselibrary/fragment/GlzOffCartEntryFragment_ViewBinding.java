/*
 * Binds GlzOffCartEntryFragment to its layout. The constructor finds empty_view in the source view
 * as a CommonEmptyView and stores it in the fragment. unbind clears that field once, and a second
 * call throws IllegalStateException.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;

public class GlzOffCartEntryFragment_ViewBinding implements Unbinder {
  private GlzOffCartEntryFragment target;

  public GlzOffCartEntryFragment_ViewBinding(GlzOffCartEntryFragment target, View source) {
    this.target = target;

    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'commonEmptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzOffCartEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonEmptyView = null;
  }
}
