/*
 * Finds the eleven activity belt views in the item view and assigns them to a
 * DetailActivityBeltViewHolder; unbind clears them. A missing or wrongly typed view makes
 * construction fail with the quoted field name. This class is in the holder's package, so it can
 * set the package-private countdown fields too.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class DetailActivityBeltViewHolder_ViewBinding implements Unbinder {
  private DetailActivityBeltViewHolder target;

  public DetailActivityBeltViewHolder_ViewBinding(DetailActivityBeltViewHolder target,
      View source) {
    this.target = target;

    target.rltActivityBelt = Utils.findRequiredViewAsType(source, R.id.rlt_activity_belt, "field 'rltActivityBelt'", RelativeLayout.class);
    target.tvEstimatePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price_title, "field 'tvEstimatePriceTitle'", TextView.class);
    target.tvOriginPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_title, "field 'tvOriginPriceTitle'", TextView.class);
    target.tvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvCountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_count_down_day, "field 'tvCountDownDay'", TextView.class);
    // The field is named ivVBeltTag while the id is iv_belt_tag; the quoted description uses the
    // field name.
    target.ivVBeltTag = Utils.findRequiredViewAsType(source, R.id.iv_belt_tag, "field 'ivVBeltTag'", ImageView.class);
    target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountdown'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.tvBeltText = Utils.findRequiredViewAsType(source, R.id.tv_beltText, "field 'tvBeltText'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailActivityBeltViewHolder target = this.target;
    // target is cleared first, so calling unbind twice throws instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are reset. A holder used after unbind sees null views, including the
    // countdown labels used by onCountDown.
    target.rltActivityBelt = null;
    target.tvEstimatePriceTitle = null;
    target.tvOriginPriceTitle = null;
    target.tvEstimatePrice = null;
    target.tvOriginPrice = null;
    target.tvCountDown = null;
    target.tvCountDownDay = null;
    target.ivVBeltTag = null;
    target.llCountdown = null;
    target.llText = null;
    target.tvBeltText = null;
  }
}
