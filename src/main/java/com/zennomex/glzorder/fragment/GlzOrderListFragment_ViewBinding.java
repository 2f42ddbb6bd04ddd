/*
 * Fills the fragment's annotated view fields from the inflated layout, each lookup failing if its
 * view is missing or of the wrong type, and clears them again on unbind.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzorder.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzOrderListFragment_ViewBinding implements Unbinder {
  private GlzOrderListFragment target;

  public GlzOrderListFragment_ViewBinding(GlzOrderListFragment target, View source) {
    this.target = target;

    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
    target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzOrderListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old layout's views.
    target.srlOrder = null;
    target.rcvOrder = null;
    target.emptyView = null;
    target.progressView = null;
    target.evNet = null;
  }
}
