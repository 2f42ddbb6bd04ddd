/*
 * Finds the four count labels in the item view and assigns them to a CommentQuantityViewHolder's
 * fields. It also clears those fields again when unbind is called.
 */
package com.zennomex.glz.category.viewholder.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class CommentQuantityViewHolder_ViewBinding implements Unbinder {
  private CommentQuantityViewHolder target;

  public CommentQuantityViewHolder_ViewBinding(CommentQuantityViewHolder target, View source) {
    this.target = target;

    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentQuantityViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvImage = null;
    target.tvVideo = null;
    target.tvAdd = null;
  }
}
