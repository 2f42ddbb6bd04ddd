/*
 * Attaches debouncing click listeners on the three required views tv_take_picture, tv_take_album
 * and tv_cancel to the dialog's matching handlers. It keeps each view so that unbind can detach
 * it. findRequiredView fails if any of these ids is absent from the layout. unbind may run only
 * once: it nulls target first, so a second call throws IllegalStateException, and then clears
 * every listener and view reference.
 */
package com.zennomex.glzmine.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzAvatarUpdateDialog_ViewBinding implements Unbinder {
  private GlzAvatarUpdateDialog target;

  private View view7f0b090a;

  private View view7f0b0909;

  private View view7f0b0751;

  public GlzAvatarUpdateDialog_ViewBinding(final GlzAvatarUpdateDialog target, View source) {
    this.target = target;

    // One local is reused for each lookup, while the per-id fields hold the references unbind
    // needs.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "method 'onTakePicture'");
    view7f0b090a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_album, "method 'onTakeAlbum'");
    view7f0b0909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view7f0b0751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAvatarUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0b090a.setOnClickListener(null);
    view7f0b090a = null;
    view7f0b0909.setOnClickListener(null);
    view7f0b0909 = null;
    view7f0b0751.setOnClickListener(null);
    view7f0b0751 = null;
  }
}
