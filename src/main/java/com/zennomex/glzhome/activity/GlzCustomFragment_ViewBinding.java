/*
 * Links each @BindView field of the fragment to its view in the inflated layout, then sets them
 * all back to null when unbound.
 */
package com.zennomex.glzhome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzCustomFragment_ViewBinding implements Unbinder {
  private GlzCustomFragment target;

  /**
   * Each lookup is required, so a layout missing one of these ids throws and names the field in
   * the message.
   */
  public GlzCustomFragment_ViewBinding(GlzCustomFragment target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.rltCompent = Utils.findRequiredViewAsType(source, R.id.rlt_compent, "field 'rltCompent'", RelativeLayout.class);
    target.ivCompentBg = Utils.findRequiredViewAsType(source, R.id.iv_compent_bg, "field 'ivCompentBg'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.rvCustom = Utils.findRequiredViewAsType(source, R.id.rv_custom, "field 'rvCustom'", ParentRecyclerView.class);
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.emptyBar = Utils.findRequiredView(source, R.id.empty_bar_view, "field 'emptyBar'");
    target.rlRichText = Utils.findRequiredViewAsType(source, R.id.rl_richText, "field 'rlRichText'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GlzCustomFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.rltCompent = null;
    target.ivCompentBg = null;
    target.refreshlayout = null;
    target.rvCustom = null;
    target.chbar = null;
    target.emptyBar = null;
    target.rlRichText = null;
  }
}
