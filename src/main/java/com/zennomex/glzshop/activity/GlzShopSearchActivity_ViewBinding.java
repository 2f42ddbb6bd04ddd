/*
 * A ButterKnife binding for the search activity. The constructor finds each view id under a root
 * view and assigns it to the matching activity field. unbind clears those fields and detaches the
 * activity, and it may run only once.
 */
package com.zennomex.glzshop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzshop.R;

public class GlzShopSearchActivity_ViewBinding implements Unbinder {
  private GlzShopSearchActivity target;

  @UiThread
  public GlzShopSearchActivity_ViewBinding(GlzShopSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzShopSearchActivity_ViewBinding(GlzShopSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is only used in that error message.
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
    target.rcvAssociate = Utils.findRequiredViewAsType(source, R.id.rcv_associate, "field 'rcvAssociate'", RecyclerView.class);
    target.rltSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlt_search_history, "field 'rltSearchHistory'", RelativeLayout.class);
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.rlHotSearch = Utils.findRequiredViewAsType(source, R.id.rl_hot_search, "field 'rlHotSearch'", RelativeLayout.class);
    target.rcvHotSearch = Utils.findRequiredViewAsType(source, R.id.rcv_hot_search, "field 'rcvHotSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GlzShopSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.headerSearchBar = null;
    target.rcvAssociate = null;
    target.rltSearchHistory = null;
    target.rcvSearchHistory = null;
    target.rlHotSearch = null;
    target.rcvHotSearch = null;
  }
}
