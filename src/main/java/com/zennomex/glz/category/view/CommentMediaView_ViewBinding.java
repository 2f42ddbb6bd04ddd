/*
 * ButterKnife binder for CommentMediaView. The constructor looks up iv_media and iv_player in the
 * source view and assigns them to the view's fields. unbind nulls those fields and may run only
 * once.
 */
package com.zennomex.glz.category.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class CommentMediaView_ViewBinding implements Unbinder {
  private CommentMediaView target;

  @UiThread
  public CommentMediaView_ViewBinding(CommentMediaView target) {
    // With a single argument the view is its own source of child views.
    this(target, target);
  }

  @UiThread
  public CommentMediaView_ViewBinding(CommentMediaView target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not an ImageView; the quoted text
    // names the field in that error.
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentMediaView target = this.target;
    // A second unbind throws IllegalStateException because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMedia = null;
    target.ivPlayer = null;
  }
}
