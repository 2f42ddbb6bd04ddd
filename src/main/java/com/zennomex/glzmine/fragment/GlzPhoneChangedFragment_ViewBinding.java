/*
 * Connects GlzPhoneChangedFragment to its layout. The constructor stores the required
 * CommentHeaderBar on the fragment and attaches a debounced listener to tv_know that calls
 * onKnowClick. The tv_know view is kept in a field only so unbind can detach that listener. unbind
 * clears the header bar field and the listener once; a second call throws IllegalStateException.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzPhoneChangedFragment_ViewBinding implements Unbinder {
  private GlzPhoneChangedFragment target;

  private View view2131429415;

  public GlzPhoneChangedFragment_ViewBinding(final GlzPhoneChangedFragment target,
      View source) {
    this.target = target;

    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    // tv_know is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onKnowClick'");
    view2131429415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzPhoneChangedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // captured target.
    view2131429415.setOnClickListener(null);
    view2131429415 = null;
  }
}
