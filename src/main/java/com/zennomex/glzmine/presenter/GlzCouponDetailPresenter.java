/*
 * Serves the coupon detail dialog without a base presenter: it holds the dialog passed to the
 * constructor and calls it back directly. getCouponDetail loads a coupon by number and
 * receiveCoupon submits a claim. Both run on the io scheduler and report on the main thread with a
 * success flag, a message, and the data or null.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzmine.dto.RcRequest;
import com.zennomex.glzmine.dto.RcResponse;
import com.zennomex.glzmine.net.ApiService;
import com.zennomex.glzmine.view.ICouponDetailDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GlzCouponDetailPresenter {

    private ArrayList<CouponResponse> couponDatas = new ArrayList<>();
    private ICouponDetailDialog iCouponDetailDialog;
    private ApiService apiService;

    /**
     * The dialog must be non-null, since every handler calls it without a check.
     */
    public GlzCouponDetailPresenter(ICouponDetailDialog iCouponDetailDialog) {
        this.iCouponDetailDialog = iCouponDetailDialog;
        this.apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void receiveCoupon(RcRequest rcRequest) {
        apiService
                .receiveCoupon(rcRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveSuccess, this::onReceiveError);
    }

    private void onReceiveSuccess(GenBeanResponse<RcResponse> response) {
        // A reply that parses is still checked with isFailed, and only a non-failed reply passes
        // its RcResponse data to the dialog.
        if (!response.isFailed()) {
            iCouponDetailDialog.onReceiveCoupon(true, "success", response.getData());
        } else {
            // Known failure codes get fixed messages. The two limit codes give a receive-limit
            // message, the two validity codes give an expired message, and the device-limit code
            // gives a per-device limit message. For example, code
            // error.o2mkt.coupon.validate.eachLimit yields the receive-limit message, and any
            // other code falls back to the server's message.
            String code = response.getCode();
            if (code.equals("error.o2mkt.coupon.validate.countAvailable") || code.equals("error.o2mkt.coupon.validate.eachLimit")) {
                iCouponDetailDialog.onReceiveCoupon(false, "已达到领取上限", null);
            } else if (code.equals("error.o2mkt.coupon.validate.enable") || code.equals("error.o2mkt.coupon.validate.couponDefineRcvValidity")) {
                iCouponDetailDialog.onReceiveCoupon(false, "优惠券已过期", null);
            } else if (code.equals("bbcmkt.error.red_packet_error.device_limit_error")) {
                iCouponDetailDialog.onReceiveCoupon(false, "当前设备领取数量已达到上限", null);
            } else {
                iCouponDetailDialog.onReceiveCoupon(false, response.getMessage(), null);
            }
        }
    }

    private void onReceiveError(Throwable error) {
        iCouponDetailDialog.onReceiveCoupon(false, Utils.getError(error)[1], null);
    }

    public void getCouponDetail(String couponNumber) {
        apiService
                .getCouponDetail(couponNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCouponDetailSuccess, this::onGetCouponDetailError);
    }

    private void onGetCouponDetailSuccess(CouponResponse response) {
        iCouponDetailDialog.getCouponDetail(true, "success", response);
    }

    private void onGetCouponDetailError(Throwable error) {
        iCouponDetailDialog.getCouponDetail(false, Utils.getError(error)[1], null);
    }


}
