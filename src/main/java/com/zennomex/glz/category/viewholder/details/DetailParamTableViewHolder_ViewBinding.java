/*
 * Fills the five public view fields of DetailParamTableViewHolder from an item view using the
 * module's R ids, then clears them again in unbind. No click listeners are involved, so unbinding
 * only resets fields.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class DetailParamTableViewHolder_ViewBinding implements Unbinder {
  private DetailParamTableViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view has another class, so a bad
   * layout stops construction at that field.
   */
  public DetailParamTableViewHolder_ViewBinding(DetailParamTableViewHolder target, View source) {
    this.target = target;

    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.tblParams = Utils.findRequiredViewAsType(source, R.id.tbl_params, "field 'tblParams'", TableLayout.class);
    target.lytExpand = Utils.findRequiredViewAsType(source, R.id.lyt_expand, "field 'lytExpand'", LinearLayout.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.ivExpandStatus = Utils.findRequiredViewAsType(source, R.id.iv_expand_status, "field 'ivExpandStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailParamTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTableTitle = null;
    target.tblParams = null;
    target.lytExpand = null;
    target.tvExpand = null;
    target.ivExpandStatus = null;
  }
}
