/*
 * Binds the fragment's two RecyclerView fields to the views with matching ids inside the given
 * root view, and sets them back to null when unbound.
 */
package com.zennomex.glzshop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class GlzShopCategoryFragment_ViewBinding implements Unbinder {
  private GlzShopCategoryFragment target;

  public GlzShopCategoryFragment_ViewBinding(GlzShopCategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.rcvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.rcv_category_title, "field 'rcvCategoryTitle'", RecyclerView.class);
    target.rcvCategoryContent = Utils.findRequiredViewAsType(source, R.id.rcv_category_content, "field 'rcvCategoryContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GlzShopCategoryFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCategoryTitle = null;
    target.rcvCategoryContent = null;
  }
}
