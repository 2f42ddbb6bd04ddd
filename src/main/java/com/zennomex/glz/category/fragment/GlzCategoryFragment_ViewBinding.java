/*
 * Binds the five GlzCategoryFragment view fields by resource id when constructed and nulls them in
 * unbind. findRequiredViewAsType fails when a view is missing or has the wrong type, and its
 * message names the field.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;

public class GlzCategoryFragment_ViewBinding implements Unbinder {
  private GlzCategoryFragment target;

  /**
   * source is the inflated layout root that every id is looked up in.
   */
  public GlzCategoryFragment_ViewBinding(GlzCategoryFragment target, View source) {
    this.target = target;

    target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
    target.rcvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.rcv_category_title, "field 'rcvCategoryTitle'", RecyclerView.class);
    target.rcvCategoryContent = Utils.findRequiredViewAsType(source, R.id.rcv_category_content, "field 'rcvCategoryContent'", RecyclerView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.container_rl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'container_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GlzCategoryFragment target = this.target;
    // The target reference is cleared before the fields, so unbind works once and a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old views be released while the fragment instance
    // stays alive.
    target.headerSearchBar = null;
    target.rcvCategoryTitle = null;
    target.rcvCategoryContent = null;
    target.evNet = null;
    target.container_rl = null;
  }
}
