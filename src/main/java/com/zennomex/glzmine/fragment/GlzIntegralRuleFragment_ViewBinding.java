/*
 * Copies the four required views of the exchange-rules layout into the fragment's fields and
 * clears them in unbind. Each lookup fails with an error naming the field if the id is missing or
 * has another type. No listeners are attached here; the fragment sets its own.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzIntegralRuleFragment_ViewBinding implements Unbinder {
  private GlzIntegralRuleFragment target;

  public GlzIntegralRuleFragment_ViewBinding(GlzIntegralRuleFragment target, View source) {
    this.target = target;

    target.rcvRule = Utils.findRequiredViewAsType(source, R.id.rcv_rule_list, "field 'rcvRule'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GlzIntegralRuleFragment target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRule = null;
    target.emptyView = null;
    target.evNet = null;
    target.refreshLayout = null;
  }
}
