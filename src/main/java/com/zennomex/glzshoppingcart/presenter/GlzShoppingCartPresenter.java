/*
 * Drives the shopping cart screen by loading the cart, updating one or many entries, deleting
 * entries, moving entries to favorites and submitting the cart for settlement. Each result goes to
 * the attached IshoppingcartFragment as a success flag, a message and data. Each public method
 * starts one request on the IO scheduler and handles its result on the Android main thread, so the
 * view methods are always called on the main thread. Transport failures reach the view with null
 * data and the second element of Utils.getError's result as the message.
 */
package com.zennomex.glzshoppingcart.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzshoppingcart.bean.CartEntryInfo;
import com.zennomex.glzshoppingcart.bean.CartInfo;
import com.zennomex.glzshoppingcart.bean.CountInfo;
import com.zennomex.glzshoppingcart.dto.SubmitRequest;
import com.zennomex.glzshoppingcart.dto.SubmitResponse;
import com.zennomex.glzshoppingcart.fragment.IshoppingcartFragment;
import com.zennomex.glzshoppingcart.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GlzShoppingCartPresenter extends BasePresenter<IshoppingcartFragment> {

    /**
     * One ApiService instance from RetrofitClient serves every call of this presenter.
     */
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * 获取购物车列表
     *
     * @param regionCode 地区编码
     */
    public void getCartInfo(String regionCode) {
        // skipRestrictedSelectedFlag is always sent as 1. Sending the current time as "_t" makes
        // each request URL distinct, so an HTTP cache keyed on the URL cannot return an earlier
        // cart.
        apiService.getCartInfo(regionCode, 1, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCartSuccess, this::onGetCaptChaError);
    }

    private void onGetCartSuccess(CartInfo cartInfo) {
        getView().getCartInfo(true, "success", cartInfo);
    }

    private void onGetCaptChaError(Throwable throwable) {
        getView().getCartInfo(false, Utils.getError(throwable)[1], null);
    }

    public void changeCart(CartEntryInfo cartEntryInfo) {
        apiService.changeCart(System.currentTimeMillis(), cartEntryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangeCartSuccess, this::onChangeCartError);
    }

    private void onChangeCartSuccess(CartEntryInfo cartEntryInfo) {
        // Successful entry changes pass the literal "message" as the message, unlike the other
        // success callbacks, which pass "success".
        getView().changeCart(true, "message", cartEntryInfo);
    }

    private void onChangeCartError(Throwable throwable) {
        getView().changeCart(false, Utils.getError(throwable)[1], null);
    }

    public void changeCartList(List<CartEntryInfo> cartEntryInfo) {
        // The list is serialized to JSON here with Gson and sent as a raw UTF-8 JSON body. The
        // other endpoints leave this conversion to Retrofit.
        String  json=new Gson().toJson(cartEntryInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        apiService.changeCartList(System.currentTimeMillis(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangeCartListSuccess, this::onChangeCartListError);
    }

    private void onChangeCartListSuccess(List<CartEntryInfo> cartEntryInfo) {
        getView().changeCartList(true, "message", cartEntryInfo);
    }

    private void onChangeCartListError(Throwable throwable) {
        getView().changeCartList(false, Utils.getError(throwable)[1], null);
    }

    //批量删除
    public void deleteCarts(List<String> cartCodeList) {
        // The cart codes go in the body of a DELETE request, and the reply is a CountInfo that is
        // passed to the view unchanged.
        apiService.deleteCarts(cartCodeList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteCartsSuccess, this::onDeleteCartsError);
    }

    private void onDeleteCartsSuccess(CountInfo countInfo) {
        getView().deleteCarts(true, "success", countInfo);
    }

    private void onDeleteCartsError(Throwable throwable) {
        getView().deleteCarts(false, Utils.getError(throwable)[1], null);
    }

    //收藏
    public void collectionCarts(List<CartEntryInfo> cartEntryInfoList) {
        apiService.collectionCarts(cartEntryInfoList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCollectionCartsSuccess, this::onCollectionCartsError);
    }

    private void onCollectionCartsSuccess(Response countInfo) {
        getView().collectionCarts(true, "success", countInfo);
    }

    private void onCollectionCartsError(Throwable throwable) {
        getView().collectionCarts(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 提交购物车
     *
     * @param action     0 普通提交，1 带券提交
     * @param submitList 要提交的购物车信息
     * @param regionCode 地区编号
     */
    public void submitCarts(int action, List<SubmitRequest> submitList, String regionCode) {
        Observable<SubmitResponse> observable;

        // Only 0 and 1 select an endpoint. For any other action, no request is made and the view
        // gets no callback.
        if (action == 0) {
            observable = apiService.submitCart(submitList, regionCode);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSubmitSuccess, this::onSubmitError);
        } else if (action == 1) {
            // Both endpoints share the same success and error handlers, so the view cannot tell
            // from the callback which endpoint was used.
            observable = apiService.submitCouponCart(submitList, regionCode);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSubmitSuccess, this::onSubmitError);
        }
    }

    private void onSubmitSuccess(SubmitResponse submitResponse) {
        // On a business failure, the listed codes and any other failed code reach the view with
        // the server message.
        if (submitResponse.isFailed()) {
            String code = submitResponse.getCode();
            if ("error.o2ot_product_activity_change".equals(code)//商品活动变化不可购买
                    || "o2ot.trade.cart_is_null".equals(code)//购物车为空
                    || "error.o2ot_product_quantity_more_than_stock".equals(code)//数量超过库存
                    || "error.o2ot_product_more_than_quantity".equals(code)//超过数量限制
                    || "error.area_restricted_product".equals(code)//限制区域
                    || "error.group_product_for_b_customer".equals(code)//不允许b类客户购买该店铺商品
            ) {
                getView().submit(false, submitResponse.getMessage(), submitResponse);
            } else {
                getView().submit(false, submitResponse.getMessage(), submitResponse);
            }
        } else {

            // A submission counts as successful only when the stock flag is set and a settlement
            // code is present. For example, stockFlag true with an empty settlement code reaches
            // the view as a failure with the sold-out message, and the response is still passed
            // along.
            if (submitResponse.isStockFlag() && !StringUtils.isEmpty(submitResponse.getSettlementCode())) {
                getView().submit(true, "success", submitResponse);
            } else {
                getView().submit(false, "该商品已被抢光", submitResponse);
            }
        }
    }

    private void onSubmitError(Throwable throwable) {
        // Business failures pass the SubmitResponse along, but transport failures pass null, so
        // the view has to check for null before reading the response.
        getView().submit(false, Utils.getError(throwable)[1], null);
    }
}
