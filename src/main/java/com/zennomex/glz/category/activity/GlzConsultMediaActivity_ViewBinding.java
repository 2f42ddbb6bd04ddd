/*
 * Binds and releases the mediaBanner view of GlzConsultMediaActivity. The constructor looks up
 * R.id.media_banner in the given root, or in the window's decor view for the one-argument form,
 * and fails if the view is missing or of another type. unbind clears both the field and the stored
 * target.
 */
package com.zennomex.glz.category.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.media_banner.MultiMediaBanner;

public class GlzConsultMediaActivity_ViewBinding implements Unbinder {
  private GlzConsultMediaActivity target;

  public GlzConsultMediaActivity_ViewBinding(GlzConsultMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzConsultMediaActivity_ViewBinding(GlzConsultMediaActivity target, View source) {
    this.target = target;

    target.mediaBanner = Utils.findRequiredViewAsType(source, R.id.media_banner, "field 'mediaBanner'", MultiMediaBanner.class);
  }

  @Override
  public void unbind() {
    GlzConsultMediaActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaBanner = null;
  }
}
