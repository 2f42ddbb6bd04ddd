/*
 * Binds the six views that GlzHomeCustomFragment declares with @BindView, finding each by id in
 * the inflated layout; unbind sets them back to null. Unlike the employee-purchase binding, it
 * sets no status bar or header bar field.
 */
package com.zennomex.glzhome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzhome.R;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzHomeCustomFragment_ViewBinding implements Unbinder {
  private GlzHomeCustomFragment target;

  /**
   * A lookup throws when an id is absent from source and names the field in the message, so the
   * layout must contain every one of these ids.
   */
  public GlzHomeCustomFragment_ViewBinding(GlzHomeCustomFragment target, View source) {
    this.target = target;

    target.rltCompent = Utils.findRequiredViewAsType(source, R.id.rlt_compent, "field 'rltCompent'", RelativeLayout.class);
    target.ivCompentBg = Utils.findRequiredViewAsType(source, R.id.iv_compent_bg, "field 'ivCompentBg'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.rvCustom = Utils.findRequiredViewAsType(source, R.id.rv_custom, "field 'rvCustom'", ParentRecyclerView.class);
    target.emptyBar = Utils.findRequiredView(source, R.id.empty_bar_view, "field 'emptyBar'");
    target.rlRichText = Utils.findRequiredViewAsType(source, R.id.rl_richText, "field 'rlRichText'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GlzHomeCustomFragment target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltCompent = null;
    target.ivCompentBg = null;
    target.refreshlayout = null;
    target.rvCustom = null;
    target.emptyBar = null;
    target.rlRichText = null;
  }
}
