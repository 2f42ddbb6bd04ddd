/*
 * Assigns the comment/consult holder's ten view fields from a source view, and nulls them in
 * unbind so the holder no longer refers to those views once the binding is released. The
 * constructor runs on the UI thread and needs a view tree that contains every listed id.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class DetailCommentConsultViewHolder_ViewBinding implements Unbinder {
  private DetailCommentConsultViewHolder target;

  @UiThread
  public DetailCommentConsultViewHolder_ViewBinding(DetailCommentConsultViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the given class. Construction therefore stops at the first missing view, and the fields
    // after it stay unset.
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvNoCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_no_comment_tip, "field 'tvNoCommentTip'", TextView.class);
    target.lytComment = Utils.findRequiredViewAsType(source, R.id.lyt_comment, "field 'lytComment'", LinearLayout.class);
    target.tvAllComments = Utils.findRequiredViewAsType(source, R.id.tv_all_comments, "field 'tvAllComments'", TextView.class);
    target.tvConsultTitle = Utils.findRequiredViewAsType(source, R.id.tv_consult_title, "field 'tvConsultTitle'", TextView.class);
    target.tvNoConsultTip = Utils.findRequiredViewAsType(source, R.id.tv_no_consult_tip, "field 'tvNoConsultTip'", TextView.class);
    target.lytConsult = Utils.findRequiredViewAsType(source, R.id.lyt_consult, "field 'lytConsult'", LinearLayout.class);
    target.ivCommentArrow = Utils.findRequiredViewAsType(source, R.id.iv_comment_arrow, "field 'ivCommentArrow'", ImageView.class);
    target.rltCommentTitle = Utils.findRequiredViewAsType(source, R.id.rlt_comment_title, "field 'rltCommentTitle'", RelativeLayout.class);
    target.rltConsultTitle = Utils.findRequiredViewAsType(source, R.id.rlt_consult_title, "field 'rltConsultTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DetailCommentConsultViewHolder target = this.target;
    // A cleared binding has a null target, so calling unbind a second time throws rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding stops holding
    // the holder even while the fields are still being nulled.
    this.target = null;

    target.tvCommentTitle = null;
    target.tvNoCommentTip = null;
    target.lytComment = null;
    target.tvAllComments = null;
    target.tvConsultTitle = null;
    target.tvNoConsultTip = null;
    target.lytConsult = null;
    target.ivCommentArrow = null;
    target.rltCommentTitle = null;
    target.rltConsultTitle = null;
  }
}
