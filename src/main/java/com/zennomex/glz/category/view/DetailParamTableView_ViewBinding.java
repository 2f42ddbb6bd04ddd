/*
 * Binds DetailParamTableView's key and value text views from a source view and clears them on
 * unbind, which may run only once.
 */
package com.zennomex.glz.category.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class DetailParamTableView_ViewBinding implements Unbinder {
  private DetailParamTableView target;

  public DetailParamTableView_ViewBinding(DetailParamTableView target) {
    this(target, target);
  }

  /**
   * Both lookups throw through ButterKnife if the id is missing or is not a TextView.
   */
  public DetailParamTableView_ViewBinding(DetailParamTableView target, View source) {
    this.target = target;

    target.tvAttrKey = Utils.findRequiredViewAsType(source, R.id.tv_attr_key, "field 'tvAttrKey'", TextView.class);
    target.tvAttrValue = Utils.findRequiredViewAsType(source, R.id.tv_attr_value, "field 'tvAttrValue'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailParamTableView target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttrKey = null;
    target.tvAttrValue = null;
  }
}
