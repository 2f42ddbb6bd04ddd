/*
 * Fills GlzAfterSaleListFragment's four view fields from the given root view by ID, and sets them
 * back to null on unbind.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzorder.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzAfterSaleListFragment_ViewBinding implements Unbinder {
  private GlzAfterSaleListFragment target;

  public GlzAfterSaleListFragment_ViewBinding(GlzAfterSaleListFragment target, View source) {
    this.target = target;

    // A view that is missing or of another type raises an exception naming the field.
    target.srlAfterSales = Utils.findRequiredViewAsType(source, R.id.srl_after_sales, "field 'srlAfterSales'", SmartRefreshLayout.class);
    target.rcvAfterSales = Utils.findRequiredViewAsType(source, R.id.rcv_after_sales, "field 'rcvAfterSales'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzAfterSaleListFragment target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlAfterSales = null;
    target.rcvAfterSales = null;
    target.emptyView = null;
    target.evNet = null;
  }
}
