/*
 * Loads coupon lists, claims coupons and fetches coupon details for a coupon dialog, and reports
 * each outcome through ICouponDialog as a success flag, a message and data. Every request runs on
 * the IO scheduler, and its callbacks run on the Android main thread. getCouponData merges two
 * requests into the couponDatas field. That field is cleared at the start of each call and is
 * handed to the view only after both requests have completed.
 */
package com.zennomex.glzshoppingcart.presenter;

import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzshoppingcart.dto.CouponRequest;
import com.zennomex.glzshoppingcart.dto.CouponResponse;
import com.zennomex.glzshoppingcart.dto.RcRequest;
import com.zennomex.glzshoppingcart.dto.RcResponse;
import com.zennomex.glzshoppingcart.net.ApiService;
import com.zennomex.glzshoppingcart.view.ICouponDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CouponPresenter {
    private ICouponDialog iCouponDialog;
    private ApiService apiService;
    /**
     * Collects the lists from both coupon requests. The view receives this same list object, so
     * the next getCouponData call clears what the view was given.
     */
    private ArrayList<CouponResponse> couponDatas=new ArrayList<>();

    public CouponPresenter(ICouponDialog iCouponDialog) {
        this.iCouponDialog = iCouponDialog;
        apiService= RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getCouponData(List<Integer> couponIds, List<String> skus){
        CouponRequest availableRequest = new CouponRequest();
        availableRequest.setSpuCodes(skus);
        availableRequest.setClientType("APP");
        availableRequest.setSceneCode("NORMAL");
        // The couponIds argument is sent as the shop tenant id list. Only the available-coupon
        // request carries the client type, the scene and the tenant ids.
        availableRequest.setShopTenantIdList(couponIds);

        Observable<List<CouponResponse>> availableCoupon = apiService.getCouponAvailable(availableRequest);

        CouponRequest receivedRequest = new CouponRequest();
        receivedRequest.setSpuCodes(skus);
        receivedRequest.setCouponStatusCode("UNUSED");
        Observable<List<CouponResponse>> receivedCoupon = apiService.getCouponReceived(receivedRequest);

        couponDatas.clear();
        // mergeArrayDelayError emits each list as its request finishes, in no fixed order, and
        // holds back an error until both requests are done. If either one fails, onComplete never
        // runs, so the view gets a failure with null data even when the other list was already
        // added.
        Observable.mergeArrayDelayError(availableCoupon, receivedCoupon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCouponAccept,this::onGetCouponError,this::onGetCouponComplete);
    }

    private void onGetCouponComplete(){
        iCouponDialog.onGetCouponData(true,"success",couponDatas);
    }

    private void onGetCouponAccept(List<CouponResponse> couponResponses){
        couponDatas.addAll(couponResponses);
    }

    private void onGetCouponError(Throwable throwable){
        // Uses the second element of Utils.getError's result as the message.
        iCouponDialog.onGetCouponData(false, Utils.getError(throwable)[1],null);
    }

    public void receiveCoupon(RcRequest rcRequest){
        apiService.receiveCoupon(rcRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveSuccess,this::onReceiveError);
    }

    private void onReceiveSuccess(GenBeanResponse<RcResponse> response){
        // A reply can arrive as a normal emission and still be a business failure. The switch
        // turns known failure codes into fixed messages: two codes map to the claim-limit message,
        // two to the expiry message and one to the device-limit message. Any other code falls back
        // to the server's message.
        if (!response.isFailed()){
            iCouponDialog.onReceiveCoupon(true,"success",response.getData());
        }else {
            switch (response.getCode()){
                case "error.o2mkt.coupon.validate.countAvailable":
                case "error.o2mkt.coupon.validate.eachLimit":
                    iCouponDialog.onReceiveCoupon(false,"已达到领取上限",null);
                    break;
                case "error.o2mkt.coupon.validate.enable":
                case "error.o2mkt.coupon.validate.couponDefineRcvValidity":
                    iCouponDialog.onReceiveCoupon(false,"优惠券已过期",null);
                    break;
                case "bbcmkt.error.red_packet_error.device_limit_error":
                    iCouponDialog.onReceiveCoupon(false,"当前设备领取数量已达到上限",null);
                    break;

                default:
                    iCouponDialog.onReceiveCoupon(false,response.getMessage(),null);
                    break;
            }
        }
    }

    private void onReceiveError(Throwable throwable){
        iCouponDialog.onReceiveCoupon(false, Utils.getError(throwable)[1],null);
    }

    public void getCouponDetail(String couponId){
        apiService.getCouponDetail(couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCouponDetailSuccess,this::onGetCouponDetailError);
    }

    private void onGetCouponDetailError(Throwable throwable){
        iCouponDialog.getCouponDetail(false, Utils.getError(throwable)[1],null);
    }

    private void onGetCouponDetailSuccess(CouponResponse response){
        iCouponDialog.getCouponDetail(true,"success",response);
    }

}
