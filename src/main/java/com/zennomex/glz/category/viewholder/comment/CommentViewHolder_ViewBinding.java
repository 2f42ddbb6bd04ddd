/*
 * Looks up each of the thirteen views of a comment row and assigns them to the matching
 * CommentViewHolder fields; unbind later clears them all. The lookups use R ids. The holder's
 * annotations use R2 ids, which ButterKnife needs because R ids in a library module are not
 * compile-time constants.
 */
package com.zennomex.glz.category.viewholder.comment;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glz.category.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the item layout or the view has a different type. A layout change therefore surfaces here,
    // at bind time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.lytScore = Utils.findRequiredViewAsType(source, R.id.lyt_comment_score, "field 'lytScore'", LinearLayout.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_selected_specs, "field 'tvSpecs'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvContent'", TextView.class);
    target.gytMedia = Utils.findRequiredViewAsType(source, R.id.gyt_media, "field 'gytMedia'", GridLayout.class);
    target.lytRepeat = Utils.findRequiredViewAsType(source, R.id.lyt_repeat, "field 'lytRepeat'", LinearLayout.class);
    target.tvRepeatContent = Utils.findRequiredViewAsType(source, R.id.tv_repeat_content, "field 'tvRepeatContent'", TextView.class);
    target.tvRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tvRepeatTitle'", TextView.class);
    target.lytReview = Utils.findRequiredViewAsType(source, R.id.lyt_review, "field 'lytReview'", LinearLayout.class);
    target.tvReviewContent = Utils.findRequiredViewAsType(source, R.id.tv_review_content, "field 'tvReviewContent'", TextView.class);
    target.gytReviewMedia = Utils.findRequiredViewAsType(source, R.id.gyt_review_media, "field 'gytReviewMedia'", GridLayout.class);
  }

  @Override
  public void unbind() {
    CommentViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws. That includes a call made
    // while this one is still running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of them through the holder fails
    // with a NullPointerException.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.lytScore = null;
    target.tvCommentTime = null;
    target.tvSpecs = null;
    target.tvContent = null;
    target.gytMedia = null;
    target.lytRepeat = null;
    target.tvRepeatContent = null;
    target.tvRepeatTitle = null;
    target.lytReview = null;
    target.tvReviewContent = null;
    target.gytReviewMedia = null;
  }
}
