/*
 * Assigns GlzInfoTableActivity's headerBar and tblInfo fields through ButterKnife and clears them
 * on unbind. Binding fails if either view is absent or of another type.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzInfoTableActivity_ViewBinding implements Unbinder {
  private GlzInfoTableActivity target;

  public GlzInfoTableActivity_ViewBinding(GlzInfoTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzInfoTableActivity_ViewBinding(GlzInfoTableActivity target, View source) {
    this.target = target;

    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.tblInfo = Utils.findRequiredViewAsType(source, R.id.tbl_info, "field 'tblInfo'", TableLayout.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated unbind throws instead of
    // clearing twice.
    GlzInfoTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.tblInfo = null;
  }
}
