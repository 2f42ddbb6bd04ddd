/*
 * Fills a ConsultViewHolder's view fields from its inflated row and clears them again. The
 * constructor looks up each of the eight ids in the source view and stores the cast result on the
 * holder. unbind() then nulls those same fields, so every field assigned in the constructor needs
 * a matching clear in unbind().
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class ConsultListAdapter$ConsultViewHolder_ViewBinding implements Unbinder {
    private ConsultListAdapter.ConsultViewHolder target;

    /**
     * The source must contain every id listed here with a matching view type;
     * findRequiredViewAsType throws otherwise, and its message includes the quoted field name.
     */
    public ConsultListAdapter$ConsultViewHolder_ViewBinding(ConsultListAdapter.ConsultViewHolder target, View source) {
        this.target = target;

        target.tvQuestionByUser = Utils.findRequiredViewAsType(source, R.id.tv_question_by_user, "field 'tvQuestionByUser'", TextView.class);
        target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
        target.lytQuestionContent = Utils.findRequiredViewAsType(source, R.id.lyt_question_content, "field 'lytQuestionContent'", LinearLayout.class);
        target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
        target.lytAnswerContent = Utils.findRequiredViewAsType(source, R.id.lyt_answer_content, "field 'lytAnswerContent'", LinearLayout.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        target.lytAnswerBtn = Utils.findRequiredViewAsType(source, R.id.lyt_answer_btn, "field 'lytAnswerBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ConsultListAdapter.ConsultViewHolder target = this.target;
        // A second unbind() fails loudly instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call fails at the null check
        // above.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views once bindings are
        // released.
        target.tvQuestionByUser = null;
        target.tvQuestionTime = null;
        target.lytQuestionContent = null;
        target.tvQuestionContent = null;
        target.lytAnswerContent = null;
        target.tvAnswerContent = null;
        target.tvAnswerCount = null;
        target.lytAnswerBtn = null;
    }
}
