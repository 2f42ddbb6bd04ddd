/*
 * Connects GlzAddressManageActivity's view fields to the layout's views by id, and wires the
 * create-address button to onCreateAddress. unbind reverses every step, nulling the fields and
 * removing the click listener. An instance can be unbound only once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzAddressManageActivity_ViewBinding implements Unbinder {
  private GlzAddressManageActivity target;

  /**
   * The button view is kept so unbind can detach its listener.
   */
  private View tvCreateAddressView;

  public GlzAddressManageActivity_ViewBinding(GlzAddressManageActivity target) {
    // With only an activity given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GlzAddressManageActivity_ViewBinding(final GlzAddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.rcvAddress = Utils.findRequiredViewAsType(source, R.id.rcv_address, "field 'rcvAddress'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // One lookup serves both the field cast and the click wiring for the create button.
    view = Utils.findRequiredView(source, R.id.tv_create_address, "field 'tvCreateAddress' and method 'onCreateAddress'");
    target.tvCreateAddress = Utils.castView(view, R.id.tv_create_address, "field 'tvCreateAddress'", TextView.class);
    tvCreateAddressView = view;
    // The debouncing listener drops rapid repeat taps before onCreateAddress is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAddress();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GlzAddressManageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.rcvAddress = null;
    target.emptyView = null;
    target.evNet = null;
    target.vDivider = null;
    target.tvCreateAddress = null;
    target.refreshLayout = null;

    // Removing the listener means the button no longer calls into the activity after unbinding.
    tvCreateAddressView.setOnClickListener(null);
    tvCreateAddressView = null;
  }
}
