/*
 * Connects an OrderViewHolder to its inflated layout. The constructor looks up each view by id
 * inside source, checks its type and stores it in the holder's field of the same role. It also
 * attaches a TextWatcher to the countdown day label that forwards each finished edit to
 * onCountDownDayChanged. unbind reverses all of this by nulling every field and detaching the
 * watcher, and it may run only once per binding.
 */
package com.zennomex.glzorder.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;
import com.zennomex.glzorder.view.OrderBottomBtnView;

public class OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and later uses that to reject a second call.
   */
  private OrderViewHolder target;

  /**
   * The day label and its watcher are kept so unbind can remove exactly the watcher instance it
   * added, from the same view.
   */
  private View countDownDayView;
  private TextWatcher countDownDayTextWatcher;

  public OrderViewHolder_ViewBinding(final OrderViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field description in its message, if the id is
    // absent from source or the view has another type, so a layout mismatch fails while the card
    // is being built.
    target.lytStore = Utils.findRequiredViewAsType(source, R.id.lyt_store, "field 'lytStore'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.lytGoodsView = Utils.findRequiredViewAsType(source, R.id.lyt_goods_view, "field 'lytGoodsView'", LinearLayout.class);
    target.lytDelete = Utils.findRequiredViewAsType(source, R.id.lyt_delete, "field 'lytDelete'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The day label is first fetched as a plain View because both the field and the text watcher
    // need it, which is why its description names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_count_down_day, "field 'tvCountdownDay' and method 'onCountDownDayChanged'");
    target.tvCountdownDay = Utils.castView(view, R.id.tv_count_down_day, "field 'tvCountdownDay'", TextView.class);
    countDownDayView = view;
    // Only afterTextChanged does any work; the two other callbacks stay empty because the holder's
    // method is bound to the after-change callback.
    countDownDayTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Uses the constructor's final target parameter rather than this.target, so the call does
        // not depend on the binding's own field.
        target.onCountDownDayChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(countDownDayTextWatcher);
    target.tvPayCountDown = Utils.findRequiredViewAsType(source, R.id.tv_pay_count_down, "field 'tvPayCountDown'", TextView.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name, "field 'tvShippingName'", TextView.class);
    target.tvShippingDate = Utils.findRequiredViewAsType(source, R.id.tv_shipping_date, "field 'tvShippingDate'", TextView.class);
    target.tvShippingMessage = Utils.findRequiredViewAsType(source, R.id.tv_shipping_message, "field 'tvShippingMessage'", TextView.class);
    target.tvNumOrder = Utils.findRequiredViewAsType(source, R.id.tv_num_order, "field 'tvNumOrder'", TextView.class);
    target.tvOrderPaidStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_paid_status, "field 'tvOrderPaidStatus'", TextView.class);
    target.tvPriceOrder = Utils.findRequiredViewAsType(source, R.id.tv_price_order, "field 'tvPriceOrder'", TextView.class);
    target.lytTotal = Utils.findRequiredViewAsType(source, R.id.lyt_total, "field 'lytTotal'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.hsvGoodsMergeView = Utils.findRequiredViewAsType(source, R.id.hsv_goods_merge_view, "field 'hsvGoodsMergeView'", HorizontalScrollView.class);
    target.lytGoodsMergeView = Utils.findRequiredViewAsType(source, R.id.lyt_goods_merge_view, "field 'lytGoodsMergeView'", LinearLayout.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", OrderBottomBtnView.class);
    target.rltShipping = Utils.findRequiredViewAsType(source, R.id.rlt_shipping, "field 'rltShipping'", RelativeLayout.class);
    target.rltShippingMulti = Utils.findRequiredViewAsType(source, R.id.rlt_shipping_multi, "field 'rltShippingMulti'", RelativeLayout.class);
    target.cstShippingSingle = Utils.findRequiredViewAsType(source, R.id.cst_shipping_single, "field 'cstShippingSingle'", ConstraintLayout.class);
    target.tvShippingNameMulti = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name_multi, "field 'tvShippingNameMulti'", TextView.class);
    target.lytType = Utils.findRequiredViewAsType(source, R.id.lyt_type, "field 'lytType'", LinearLayout.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.ivGoShop = Utils.findRequiredViewAsType(source, R.id.iv_go_shop, "field 'ivGoShop'", ImageView.class);
    target.tvShippingDateMulti = Utils.findRequiredViewAsType(source, R.id.tv_shipping_date_multi, "field 'tvShippingDateMulti'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderViewHolder target = this.target;
    // A second unbind on the same binding throws IllegalStateException instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above also catches a call that arrives
    // while this one is running on the same thread.
    this.target = null;

    target.lytStore = null;
    target.tvStoreName = null;
    target.ivLogo = null;
    target.tvOrderType = null;
    target.lytGoodsView = null;
    target.lytDelete = null;
    target.ivDelete = null;
    target.tvCountdownDay = null;
    target.tvPayCountDown = null;
    target.tvShippingName = null;
    target.tvShippingDate = null;
    target.tvShippingMessage = null;
    target.tvNumOrder = null;
    target.tvOrderPaidStatus = null;
    target.tvPriceOrder = null;
    target.lytTotal = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.hsvGoodsMergeView = null;
    target.lytGoodsMergeView = null;
    target.btnView = null;
    target.rltShipping = null;
    target.rltShippingMulti = null;
    target.cstShippingSingle = null;
    target.tvShippingNameMulti = null;
    target.lytType = null;
    target.ivStore = null;
    target.ivGoShop = null;
    target.tvShippingDateMulti = null;

    ((TextView) countDownDayView).removeTextChangedListener(countDownDayTextWatcher);
    // Dropped after the listener is removed, so the binding keeps no reference to the view or
    // watcher once it is unbound.
    countDownDayTextWatcher = null;
    countDownDayView = null;
  }
}
