/*
 * Binds DetailConsultView's two text fields from a source view and clears them on unbind, which
 * may run only once.
 */
package com.zennomex.glz.category.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class DetailConsultView_ViewBinding implements Unbinder {
  private DetailConsultView target;

  public DetailConsultView_ViewBinding(DetailConsultView target) {
    this(target, target);
  }

  /**
   * Both lookups throw through ButterKnife if the id is missing or is not a TextView.
   */
  public DetailConsultView_ViewBinding(DetailConsultView target, View source) {
    this.target = target;

    target.tvConsult = Utils.findRequiredViewAsType(source, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailConsultView target = this.target;
    // Calling unbind again after the bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsult = null;
    target.tvAnswerCount = null;
  }
}
