/*
 * Binds the views of a DetailDescViewHolder item into the holder's public fields and wires four
 * click targets to holder methods. The constructor looks up each view by id with Butter Knife's
 * Utils helpers. These throw an IllegalStateException that names the field or method when an id is
 * absent or the view has the wrong class. The four clickable views are also kept in private
 * fields, so unbind can detach their listeners after it nulls the holder's fields. unbind works
 * once per binding; a second call throws.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;

/**
 * One instance belongs to one bound holder. It keeps the holder and the clicked views between
 * construction and unbind.
 */
public class DetailDescViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private DetailDescViewHolder target;

  /**
   * These four keep the views that got click listeners, so unbind can still reach them. Two of
   * these views are also stored on target, but the protocol icons are not.
   */
  private View subsidyEntryClickView;
  private View newUserEntranceClickView;
  private View preSalesProtocolClickView;
  private View collageProtocolClickView;

  /**
   * source is the inflated item view. If a required id is missing, construction stops at that
   * lookup, and the fields bound before it stay set.
   */
  public DetailDescViewHolder_ViewBinding(final DetailDescViewHolder target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found once, cast into a field where
    // one exists, saved for unbind, then given a listener.
    View view;
    target.llEstimate = Utils.findRequiredViewAsType(source, R.id.ll_estimate, "field 'llEstimate'", LinearLayout.class);
    target.tvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'", TextView.class);
    target.tvUnitPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_unit_price_2, "field 'tvUnitPrice2'", TextView.class);
    target.llNoEstimate = Utils.findRequiredViewAsType(source, R.id.ll_no_estimate, "field 'llNoEstimate'", LinearLayout.class);
    target.tvDisplayPrice = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tvDisplayPrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    // Found untyped first, so the same view can be cast into the RelativeLayout field and also
    // receive the click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.subsidy_entry_rl, "field 'subsidyEntryrl' and method 'onSubsidyEntry'");
    target.subsidyEntryrl = Utils.castView(view, R.id.subsidy_entry_rl, "field 'subsidyEntryrl'", RelativeLayout.class);
    subsidyEntryClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
    // step has been posted back on the main thread, so rapid repeat taps do not each call
    // onSubsidyEntry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubsidyEntry();
      }
    });
    // Same pattern as the subsidy entry: this image is both a typed field and a click target for
    // onNewUserEntrance.
    view = Utils.findRequiredView(source, R.id.iv_newuser_entrace, "field 'ivNewuserEntrace' and method 'onNewUserEntrance'");
    target.ivNewuserEntrace = Utils.castView(view, R.id.iv_newuser_entrace, "field 'ivNewuserEntrace'", ImageView.class);
    newUserEntranceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewUserEntrance();
      }
    });
    target.lytTitle = Utils.findRequiredViewAsType(source, R.id.lyt_title, "field 'lytTitle'", LinearLayout.class);
    target.rltCollectionGen = Utils.findRequiredViewAsType(source, R.id.rlt_collection_gen, "field 'rltCollectionGen'", RelativeLayout.class);
    target.rltDiscountContainer = Utils.findRequiredViewAsType(source, R.id.rlt_discount_container, "field 'rltDiscountContainer'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.ivSelfSales = Utils.findRequiredViewAsType(source, R.id.iv_self_sales, "field 'ivSelfSales'", ImageView.class);
    target.lytDiscount = Utils.findRequiredViewAsType(source, R.id.lyt_discount, "field 'lytDiscount'", LinearLayout.class);
    target.rltPrice = Utils.findRequiredViewAsType(source, R.id.rlt_price, "field 'rltPrice'", RelativeLayout.class);
    target.lytCollage = Utils.findRequiredViewAsType(source, R.id.lyt_collage, "field 'lytCollage'", LinearLayout.class);
    target.lytPreSale = Utils.findRequiredViewAsType(source, R.id.lyt_pre_sale, "field 'lytPreSale'", LinearLayout.class);
    target.tvPreSalesTime = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale_time, "field 'tvPreSalesTime'", TextView.class);
    target.rltCollectionActive = Utils.findRequiredViewAsType(source, R.id.rlt_collection_active, "field 'rltCollectionActive'", RelativeLayout.class);
    target.tvCollectionGen = Utils.findRequiredViewAsType(source, R.id.tv_collection_gen, "field 'tvCollectionGen'", TextView.class);
    target.tvCollectionActive = Utils.findRequiredViewAsType(source, R.id.tv_collection_active, "field 'tvCollectionActive'", TextView.class);
    target.ivCollectionGen = Utils.findRequiredViewAsType(source, R.id.iv_collection_gen, "field 'ivCollectionGen'", ImageView.class);
    target.ivCollectionActive = Utils.findRequiredViewAsType(source, R.id.iv_collection_active, "field 'ivCollectionActive'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivExpandStatus = Utils.findRequiredViewAsType(source, R.id.iv_expand_status, "field 'ivExpandStatus'", ImageView.class);
    // Bound as a plain View with no class check, so any view class with this id is accepted.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.insuranceIv = Utils.findRequiredViewAsType(source, R.id.insurance_iv, "field 'insuranceIv'", ImageView.class);
    target.exchangeIv = Utils.findRequiredViewAsType(source, R.id.exchange_iv, "field 'exchangeIv'", ImageView.class);
    target.onlyChangeIv = Utils.findRequiredViewAsType(source, R.id.onlyChange_iv, "field 'onlyChangeIv'", ImageView.class);
    target.marketingIv = Utils.findRequiredViewAsType(source, R.id.marketing_iv, "field 'marketingIv'", ImageView.class);
    target.subsidyIv = Utils.findRequiredViewAsType(source, R.id.subsidy_iv, "field 'subsidyIv'", ImageView.class);
    target.smartIv = Utils.findRequiredViewAsType(source, R.id.smart_iv, "field 'smartIv'", ImageView.class);
    target.rlRebateDetail = Utils.findRequiredViewAsType(source, R.id.rl_rebate_detail, "field 'rlRebateDetail'", RelativeLayout.class);
    target.llRebateMoneyBug = Utils.findRequiredViewAsType(source, R.id.ll_rebate_money_bug, "field 'llRebateMoneyBug'", LinearLayout.class);
    // These money and employee-price labels must be FontTextView in the layout, or the typed
    // lookup throws on the mismatch.
    target.tvBugMoney = Utils.findRequiredViewAsType(source, R.id.tv_bug_money, "field 'tvBugMoney'", FontTextView.class);
    target.llRebateMoneyShare = Utils.findRequiredViewAsType(source, R.id.ll_rebate_money_share, "field 'llRebateMoneyShare'", LinearLayout.class);
    target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", FontTextView.class);
    target.llRebateMoneyFriend = Utils.findRequiredViewAsType(source, R.id.ll_rebate_money_friend, "field 'llRebateMoneyFriend'", LinearLayout.class);
    target.tvFriendMoney = Utils.findRequiredViewAsType(source, R.id.tv_friend_money, "field 'tvFriendMoney'", FontTextView.class);
    target.rlEmployeePurchase = Utils.findRequiredViewAsType(source, R.id.rl_employee_purchase, "field 'rlEmployeePurchase'", RelativeLayout.class);
    target.tvEmployeePrice = Utils.findRequiredViewAsType(source, R.id.tv_employee_price, "field 'tvEmployeePrice'", FontTextView.class);
    target.tvEmployeeSymbol = Utils.findRequiredViewAsType(source, R.id.tv_employee_symbol, "field 'tvEmployeeSymbol'", FontTextView.class);
    target.btEmployeeBuy = Utils.findRequiredViewAsType(source, R.id.bt_employee_buy, "field 'btEmployeeBuy'", Button.class);
    // This view and the next one are click-only. No holder field receives them, so the private
    // click-view fields are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_pre_sales_protocol, "method 'onPreSalesProtocol'");
    preSalesProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreSalesProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collage_protocol, "method 'onCollageProtocol'");
    collageProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollageProtocol();
      }
    });
  }

  /**
   * Clears every bound field on the holder and removes the four click listeners. Afterwards the
   * holder no longer holds its views, and the views no longer call back into the holder.
   */
  @Override
  public void unbind() {
    DetailDescViewHolder target = this.target;
    // A second call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any repeated call fails at the guard above.
    this.target = null;

    target.llEstimate = null;
    target.tvEstimatePrice = null;
    target.tvUnitPrice2 = null;
    target.llNoEstimate = null;
    target.tvDisplayPrice = null;
    target.tvUnitPrice = null;
    target.subsidyEntryrl = null;
    target.ivNewuserEntrace = null;
    target.lytTitle = null;
    target.rltCollectionGen = null;
    target.rltDiscountContainer = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.ivSelfSales = null;
    target.lytDiscount = null;
    target.rltPrice = null;
    target.lytCollage = null;
    target.lytPreSale = null;
    target.tvPreSalesTime = null;
    target.rltCollectionActive = null;
    target.tvCollectionGen = null;
    target.tvCollectionActive = null;
    target.ivCollectionGen = null;
    target.ivCollectionActive = null;
    target.tvDiscount = null;
    target.tvDescription = null;
    target.ivExpandStatus = null;
    target.vDivider = null;
    target.insuranceIv = null;
    target.exchangeIv = null;
    target.onlyChangeIv = null;
    target.marketingIv = null;
    target.subsidyIv = null;
    target.smartIv = null;
    target.rlRebateDetail = null;
    target.llRebateMoneyBug = null;
    target.tvBugMoney = null;
    target.llRebateMoneyShare = null;
    target.tvShareMoney = null;
    target.llRebateMoneyFriend = null;
    target.tvFriendMoney = null;
    target.rlEmployeePurchase = null;
    target.tvEmployeePrice = null;
    target.tvEmployeeSymbol = null;
    target.btEmployeeBuy = null;

    // Listeners are removed through the saved views rather than target fields. Two of these views
    // were never stored on target, and the rest have just been nulled.
    subsidyEntryClickView.setOnClickListener(null);
    subsidyEntryClickView = null;
    newUserEntranceClickView.setOnClickListener(null);
    newUserEntranceClickView = null;
    preSalesProtocolClickView.setOnClickListener(null);
    preSalesProtocolClickView = null;
    collageProtocolClickView.setOnClickListener(null);
    collageProtocolClickView = null;
  }
}
