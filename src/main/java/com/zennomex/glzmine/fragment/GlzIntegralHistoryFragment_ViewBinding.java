/*
 * Copies the four required views of the point-history layout into the fragment's fields and clears
 * them again in unbind. No click handlers are bound, so unbind only needs to null the fields. Like
 * the other bindings, it must be unbound exactly once.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzIntegralHistoryFragment_ViewBinding implements Unbinder {
  private GlzIntegralHistoryFragment target;

  public GlzIntegralHistoryFragment_ViewBinding(GlzIntegralHistoryFragment target, View source) {
    this.target = target;

    target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
    target.rcvHistory = Utils.findRequiredViewAsType(source, R.id.rcv_history_list, "field 'rcvHistory'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzIntegralHistoryFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlHistory = null;
    target.rcvHistory = null;
    target.emptyView = null;
    target.evNet = null;
  }
}
