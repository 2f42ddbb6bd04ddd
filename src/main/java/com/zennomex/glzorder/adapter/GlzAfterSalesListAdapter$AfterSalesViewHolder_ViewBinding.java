/*
 * Wires the thirteen child views of one after-sales list row into the fields of
 * AfterSalesViewHolder. The constructor must run before the adapter binds data, since the adapter
 * writes to these fields directly. Each lookup searches under source, normally the row's itemView.
 * A view that is missing, or whose id points to a widget of another type, makes the lookup throw,
 * so the row layout and these field types must stay in step. unbind() hands the fields back to
 * null, after which using the holder fails with a NullPointerException.
 */
package com.zennomex.glzorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzAfterSalesListAdapter$AfterSalesViewHolder_ViewBinding implements Unbinder {
  private GlzAfterSalesListAdapter.AfterSalesViewHolder target;

  @UiThread
  public GlzAfterSalesListAdapter$AfterSalesViewHolder_ViewBinding(
      GlzAfterSalesListAdapter.AfterSalesViewHolder target, View source) {
    // The target is kept only so unbind() knows which holder to clear.
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvAfterSalesType = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_type, "field 'tvAfterSalesType'", TextView.class);
    // lytGoodsView is a container that the adapter fills with one goods row per refund entry on
    // each bind.
    target.lytGoodsView = Utils.findRequiredViewAsType(source, R.id.lyt_goods_view, "field 'lytGoodsView'", LinearLayout.class);
    target.tvNumRefund = Utils.findRequiredViewAsType(source, R.id.tv_num_refund, "field 'tvNumRefund'", TextView.class);
    target.tvAfterSalesStatus = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_status, "field 'tvAfterSalesStatus'", TextView.class);
    target.tvExchangeLogistics = Utils.findRequiredViewAsType(source, R.id.tv_exchange_logistics, "field 'tvExchangeLogistics'", TextView.class);
    target.tvUploadLogistics = Utils.findRequiredViewAsType(source, R.id.tv_upload_logistics, "field 'tvUploadLogistics'", TextView.class);
    target.tvOnlineService = Utils.findRequiredViewAsType(source, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receipt, "field 'tvConfirmReceipt'", TextView.class);
    target.lytDelete = Utils.findRequiredViewAsType(source, R.id.lyt_delete, "field 'lytDelete'", LinearLayout.class);
    target.ivReturnRefund = Utils.findRequiredViewAsType(source, R.id.iv_return_refund, "field 'ivReturnRefund'", ImageView.class);
    target.tvBuyAgain = Utils.findRequiredViewAsType(source, R.id.tv_buyagain, "field 'tvBuyAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzAfterSalesListAdapter.AfterSalesViewHolder target = this.target;
    // The check comes before the target is cleared, so a repeated unbind() fails loudly instead of
    // clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvAfterSalesType = null;
    target.lytGoodsView = null;
    target.tvNumRefund = null;
    target.tvAfterSalesStatus = null;
    target.tvExchangeLogistics = null;
    target.tvUploadLogistics = null;
    target.tvOnlineService = null;
    target.tvWithdraw = null;
    target.tvConfirmReceipt = null;
    target.lytDelete = null;
    target.ivReturnRefund = null;
    target.tvBuyAgain = null;
  }
}
