/*
 * Binds GlzPrivacyPolicyFragment to its layout. It stores the privacy TextView in the fragment and
 * attaches debounced click listeners that call onDisagreeClick and onAgreeClick. The clicked views
 * are kept in view7f0b03c5 and view7f0b03a2 so unbind can detach their listeners. unbind clears
 * everything once and throws IllegalStateException if called again.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzPrivacyPolicyFragment_ViewBinding implements Unbinder {
  private GlzPrivacyPolicyFragment target;

  private View view7f0b03c5;

  private View view7f0b03a2;

  public GlzPrivacyPolicyFragment_ViewBinding(final GlzPrivacyPolicyFragment target, View source) {
    this.target = target;

    target.tvPrivacyTxt = Utils.findRequiredViewAsType(source, R.id.tv_privacy_txt, "field 'tvPrivacyTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onDisagreeClick'");
    view7f0b03c5 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisagreeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onAgreeClick'");
    view7f0b03a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzPrivacyPolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyTxt = null;

    // Detaching the listeners drops their references to the fragment.
    view7f0b03c5.setOnClickListener(null);
    view7f0b03c5 = null;
    view7f0b03a2.setOnClickListener(null);
    view7f0b03a2 = null;
  }
}
