/*
 * Wires a MediaTinyWindowView to its layout. The container and the close icon are found by id in
 * the source view and stored in the target, and the close icon gets a debounced click listener
 * that calls onClose. unbind clears both fields and the listener, and it throws if called a second
 * time.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class MediaTinyWindowView_ViewBinding implements Unbinder {
  private MediaTinyWindowView target;

  /**
   * Held so unbind can remove the close icon's listener.
   */
  private View view6a8;

  @UiThread
  public MediaTinyWindowView_ViewBinding(MediaTinyWindowView target) {
    // The view itself is the source, so the ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public MediaTinyWindowView_ViewBinding(final MediaTinyWindowView target, View source) {
    this.target = target;

    View view;
    target.rltContainer = Utils.findRequiredViewAsType(source, R.id.rlt_container, "field 'rltContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view6a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaTinyWindowView target = this.target;
    // A repeated unbind sees the nulled target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltContainer = null;
    target.ivClose = null;

    view6a8.setOnClickListener(null);
    view6a8 = null;
  }
}
