package com.zennomex.glzmine.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzBankBranchDialog_ViewBinding implements Unbinder {
  private GlzBankBranchDialog target;

  /**
   * All three views are required. headerSearchBar is looked up by an id from
   * com.zennomex.glz.category.R instead of this module's R, so that id must match the inflated layout.
   */
  public GlzBankBranchDialog_ViewBinding(GlzBankBranchDialog target, View source) {
    this.target = target;

    target.rcvBankBarnch = Utils.findRequiredViewAsType(source, R.id.rcv_bank_barnch, "field 'rcvBankBarnch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headerSearchBar = Utils.findRequiredViewAsType(source, com.zennomex.glz.category.R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
  }

  /**
   * Calling unbind twice throws. Clearing the fields drops the dialog's view references.
   */
  @Override
  public void unbind() {
    GlzBankBranchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBankBarnch = null;
    target.refreshLayout = null;
    target.headerSearchBar = null;
  }
}
