/*
 * Fills the five view fields of GlzRpFragment by id from the given root view, including the
 * progress view and the network error view, and unbind clears them again.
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

public class GlzRpFragment_ViewBinding implements Unbinder {
  private GlzRpFragment target;

  @UiThread
  public GlzRpFragment_ViewBinding(GlzRpFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has a different type, so
    // the layout must hold all five views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRedPacket = Utils.findRequiredViewAsType(source, R.id.rv_red_packet, "field 'rvRedPacket'", RecyclerView.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'commonEmptyView'", CommonEmptyView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzRpFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no references to views that have been destroyed.
    target.refreshLayout = null;
    target.rvRedPacket = null;
    target.commonEmptyView = null;
    target.evNet = null;
    target.progressView = null;
  }
}
