/*
 * Connects GlzConsultPublishFragment to its inflated layout. The constructor looks up each
 * required view by id and assigns it to the fragment's fields. It also routes text changes in the
 * content box to onQuestionContentChange and clicks on the publish button to onPublish. unbind
 * reverses all of this once, clearing the fragment's fields and detaching the watcher and click
 * listener so the views no longer call into the fragment.
 */
package com.zennomex.glz.category.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;

public class GlzConsultPublishFragment_ViewBinding implements Unbinder {
    private GlzConsultPublishFragment target;

    /**
     * Kept so unbind can detach the watcher and click listener from the same views they were added
     * to.
     */
    private View etContentView;
    private TextWatcher etContentTextWatcher;
    private View tvPublishView;

    public GlzConsultPublishFragment_ViewBinding(final GlzConsultPublishFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw IllegalStateException if the view is missing or has
        // the wrong type, and the description string names the field in that error.
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
        View view;
        // The content view is looked up once and serves both the field and the text watcher, so
        // the description names both.
        view = Utils.findRequiredView(source, R.id.et_question_content, "field 'etContent' and method 'onQuestionContentChange'");
        target.etContent = Utils.castView(view, R.id.et_question_content, "field 'etContent'", EditText.class);
        etContentView = view;
        // Only onTextChanged forwards to the fragment, matching its TEXT_CHANGED binding; the
        // other two callbacks do nothing.
        etContentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onQuestionContentChange(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etContentTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onPublish'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        tvPublishView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its posted
        // re-enable, which limits double taps; onPublish's released flag covers later repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPublish();
            }
        });
        target.rltQuestionPublish = Utils.findRequiredViewAsType(source, R.id.rlt_question_publish, "field 'rltQuestionPublish'", RelativeLayout.class);
        target.rltAnswerPublish = Utils.findRequiredViewAsType(source, R.id.rlt_answer_publish, "field 'rltAnswerPublish'", RelativeLayout.class);
        target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvQuestionUser = Utils.findRequiredViewAsType(source, R.id.tv_question_user, "field 'tvQuestionUser'", TextView.class);
        target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
        target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    }

    @Override
    public void unbind() {
        GlzConsultPublishFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views while the fragment object lives on.
        target.headerBar = null;
        target.etContent = null;
        target.tvPublish = null;
        target.rltQuestionPublish = null;
        target.rltAnswerPublish = null;
        target.ivGoodsIcon = null;
        target.tvGoodsTitle = null;
        target.tvQuestionUser = null;
        target.tvQuestionTime = null;
        target.tvQuestionContent = null;

        ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
        etContentTextWatcher = null;
        etContentView = null;
        // Clearing the click listener drops the anonymous listener, which holds a reference to the
        // fragment.
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;
    }
}
