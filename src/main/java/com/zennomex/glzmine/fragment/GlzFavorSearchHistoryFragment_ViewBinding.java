/*
 * Binds the favourite search history fragment's header bar, search bar, history container and
 * history list from the inflated source view, and routes clicks on the clear icon to
 * onHistoryClear. The clear icon is kept in a field so unbind can detach its listener, and then
 * every bound field is nulled.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzmine.R;

public class GlzFavorSearchHistoryFragment_ViewBinding implements Unbinder {
  private GlzFavorSearchHistoryFragment target;

  private View ivHistoryClearView;

  public GlzFavorSearchHistoryFragment_ViewBinding(final GlzFavorSearchHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
    target.rltSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlt_search_history, "field 'rltSearchHistory'", RelativeLayout.class);
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    // Only a click is bound for this id, so it is looked up without a type check and kept in
    // ivHistoryClearView.
    view = Utils.findRequiredView(source, R.id.iv_history_clear, "method 'onHistoryClear'");
    ivHistoryClearView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onHistoryClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClear();
      }
    });
  }

  @Override
  public void unbind() {
    GlzFavorSearchHistoryFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.headerSearchBar = null;
    target.rltSearchHistory = null;
    target.rcvSearchHistory = null;

    ivHistoryClearView.setOnClickListener(null);
    ivHistoryClearView = null;
  }
}
