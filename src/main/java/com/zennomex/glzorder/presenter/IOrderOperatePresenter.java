package com.zennomex.glzorder.presenter;

import com.zennomex.glzbaselibrary.bean.DecryptAddressInfo;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.dto.ConfirmResponse;

/**
 * Callback set for order operations. Every method is an empty default, so implementers override
 * only the results they handle. Any result without an override is dropped silently. The flag in
 * onCheckConfirmReceive is a boxed Integer and may be null.
 */
public interface IOrderOperatePresenter {

    /**
     * cancel order
     *
     * @param isSuccess   return cancel status
     * @param position    clicked position
     * @param cancelCause order cancel cause
     */
    default void onCancelOrder(boolean isSuccess, int position, String cancelCause) {

    }

    /**
     * delete order
     *
     * @param isSuccess return delete status
     * @param position  clicked position
     * @param msg       delete result message
     */
    default void onDeleteOrder(boolean isSuccess, int position, String msg) {

    }

    /**
     * check confirm receive
     *
     * @param isAllow allow confirm receive
     * @param flag    return check status
     * @param orderId order id
     */
    default void onCheckConfirmReceive(boolean isAllow, Integer flag, String orderId) {

    }

    /**
     * confirm receive
     *
     * @param response return success status
     */
    default void onConfirmReceive(ConfirmResponse response) {

    }

    /**
     * buy again
     *
     * @param isSuccess      return buy again status
     * @param operateSuccess buy again result
     */
    default void onBuyAgain(boolean isSuccess, OrderOperateFlag operateSuccess) {

    }

    /**
     * decrypt address info
     *
     * @param isSuccess          return decrypt status
     * @param decryptAddressInfo decrypt address info
     */
    default void onDecryptAddress(boolean isSuccess, DecryptAddressInfo decryptAddressInfo) {

    }

}
