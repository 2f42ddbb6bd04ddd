/*
 * Connects GlzReceiveSubsidyDialog's annotated view fields to the views in an inflated layout and
 * routes clicks on the claim button to onImmediateClaimClick. The constructor does all of the
 * lookups, and unbind undoes them once.
 */
package com.zennomex.glz.category.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;

public class GlzReceiveSubsidyDialog_ViewBinding implements Unbinder {
  private GlzReceiveSubsidyDialog target;

  /**
   * Holds the claim button so that unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view7f0b01d9;

  public GlzReceiveSubsidyDialog_ViewBinding(final GlzReceiveSubsidyDialog target, View source) {
    this.target = target;

    View view;
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Each lookup fails with the quoted field description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.immediate_claim_rtv, "field 'immediateClaimRtv' and method 'onImmediateClaimClick'");
    target.immediateClaimRtv = Utils.castView(view, R.id.immediate_claim_rtv, "field 'immediateClaimRtv'", FontTextView.class);
    view7f0b01d9 = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from firing two
    // claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImmediateClaimClick();
      }
    });
    target.categoryIv = Utils.findRequiredViewAsType(source, R.id.category_iv, "field 'categoryIv'", ImageView.class);
    target.hasReceiveIv = Utils.findRequiredViewAsType(source, R.id.hasReceive_iv, "field 'hasReceiveIv'", ImageView.class);
    target.provinceNameTv = Utils.findRequiredViewAsType(source, R.id.province_name_tv, "field 'provinceNameTv'", TextView.class);
    target.subsidyTitleTv = Utils.findRequiredViewAsType(source, R.id.subsidy_title_tv, "field 'subsidyTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzReceiveSubsidyDialog target = this.target;
    // A second call to unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.immediateClaimRtv = null;
    target.categoryIv = null;
    target.hasReceiveIv = null;
    target.provinceNameTv = null;
    target.subsidyTitleTv = null;

    view7f0b01d9.setOnClickListener(null);
    view7f0b01d9 = null;
  }
}
