/*
 * ButterKnife binding for GlzGoodsCouponDialog. The constructor looks up each required view in the
 * inflated layout by id, casts it to its field's type and assigns it to the dialog, then sends
 * close-icon clicks to onClose through a debouncing listener. unbind undoes this, setting every
 * view field to null and detaching the click listener; it can run only once per binding.
 */
package com.zennomex.glz.category.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;

public class GlzGoodsCouponDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private GlzGoodsCouponDialog target;

  /**
   * Kept only so that unbind can remove the close icon's click listener, since iv_close has no
   * field of its own in the dialog.
   */
  private View view1cf2;

  public GlzGoodsCouponDialog_ViewBinding(final GlzGoodsCouponDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field from its description text, when the id is missing from
    // the layout, so the layout has to contain every bound view.
    target.rcvDiscount = Utils.findRequiredViewAsType(source, R.id.rcv_discount, "field 'rcvDiscount'", RecyclerView.class);
    target.rl_estimate = Utils.findRequiredViewAsType(source, R.id.rl_estimate, "field 'rl_estimate'", RelativeLayout.class);
    target.tv_estimate_price = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tv_estimate_price'", FontTextView.class);
    target.ll_sale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'll_sale'", LinearLayout.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    target.tv_promotion_price = Utils.findRequiredViewAsType(source, R.id.tv_promotion_price, "field 'tv_promotion_price'", TextView.class);
    target.ll_promotion_list = Utils.findRequiredViewAsType(source, R.id.ll_promotion_list, "field 'll_promotion_list'", LinearLayout.class);
    target.ll_preferential = Utils.findRequiredViewAsType(source, R.id.ll_preferential, "field 'll_preferential'", LinearLayout.class);
    target.tv_preferential_price = Utils.findRequiredViewAsType(source, R.id.tv_preferential_price, "field 'tv_preferential_price'", TextView.class);
    target.ll_preferential_list = Utils.findRequiredViewAsType(source, R.id.ll_preferential_list, "field 'll_preferential_list'", LinearLayout.class);
    target.tvMinusSecond = Utils.findRequiredViewAsType(source, R.id.tv_minus_second, "field 'tvMinusSecond'", TextView.class);
    target.ll_spec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'll_spec'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.ll_service_content = Utils.findRequiredViewAsType(source, R.id.ll_service_content, "field 'll_service_content'", LinearLayout.class);
    target.ll_service_onlyChange = Utils.findRequiredViewAsType(source, R.id.ll_service_onlyChange, "field 'll_service_onlyChange'", LinearLayout.class);
    target.ll_service_insurance = Utils.findRequiredViewAsType(source, R.id.ll_service_insurance, "field 'll_service_insurance'", LinearLayout.class);
    target.ll_service_exchange = Utils.findRequiredViewAsType(source, R.id.ll_service_exchange, "field 'll_service_exchange'", LinearLayout.class);
    target.ll_service_marketing = Utils.findRequiredViewAsType(source, R.id.ll_service_marketing, "field 'll_service_marketing'", LinearLayout.class);
    // The close icon is bound only to a method, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view1cf2 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a double tap calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  /**
   * Call this when the view is torn down, so the dialog keeps no references to views that are
   * gone.
   */
  @Override
  public void unbind() {
    GlzGoodsCouponDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the binding itself no longer refers to the
    // dialog.
    this.target = null;

    target.rcvDiscount = null;
    target.rl_estimate = null;
    target.tv_estimate_price = null;
    target.ll_sale = null;
    target.tv_sale_price = null;
    target.ll_promotion = null;
    target.tv_promotion_price = null;
    target.ll_promotion_list = null;
    target.ll_preferential = null;
    target.tv_preferential_price = null;
    target.ll_preferential_list = null;
    target.tvMinusSecond = null;
    target.ll_spec = null;
    target.iv_icon = null;
    target.ll_service_content = null;
    target.ll_service_onlyChange = null;
    target.ll_service_insurance = null;
    target.ll_service_exchange = null;
    target.ll_service_marketing = null;

    // Detaching the listener drops its reference to the dialog, which the anonymous listener
    // captured as target.
    view1cf2.setOnClickListener(null);
    view1cf2 = null;
  }
}
