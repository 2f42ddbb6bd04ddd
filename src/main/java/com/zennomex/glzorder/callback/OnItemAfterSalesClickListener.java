/*
 * Callback for after-sales list items: extends the generic item click with seven per-action
 * callbacks, each given the adapter position of the tapped item.
 */
package com.zennomex.glzorder.callback;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;

public interface OnItemAfterSalesClickListener extends OnItemClickListener {

    void onItemDeleteClick(int position);

    void onItemConfirmReceipt(int position);

    void onItemWithdrawClick(int position);

    void onItemUploadLogisticClick(int position);

    void onItemCustomServiceClick(int position);

    void onItemBuyAgainClick(int position);

    void onItemExChangeLogisticClick(int position);
}
