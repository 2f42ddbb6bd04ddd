/*
 * Fills the three view fields of GlzRebateWithdrawsFragment by id from the given root view, and
 * unbind clears them again.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzRebateWithdrawsFragment_ViewBinding implements Unbinder {
  private GlzRebateWithdrawsFragment target;

  @UiThread
  public GlzRebateWithdrawsFragment_ViewBinding(GlzRebateWithdrawsFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different type, so
    // the layout must contain all three.
    target.srlRebateOrder = Utils.findRequiredViewAsType(source, R.id.srl_rebate_order, "field 'srlRebateOrder'", SmartRefreshLayout.class);
    target.rvRebateOrder = Utils.findRequiredViewAsType(source, R.id.rv_rebate_order, "field 'rvRebateOrder'", RecyclerView.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'commonEmptyView'", CommonEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzRebateWithdrawsFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to the destroyed views.
    target.srlRebateOrder = null;
    target.rvRebateOrder = null;
    target.commonEmptyView = null;
  }
}
