/*
 * Wires the child views of one favourite-product row into the fields of a
 * `FavorAdapter.FavorProductViewHolder`. The constructor looks up each required view in `source`
 * by id, checks its type and stores it in the matching holder field. `unbind` nulls those same
 * fields. Call the constructor once, then `unbind` at most once; a second `unbind` throws because
 * the stored target is already gone.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommonLongClickView;

public class FavorAdapter$FavorProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until `unbind` runs; it is null afterwards, which is how a repeated
   * `unbind` is detected.
   */
  private FavorAdapter.FavorProductViewHolder target;

  public FavorAdapter$FavorProductViewHolder_ViewBinding(FavorAdapter.FavorProductViewHolder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is absent or the view has the wrong class, and the
    // quoted field name is used in that error.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlt_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvOffShelfNoStock = Utils.findRequiredViewAsType(source, R.id.tv_off_shelf_no_stock, "field 'tvOffShelfNoStock'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    target.longClickView = Utils.findRequiredViewAsType(source, R.id.long_click_view, "field 'longClickView'", CommonLongClickView.class);
    target.rltSelect = Utils.findRequiredViewAsType(source, R.id.rlt_select, "field 'rltSelect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FavorAdapter.FavorProductViewHolder target = this.target;
    // The local copy is taken before the field is cleared, so the holder's views can still be
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvUnitPrice = null;
    target.tvAddCart = null;
    target.ivSelect = null;
    target.tvOffShelfNoStock = null;
    target.tvSpecs = null;
    target.longClickView = null;
    target.rltSelect = null;
  }
}
