/*
 * Finds the ten activity banner views in the item view and assigns them to a
 * DetailActivityBannerViewHolder; unbind clears them again. Some holder fields have no access
 * modifier. This class is in the same package, so it can still assign them.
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

public class DetailActivityBannerViewHolder_ViewBinding implements Unbinder {
  private DetailActivityBannerViewHolder target;

  public DetailActivityBannerViewHolder_ViewBinding(DetailActivityBannerViewHolder target,
      View source) {
    this.target = target;

    target.rltActivityBanner = Utils.findRequiredViewAsType(source, R.id.rlt_activity_banner, "field 'rltActivityBanner'", RelativeLayout.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    // tvCountDown, tvCountDownDay, tvDeposit and tvOriginPriceTitle are package-private in the
    // holder. They are reachable here because both classes share a package.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvCountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_count_down_day, "field 'tvCountDownDay'", TextView.class);
    target.ivActivityTag = Utils.findRequiredViewAsType(source, R.id.iv_activity_tag, "field 'ivActivityTag'", ImageView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvOriginPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_title, "field 'tvOriginPriceTitle'", TextView.class);
    target.lytCollageNum = Utils.findRequiredViewAsType(source, R.id.lyt_collage_num, "field 'lytCollageNum'", LinearLayout.class);
    target.tvCollageNum = Utils.findRequiredViewAsType(source, R.id.tv_collage_num, "field 'tvCollageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailActivityBannerViewHolder target = this.target;
    // A repeated unbind is reported as an IllegalStateException rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so a countdown callback that touches them
    // would fail.
    target.rltActivityBanner = null;
    target.tvActivityPrice = null;
    target.tvOriginPrice = null;
    target.tvCountDown = null;
    target.tvCountDownDay = null;
    target.ivActivityTag = null;
    target.tvDeposit = null;
    target.tvOriginPriceTitle = null;
    target.lytCollageNum = null;
    target.tvCollageNum = null;
  }
}
