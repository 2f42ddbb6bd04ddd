/*
 * Connects GlzWalletActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor finds each required view by id, casts it into the
 * activity's field, and attaches debounced click listeners that call the activity's handler
 * methods. unbind clears the same fields and listeners.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzWalletActivity_ViewBinding implements Unbinder {
  private GlzWalletActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2075;

  private View view1985;

  private View view1204;

  public GlzWalletActivity_ViewBinding(GlzWalletActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GlzWalletActivity_ViewBinding(final GlzWalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an exception naming the field and method, instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_cash_withdrawal, "field 'tvCashWithdrawal' and method 'onCashWithdrawal'");
    target.tvCashWithdrawal = Utils.castView(view, R.id.tv_cash_withdrawal, "field 'tvCashWithdrawal'", TextView.class);
    view2075 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // partner queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashWithdrawal();
      }
    });
    target.tvIncomePrice = Utils.findRequiredViewAsType(source, R.id.tv_income_price, "field 'tvIncomePrice'", FontTextView.class);
    target.tvWaitIncomePrice = Utils.findRequiredViewAsType(source, R.id.tv_wait_income_price, "field 'tvWaitIncomePrice'", FontTextView.class);
    target.tvHistoryIncomePrice = Utils.findRequiredViewAsType(source, R.id.tv_history_income_price, "field 'tvHistoryIncomePrice'", FontTextView.class);
    target.miIncomeType = Utils.findRequiredViewAsType(source, R.id.mi_income_type, "field 'miIncomeType'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlt_partner_tips, "field 'rltPartnerTips' and method 'onPartnerTips'");
    target.rltPartnerTips = Utils.castView(view, R.id.rlt_partner_tips, "field 'rltPartnerTips'", RelativeLayout.class);
    view1985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartnerTips();
      }
    });
    target.rltWalletInfo = Utils.findRequiredViewAsType(source, R.id.rlt_wallet_info, "field 'rltWalletInfo'", RelativeLayout.class);
    // This view has no field in the activity and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onIncomeIllustrate'");
    view1204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomeIllustrate();
      }
    });
  }

  @Override
  public void unbind() {
    GlzWalletActivity target = this.target;
    // A second unbind is rejected: target is cleared on the first call, so this check trips on the
    // next one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashWithdrawal = null;
    target.tvIncomePrice = null;
    target.tvWaitIncomePrice = null;
    target.tvHistoryIncomePrice = null;
    target.miIncomeType = null;
    target.viewpager = null;
    target.rltPartnerTips = null;
    target.rltWalletInfo = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view2075.setOnClickListener(null);
    view2075 = null;
    view1985.setOnClickListener(null);
    view1985 = null;
    view1204.setOnClickListener(null);
    view1204 = null;
  }
}
