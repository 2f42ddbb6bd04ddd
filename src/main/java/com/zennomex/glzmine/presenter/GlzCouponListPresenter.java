/*
 * Loads coupon lists, claims coupons and fetches coupon detail for the IglzCouponListFragment
 * view. Each request runs on the RxJava io scheduler, and its result is delivered on the Android
 * main thread. Results reach the view as a success flag, a message and data. On success the
 * message is "success". On failure it comes from the response code, the server message or the
 * second element of Utils.getError. The two list requests share one success handler and one error
 * handler. getCouponDetail sends a claim request before it requests the detail.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzmine.dto.CouponRequest;
import com.zennomex.glzmine.dto.RcRequest;
import com.zennomex.glzmine.dto.RcResponse;
import com.zennomex.glzmine.fragment.IglzCouponListFragment;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzCouponListPresenter extends BasePresenter<IglzCouponListFragment> {
    /**
     * One ApiService instance, taken from RetrofitClient when the presenter is built, is used by
     * every request in this presenter.
     */
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * Lists the coupons available for a scene, with the client type fixed to "APP". The delay
     * postpones only the emitted list by 300 ms; with this overload an error is passed on without
     * waiting.
     */
    public void getCouponAvailable(String sceneCode) {
        CouponRequest request = new CouponRequest();
        request.setClientType("APP");
        request.setSceneCode(sceneCode);
        apiService
                .getCouponAvailable(request)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> ongetCouponSuccess(list), throwable -> ongetCouponError(throwable));
    }

    /**
     * Lists the coupons the user has already received. The request carries only the status code:
     * no client type and no scene code are set.
     */
    public void getCouponReceived(String couponStatusCode) {
        CouponRequest request = new CouponRequest();
        request.setCouponStatusCode(couponStatusCode);
        apiService
                .getCouponReceived(request)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> ongetCouponSuccess(list), throwable -> ongetCouponError(throwable));
    }

    private void ongetCouponSuccess(List<CouponResponse> list) {
        getView().onGetCouponData(true,"success",list);
    }

    private void ongetCouponError(Throwable throwable) {
        // Index 1 of the array from Utils.getError is the text shown to the user. The list is null
        // on this path.
        getView().onGetCouponData(false,Utils.getError(throwable)[1],null);
    }

    /**
     * Sends the caller's request unchanged and without any delay. Business failures come back
     * inside the response body, so they are sorted out in onReceiveSuccess.
     */
    public void receiveCoupon(RcRequest request){
        apiService.receiveCoupon(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onReceiveSuccess(response), throwable -> onReceiveError(throwable));
    }

    private void onReceiveSuccess(GenBeanResponse<RcResponse> genBeanResponse) {
        // A response not flagged as failed passes its data to the view. A failed response gets a
        // message chosen from its code.
        if(!genBeanResponse.isFailed()){
            getView().onReceiveCoupon(true,"success",genBeanResponse.getData());
        }else{
            String code = genBeanResponse.getCode();
            // Two validation codes share one fixed message saying the claim limit has been
            // reached.
            if(code.equals("error.o2mkt.coupon.validate.countAvailable") || code.equals("error.o2mkt.coupon.validate.eachLimit")){
                getView().onReceiveCoupon(false,"已达到领取上限",null);
            }else if(code.equals("error.o2mkt.coupon.validate.enable") || code.equals("error.o2mkt.coupon.validate.couponDefineRcvValidity")){
                getView().onReceiveCoupon(false,"优惠券已过期",null);
            }else if(code.equals("bbcmkt.error.red_packet_error.device_limit_error")){
                getView().onReceiveCoupon(false,"当前设备领取数量已达到上限",null);
            }else{
                // Any other code shows the server's own message.
                getView().onReceiveCoupon(false,genBeanResponse.getMessage(),null);
            }
        }
    }

    private void onReceiveError(Throwable throwable) {
        getView().onReceiveCoupon(false,Utils.getError(throwable)[1],null);
    }

    /**
     * Chains two calls: it claims with request, then loads the detail for code. Only an error
     * thrown by the claim call stops the chain. A claim that is flagged as failed in its body
     * still goes on to the detail request.
     */
    public void getCouponDetail(RcRequest request,String code){
        apiService.receiveCoupon(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<GenBeanResponse<RcResponse>, Observable<CouponResponse>>() {
                    @Override
                    public Observable<CouponResponse> apply(GenBeanResponse<RcResponse> rcResponseGenBeanResponse) throws Exception {
                        // The claim response is ignored here. Only code selects which detail is
                        // fetched.
                        return apiService.getCouponDetail(code);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGetCouponDetailSuccess(response), throwable -> onGetCouponDetailError(throwable));

    }

    private void onGetCouponDetailError(Throwable throwable) {
        getView().getCouponDetail(false,Utils.getError(throwable)[1],null);

    }

    private void onGetCouponDetailSuccess(CouponResponse response) {
        // The detail result goes to the view's getCouponDetail callback, with "success" as its
        // message.
        getView().getCouponDetail(true,"success",response);

    }
}
