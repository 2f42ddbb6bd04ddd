/*
 * Attaches the child views of one followed-shop row to the fields of a
 * `FavorAdapter.FavorShopViewHolder` and detaches them again. The constructor finds each required
 * view in `source` by id and assigns it; most lookups also check the view's class. `unbind` clears
 * every field it set and empties its own reference to the holder. It may run only once; a repeated
 * call throws.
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

public class FavorAdapter$FavorShopViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`, and null after it, which makes a second `unbind` an
   * error.
   */
  private FavorAdapter.FavorShopViewHolder target;

  public FavorAdapter$FavorShopViewHolder_ViewBinding(FavorAdapter.FavorShopViewHolder target,
      View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivSelfSales = Utils.findRequiredViewAsType(source, R.id.iv_self_sales, "field 'ivSelfSales'", ImageView.class);
    // `viewMasked` is a plain `View` field, so it uses the lookup without a type cast.
    target.viewMasked = Utils.findRequiredView(source, R.id.view_masked, "field 'viewMasked'");
    target.ivClosedShop = Utils.findRequiredViewAsType(source, R.id.iv_closed_shop, "field 'ivClosedShop'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvFavorNum = Utils.findRequiredViewAsType(source, R.id.tv_favor_num, "field 'tvFavorNum'", TextView.class);
    target.longClickView = Utils.findRequiredViewAsType(source, R.id.long_click_view, "field 'longClickView'", CommonLongClickView.class);
    target.rltSelect = Utils.findRequiredViewAsType(source, R.id.rlt_select, "field 'rltSelect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FavorAdapter.FavorShopViewHolder target = this.target;
    // Guards against clearing twice; the holder's fields are only nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivIcon = null;
    target.tvShopName = null;
    target.ivSelfSales = null;
    target.viewMasked = null;
    target.ivClosedShop = null;
    target.ivSelect = null;
    target.tvFavorNum = null;
    target.longClickView = null;
    target.rltSelect = null;
  }
}
