/*
 * Binds the four views of one after-sales goods row to the fields of AfterSalesGoodsView and later
 * clears them. The constructor looks each view up by id under a root view and casts it to the
 * field's type. A view missing from the layout makes the lookup throw. unbind() then nulls every
 * field and may run only once.
 */
package com.zennomex.glzorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzAfterSalesListAdapter$AfterSalesGoodsView_ViewBinding implements Unbinder {
  private GlzAfterSalesListAdapter.AfterSalesGoodsView target;

  @UiThread
  public GlzAfterSalesListAdapter$AfterSalesGoodsView_ViewBinding(
      GlzAfterSalesListAdapter.AfterSalesGoodsView target) {
    // The goods row is itself the layout root, so the view is used both as the target and as the
    // root to search.
    this(target, target);
  }

  @UiThread
  public GlzAfterSalesListAdapter$AfterSalesGoodsView_ViewBinding(
      GlzAfterSalesListAdapter.AfterSalesGoodsView target, View source) {
    this.target = target;

    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsSpecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_specs, "field 'tvGoodsSpecs'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzAfterSalesListAdapter.AfterSalesGoodsView target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsIcon = null;
    target.tvGoodsTitle = null;
    target.tvGoodsSpecs = null;
    target.tvGoodsNum = null;
  }
}
