/*
 * Assigns GlzRebateOrderFragment's refresh layout, recycler view and empty view from the source
 * view, and unbind sets them back to null; no click listeners are set.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzRebateOrderFragment_ViewBinding implements Unbinder {
  private GlzRebateOrderFragment target;

  public GlzRebateOrderFragment_ViewBinding(GlzRebateOrderFragment target, View source) {
    this.target = target;

    target.srlRebateOrder = Utils.findRequiredViewAsType(source, R.id.srl_rebate_order, "field 'srlRebateOrder'", SmartRefreshLayout.class);
    target.rvRebateOrder = Utils.findRequiredViewAsType(source, R.id.rv_rebate_order, "field 'rvRebateOrder'", RecyclerView.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'commonEmptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzRebateOrderFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRebateOrder = null;
    target.rvRebateOrder = null;
    target.commonEmptyView = null;
  }
}
