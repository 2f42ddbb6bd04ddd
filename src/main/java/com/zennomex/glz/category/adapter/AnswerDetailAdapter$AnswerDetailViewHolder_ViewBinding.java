/*
 * Fills the six view fields of an AnswerDetailViewHolder from a row's root view and clears them
 * again on unbind(). Each lookup is required: an id that is not found in the row, or a view whose
 * class differs from the field's, throws instead of leaving the field null.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class AnswerDetailAdapter$AnswerDetailViewHolder_ViewBinding implements Unbinder {
    private AnswerDetailAdapter.AnswerDetailViewHolder target;

    public AnswerDetailAdapter$AnswerDetailViewHolder_ViewBinding(AnswerDetailAdapter.AnswerDetailViewHolder target, View source) {
        this.target = target;

        target.tvAnswerByUser = Utils.findRequiredViewAsType(source, R.id.tv_answer_by_user, "field 'tvAnswerByUser'", TextView.class);
        target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
        // vDividerBottom is used only as a plain View, so no cast to a subclass is needed.
        target.vDividerBottom = Utils.findRequiredView(source, R.id.v_divider_bottom, "field 'vDividerBottom'");
        target.rltAnswer = Utils.findRequiredViewAsType(source, R.id.rlt_answer, "field 'rltAnswer'", RelativeLayout.class);
        target.lytCantAnswerTip = Utils.findRequiredViewAsType(source, R.id.lyt_cant_answer_tip, "field 'lytCantAnswerTip'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AnswerDetailAdapter.AnswerDetailViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind() hit the check above and throw, rather than
        // run again.
        this.target = null;

        target.tvAnswerByUser = null;
        target.tvAnswerTime = null;
        target.tvAnswerContent = null;
        target.vDividerBottom = null;
        target.rltAnswer = null;
        target.lytCantAnswerTip = null;
    }
}
