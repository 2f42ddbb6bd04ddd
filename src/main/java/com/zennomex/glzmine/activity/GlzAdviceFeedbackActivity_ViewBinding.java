/*
 * Connects GlzAdviceFeedbackActivity's four view fields to the layout by id and wires three
 * clickable views to onSelectType, onSubmit and onToHome. Each listener is debounced against rapid
 * repeat taps. unbind nulls the fields, detaches all three listeners, and throws if it is called a
 * second time.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzAdviceFeedbackActivity_ViewBinding implements Unbinder {
  private GlzAdviceFeedbackActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View rlAdviceTypeView;

  private View tvSubmitView;

  private View tvToHomeView;

  public GlzAdviceFeedbackActivity_ViewBinding(GlzAdviceFeedbackActivity target) {
    // With only an activity given, its window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GlzAdviceFeedbackActivity_ViewBinding(final GlzAdviceFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAdviceType = Utils.findRequiredViewAsType(source, R.id.tv_advice_type, "field 'tvAdviceType'", TextView.class);
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    target.llAdviceSubmit = Utils.findRequiredViewAsType(source, R.id.ll_advice_submit, "field 'llAdviceSubmit'", LinearLayout.class);
    target.llAdviceSubmitSuccess = Utils.findRequiredViewAsType(source, R.id.ll_advice_submit_success, "field 'llAdviceSubmitSuccess'", LinearLayout.class);
    // The type row has no field of its own and is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.rl_advice_type, "method 'onSelectType'");
    rlAdviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_home, "method 'onToHome'");
    tvToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToHome();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAdviceFeedbackActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdviceType = null;
    target.etAdvice = null;
    target.llAdviceSubmit = null;
    target.llAdviceSubmitSuccess = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    rlAdviceTypeView.setOnClickListener(null);
    rlAdviceTypeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvToHomeView.setOnClickListener(null);
    tvToHomeView = null;
  }
}
