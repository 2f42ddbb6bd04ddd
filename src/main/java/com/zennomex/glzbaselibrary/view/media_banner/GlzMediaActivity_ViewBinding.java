/*
 * Binds GlzMediaActivity's mediaBanner field to the view with id media_banner, using the window's
 * decor view as the source by default. On unbind it clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzMediaActivity_ViewBinding implements Unbinder {
  private GlzMediaActivity target;

  public GlzMediaActivity_ViewBinding(GlzMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzMediaActivity_ViewBinding(GlzMediaActivity target, View source) {
    this.target = target;

    target.mediaBanner = Utils.findRequiredViewAsType(source, R.id.media_banner, "field 'mediaBanner'", MultiMediaBanner.class);
  }

  @Override
  public void unbind() {
    GlzMediaActivity target = this.target;
    // Nulling target before clearing the field makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaBanner = null;
  }
}
