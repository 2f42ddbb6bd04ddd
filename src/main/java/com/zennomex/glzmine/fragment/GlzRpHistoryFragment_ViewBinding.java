/*
 * Wires GlzRpHistoryFragment's five view fields from a source view. The constructor looks up each
 * field by id with findRequiredViewAsType, which requires the view to exist and to have the
 * expected type. unbind sets every field back to null and drops the target reference.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzRpHistoryFragment_ViewBinding implements Unbinder {
  private GlzRpHistoryFragment target;

  @UiThread
  public GlzRpHistoryFragment_ViewBinding(GlzRpHistoryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRedPacket = Utils.findRequiredViewAsType(source, R.id.rv_red_packet, "field 'rvRedPacket'", RecyclerView.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'commonEmptyView'", CommonEmptyView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzRpHistoryFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRedPacket = null;
    target.commonEmptyView = null;
    target.evNet = null;
    target.progressView = null;
  }
}
