/*
 * Binds GlzConsultDetailFragment's eight view fields by resource id and wires the answer text
 * view's click to onAnswerQuestionClick. The click goes through ButterKnife's
 * DebouncingOnClickListener, which suppresses repeat clicks arriving in quick succession. unbind
 * nulls the target and every field, then detaches the click listener. It can run only once, and a
 * second call throws IllegalStateException.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;

public class GlzConsultDetailFragment_ViewBinding implements Unbinder {
  private GlzConsultDetailFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after target.tvAnswerQuestion is
   * nulled.
   */
  private View tvAnswerQuestionView;

  public GlzConsultDetailFragment_ViewBinding(final GlzConsultDetailFragment target,
      View source) {
    this.target = target;

    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.tvQuestionByUser = Utils.findRequiredViewAsType(source, R.id.tv_question_by_user, "field 'tvQuestionByUser'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.rcvAnswerDetail = Utils.findRequiredViewAsType(source, R.id.rcv_answer_detail, "field 'rcvAnswerDetail'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_answer_question, "field 'tvAnswerQuestion' and method 'onAnswerQuestionClick'");
    target.tvAnswerQuestion = Utils.castView(view, R.id.tv_answer_question, "field 'tvAnswerQuestion'", TextView.class);
    tvAnswerQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzConsultDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.tvQuestionByUser = null;
    target.tvQuestionTime = null;
    target.tvQuestionContent = null;
    target.tvAnswerCount = null;
    target.rcvAnswerDetail = null;
    target.emptyView = null;
    target.tvAnswerQuestion = null;

    // Detaching the listener stops the view from calling into the fragment after unbinding.
    tvAnswerQuestionView.setOnClickListener(null);
    tvAnswerQuestionView = null;
  }
}
