/*
 * Connects the two annotated fields of FilterCategoryViewHolder to views in its item layout. The
 * constructor runs when that holder binds, and it looks up each view once. unbind later nulls both
 * fields and drops the holder reference, so the binding can be cleared only once.
 */
package com.zennomex.glz.category.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class FilterCategoryViewHolder_ViewBinding implements Unbinder {
  private FilterCategoryViewHolder target;

  public FilterCategoryViewHolder_ViewBinding(FilterCategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type to exist. If one is missing, the quoted
    // field name is used in the error message.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterCategoryViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.ivSelect = null;
  }
}
