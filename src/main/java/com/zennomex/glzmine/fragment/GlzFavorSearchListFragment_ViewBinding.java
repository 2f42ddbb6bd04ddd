/*
 * Binds the list fragment's view fields to the views in its inflated layout and clears them again
 * on unbind. The constructor looks up each required view by ID and assigns it to the matching
 * field. Two of the IDs come from the category module's R. unbind nulls every field and refuses a
 * second call.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzFavorSearchListFragment_ViewBinding implements Unbinder {
  private GlzFavorSearchListFragment target;

  public GlzFavorSearchListFragment_ViewBinding(GlzFavorSearchListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from source or has another type; the
    // quoted field name is used in that error message.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
    target.srlFavor = Utils.findRequiredViewAsType(source, R.id.srl_favor, "field 'srlFavor'", SmartRefreshLayout.class);
    target.rcvFavor = Utils.findRequiredViewAsType(source, R.id.rcv_favor, "field 'rcvFavor'", RecyclerView.class);
    target.rltEmptyView = Utils.findRequiredViewAsType(source, com.zennomex.glz.category.R.id.rlt_empty_view, "field 'rltEmptyView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.zennomex.glz.category.R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    GlzFavorSearchListFragment target = this.target;
    // Throws on a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the old view hierarchy after the fragment's views are
    // destroyed.
    target.headerBar = null;
    target.headerSearchBar = null;
    target.srlFavor = null;
    target.rcvFavor = null;
    target.rltEmptyView = null;
    target.emptyView = null;
  }
}
