/*
 * Runs order actions for a screen that implements IOrderOperatePresenter: cancel, delete, address
 * decryption, confirm receipt and buy again. Each call runs on the io scheduler and reports to the
 * callback interface on the main thread. Confirming receipt needs a prior successful
 * checkConfirmReceive. That check stores existAfterSale, and confirmReceive sends it back or does
 * nothing while it is null.
 */
package com.zennomex.glzorder.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.DecryptAddressInfo;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.dto.ConfirmResponse;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzOrderOperatePresenter {

    /**
     * Cancel, delete and decrypt handlers return early when this is null. The confirm and
     * buy-again handlers call it directly.
     */
    private final IOrderOperatePresenter iOrderOperatePresenter;
    private final ApiService apiService;
    /**
     * Set by a successful receipt check and cleared by a failed one. The null state makes
     * confirmReceive return without a request.
     */
    private Integer existAfterSale;

    public GlzOrderOperatePresenter(IOrderOperatePresenter orderOperatePresenter) {
        this.iOrderOperatePresenter = orderOperatePresenter;
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    //取消订单

    /**
     * 订单取消
     *
     * @param orderCodes 订单号
     * @param reason     原因
     * @param position   记录点击位置
     */
    public void cancelOrder(List<String> orderCodes, String reason, int position) {
        // position is not sent; it is only passed back so the caller can update the clicked row.
        apiService.cancelOrder(orderCodes, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(operateFlag -> onCancelOrderAccept(operateFlag, position),
                        throwable -> onCancelOrderError(throwable, position));
    }

    private void onCancelOrderAccept(OrderOperateFlag operateFlag, int position) {
        if (iOrderOperatePresenter == null) {
            return;
        }

        // There are three outcomes. A failed code reports getMessage, a reply not marked success
        // reports getMsg, and anything else counts as success with no message.
        if (operateFlag.isFailed()) {
            iOrderOperatePresenter.onCancelOrder(false, position, operateFlag.getMessage());
        } else if (!operateFlag.isSuccess()) {
            iOrderOperatePresenter.onCancelOrder(false, position, operateFlag.getMsg());
        } else {
            iOrderOperatePresenter.onCancelOrder(true, position, null);
        }
    }

    private void onCancelOrderError(Throwable error, int position) {
        if (iOrderOperatePresenter == null) {
            return;
        }

        iOrderOperatePresenter.onCancelOrder(false, position, Utils.getError(error)[1]);
    }

    //删除订单

    /**
     * 删除订单
     *
     * @param platformOrderCodes 订单号
     * @param position           记录点击位置
     */
    public void deleteOrder(List<String> platformOrderCodes, int position) {
        apiService.deleteOrder(platformOrderCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(operateFlag -> onDeleteOrderAccept(operateFlag, position), throwable -> onDeleteOrderError(throwable, position));
    }

    private void onDeleteOrderAccept(OrderOperateFlag operateFlag, int position) {
        if (iOrderOperatePresenter == null) {
            return;
        }

        // Same three-way result as cancel: failed code, not-success flag, or success.
        if (operateFlag.isFailed()) {
            iOrderOperatePresenter.onDeleteOrder(false, position, operateFlag.getMessage());
        } else if (!operateFlag.isSuccess()) {
            //检验 success错误信息直接返回,
            iOrderOperatePresenter.onDeleteOrder(false, position, operateFlag.getMsg());
        } else {
            iOrderOperatePresenter.onDeleteOrder(true, position, null);
        }
    }

    private void onDeleteOrderError(Throwable error, int position) {
        if (iOrderOperatePresenter == null) {
            return;
        }

        iOrderOperatePresenter.onDeleteOrder(false, position, Utils.getError(error)[1]);
    }

    //解密地址

    /**
     * 订单解密地址
     *
     * @param addressInfo 订单地址信息
     */
    public void onDecryptAddress(OrderInfo.AddressInfo addressInfo) {

        apiService.decryptAddress(addressInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDecryptAddressAccept, this::onDecryptAddressError);

    }

    private void onDecryptAddressError(Throwable error) {
        if (iOrderOperatePresenter == null) {
            return;
        }

        // The decrypt error handler drops the error detail and reports only failure with no
        // address.
        iOrderOperatePresenter.onDecryptAddress(false, null);
    }

    private void onDecryptAddressAccept(DecryptAddressInfo decryptAddressInfo) {
        if (iOrderOperatePresenter == null) {
            return;
        }

        iOrderOperatePresenter.onDecryptAddress(true, decryptAddressInfo);
    }

    //确认收货查看弹窗信息(需要先调用)

    /**
     * 确认收货前检查是否需要弹窗
     *
     * @param platformOrderCode 订单编号
     */
    public void checkConfirmReceive(String platformOrderCode) {
        apiService.checkConfirmReceive(platformOrderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCheckConfirmAccept, this::onCheckConfirmError);

    }

    private void onCheckConfirmAccept(Object object) {
        // The reply is read as Object, so a bare JSON number arrives as Double and is truncated to
        // int, so 1.0 becomes 1. That counts as a successful check.
        if (object instanceof Double) {
            existAfterSale = (int) ((Double) object).doubleValue();
            iOrderOperatePresenter.onCheckConfirmReceive(true, existAfterSale, "success");
        } else {
            // Any other reply is turned back into JSON and parsed as a Response. Only a failed one
            // clears existAfterSale and reports; otherwise no callback is made.
            String result = new Gson().toJson(object);

            if (!StringUtils.isEmpty(result)) {
                Response checkResponse = new Gson().fromJson(result, Response.class);
                if (checkResponse.isFailed()) {
                    //code 失败
                    existAfterSale = null;
                    iOrderOperatePresenter.onCheckConfirmReceive(false, null, checkResponse.getMessage());
                }
            }
        }
    }

    private void onCheckConfirmError(Throwable error) {
        existAfterSale = null;
        iOrderOperatePresenter.onCheckConfirmReceive(false, null, Utils.getError(error)[1]);
    }


    //确认收货

    /**
     * 确认收货
     *
     * @param platformOrderCode 订单号,批量订单,传第一个
     */
    public void confirmReceive(String platformOrderCode) {
        if (existAfterSale == null) {
            //未成功调用checkConfirmReceive
            return;
        }

        // The last argument is always 1 here.
        apiService.confirmReceive(platformOrderCode, existAfterSale, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfirmAccept, this::onConfirmError);
    }

    private void onConfirmAccept(ConfirmResponse response) {
        // A failed reply is turned into success false with its message copied into msg, so the
        // caller checks only one flag and one text.
        if (response.isFailed()) {
            response.setSuccess(false);
            response.setMsg(response.getMessage());
        }

        iOrderOperatePresenter.onConfirmReceive(response);

    }

    private void onConfirmError(Throwable error) {
        // Errors are wrapped in a new ConfirmResponse, so the caller gets the same type for every
        // result.
        ConfirmResponse response = new ConfirmResponse();
        response.setSuccess(false);
        response.setMsg(Utils.getError(error)[1]);

        iOrderOperatePresenter.onConfirmReceive(response);
    }

    //再次购买

    /**
     * 再次购买
     *
     * @param platformOrderCodes 订单号
     */
    public void buyAgain(List<String> platformOrderCodes) {
        // Same as the two-argument form with no delay.
        buyAgain(platformOrderCodes, 0);
    }

    public void buyAgain(List<String> platformOrderCodes, int delayMS) {
        apiService.buyAgain(platformOrderCodes)
                .delay(delayMS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBuyAgainAccept, this::onBuyAgainError);
    }

    private void onBuyAgainError(Throwable error) {
        // On error the caller gets failure with no flag object; on a failed or unsuccessful reply
        // it gets that reply.
        iOrderOperatePresenter.onBuyAgain(false, null);
    }

    private void onBuyAgainAccept(OrderOperateFlag operateFlag) {
        if (operateFlag.isFailed()) {
            iOrderOperatePresenter.onBuyAgain(false, operateFlag);
        } else if (!operateFlag.isSuccess()) {
            iOrderOperatePresenter.onBuyAgain(false, operateFlag);
        }else {
            iOrderOperatePresenter.onBuyAgain(true,null);
        }
    }
}
