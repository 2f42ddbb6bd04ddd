/*
 * Assigns seven child views of CommentHeaderBar from the given source view by id, and each lookup
 * fails if its id is absent; unbind sets all seven fields back to null. The two-argument
 * constructor lets the views be found under a root other than the target, while the one-argument
 * form searches the target itself. After unbind the target reference is gone, so any further
 * unbind throws IllegalStateException.
 */
package com.zennomex.glzbaselibrary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class CommentHeaderBar_ViewBinding implements Unbinder {
  private CommentHeaderBar target;

  public CommentHeaderBar_ViewBinding(CommentHeaderBar target) {
    this(target, target);
  }

  public CommentHeaderBar_ViewBinding(CommentHeaderBar target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewCount is kept as a plain View, so no type cast is applied to it.
    target.viewCount = Utils.findRequiredView(source, R.id.view_count, "field 'viewCount'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentHeaderBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.viewCount = null;
    target.tvRight = null;
  }
}
