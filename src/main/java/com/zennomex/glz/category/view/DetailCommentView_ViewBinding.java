/*
 * Wires DetailCommentView's nine @BindView fields to the views in a given source and nulls them
 * again on unbind. The constructor must run before unbind, and unbind can run only once.
 */
package com.zennomex.glz.category.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class DetailCommentView_ViewBinding implements Unbinder {
  private DetailCommentView target;

  /**
   * The view itself serves as the lookup source, because its layout is inflated into it.
   */
  public DetailCommentView_ViewBinding(DetailCommentView target) {
    this(target, target);
  }

  /**
   * Each lookup goes by id and checks the type. ButterKnife throws when an id is missing or has
   * the wrong type, and the quoted field name appears in that error.
   */
  public DetailCommentView_ViewBinding(DetailCommentView target, View source) {
    this.target = target;

    target.cstContainer = Utils.findRequiredViewAsType(source, R.id.cst_container, "field 'cstContainer'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.lytCommentScore = Utils.findRequiredViewAsType(source, R.id.lyt_comment_score, "field 'lytCommentScore'", LinearLayout.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvSelectedSpecs = Utils.findRequiredViewAsType(source, R.id.tv_selected_specs, "field 'tvSelectedSpecs'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.gytMedia = Utils.findRequiredViewAsType(source, R.id.gyt_media, "field 'gytMedia'", GridLayout.class);
    target.lytRepeat = Utils.findRequiredViewAsType(source, R.id.lyt_repeat, "field 'lytRepeat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailCommentView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the view.
    this.target = null;

    target.cstContainer = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.lytCommentScore = null;
    target.tvCommentTime = null;
    target.tvSelectedSpecs = null;
    target.tvCommentContent = null;
    target.gytMedia = null;
    target.lytRepeat = null;
  }
}
