/*
 * Binds GlzAlterDoneActivity's header bar and sends clicks on the tv_go_login view to its
 * onKnowClick method. The one-argument constructor looks views up in the activity window's decor
 * view. unbind clears the field and the click listener, and may run only once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzAlterDoneActivity_ViewBinding implements Unbinder {
  private GlzAlterDoneActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131428067;

  public GlzAlterDoneActivity_ViewBinding(GlzAlterDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzAlterDoneActivity_ViewBinding(final GlzAlterDoneActivity target, View source) {
    this.target = target;

    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onKnowClick'");
    view2131428067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAlterDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call throw instead of clearing
    // twice.
    this.target = null;

    target.headerBar = null;

    view2131428067.setOnClickListener(null);
    view2131428067 = null;
  }
}
