/*
 * Binds the cancel agreement fragment's fields to views by id. Taps on the link and submit views
 * go to goLink and requestCancel through debouncing listeners. The constructor must run on the
 * inflated root before those fields are used. unbind clears the fields and listeners and can run
 * only once.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzAccountCancelFragment_ViewBinding implements Unbinder {
  private GlzAccountCancelFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view7f0b0829;

  private View view7f0b08ff;

  public GlzAccountCancelFragment_ViewBinding(final GlzAccountCancelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so layout
    // changes must keep these ids and types.
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.cbNotice = Utils.findRequiredViewAsType(source, R.id.cb_notice, "field 'cbNotice'", CheckBox.class);
    target.rlRichtext = Utils.findRequiredViewAsType(source, R.id.rl_richText, "field 'rlRichtext'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'goLink'");
    view7f0b0829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'requestCancel'");
    view7f0b08ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCancel();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAccountCancelFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.cbNotice = null;
    target.rlRichtext = null;

    view7f0b0829.setOnClickListener(null);
    view7f0b0829 = null;
    view7f0b08ff.setOnClickListener(null);
    view7f0b08ff = null;
  }
}
