/*
 * Looks up the four views of GlzSearchResultActivity's layout by id, assigns them to the
 * activity's fields, and nulls them again on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root view.
 */
package com.zennomex.glzshop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzshop.R;

public class GlzSearchResultActivity_ViewBinding implements Unbinder {
  private GlzSearchResultActivity target;

  public GlzSearchResultActivity_ViewBinding(GlzSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzSearchResultActivity_ViewBinding(GlzSearchResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
    target.cartRrl = Utils.findRequiredViewAsType(source, R.id.cart_rrl, "field 'cartRrl'", RoundRelativeLayout.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.cart_num_rtv, "field 'tvCartNum'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    GlzSearchResultActivity target = this.target;
    // A second unbind throws at once, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.headerSearchBar = null;
    target.cartRrl = null;
    target.tvCartNum = null;
  }
}
