/*
 * Loads a shop's details and its collected state, and collects or uncollects the shop, passing
 * each outcome to the attached shop activity. Every call runs on the IO scheduler and reports on
 * the main thread. Each report goes through a view method that takes a success flag, a message,
 * and either the data or the operation type.
 */
package com.zennomex.glzshop.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzshop.activity.IGlzShopActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzShopPresenter extends BasePresenter<IGlzShopActivity> {

    ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * 获取店铺信息
     */
    public void getShopInfo(String shopCode) {
        apiService.getOnlineShop(shopCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetShopInfoSuccess, this::onGetShopInfoError);
    }

    /**
     * Any emitted OnlineShop counts as success; only a thrown error reports failure, with element
     * [1] of Utils.getError as the message.
     */
    private void onGetShopInfoSuccess(OnlineShop onlineShop) {
        getView().getShopInfo(true, "success", onlineShop);
    }

    private void onGetShopInfoError(Throwable error) {
        getView().getShopInfo(false, Utils.getError(error)[1], null);
    }

    /**
     * 获取收藏状态
     */
    public void getCollectInfo(String shopId) {
        apiService.getShopCollectFlag(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCollectInfoSuccess, this::onGetCollectInfoError);
    }

    /**
     * As with shop info, any emitted CollectFlag is a success.
     */
    private void onGetCollectInfoSuccess(CollectFlag collectFlag) {
        getView().getCollectInfo(true, "success", collectFlag);
    }

    private void onGetCollectInfoError(Throwable error) {
        getView().getCollectInfo(false, Utils.getError(error)[1], null);
    }

    /**
     * 收藏/取消收藏
     *
     * @param type 1=取消收藏，其他=收藏
     */
    public void shopCollect(int type, List<ShopCollectRequest> requests) {
        (type == 1 ? apiService.shopUnCollect(requests) : apiService.shopCollect(requests))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> this.onShopCollectOperateAccept(response, type),
                        throwable -> this.onShopCollectError(throwable, type));
    }

    /**
     * type is carried from shopCollect into both handlers so the view learns which operation
     * finished: 1 for uncollect, any other value for collect. A response flagged failed reports
     * failure with a fixed message rather than the server's.
     */
    private void onShopCollectOperateAccept(Response response, int type) {
        if (response.isFailed()) {
            getView().onShopCollectResponse(false, "fali", type);
            return;
        }

        getView().onShopCollectResponse(true, "success", type);
    }

    /**
     * Thrown errors keep the same type and take element [1] of Utils.getError as the message.
     */
    private void onShopCollectError(Throwable error, int type) {
        getView().onShopCollectResponse(false, Utils.getError(error)[1], type);
    }
}
