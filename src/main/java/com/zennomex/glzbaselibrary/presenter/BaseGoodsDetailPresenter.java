/*
 * Runs the goods detail screen's network calls: a general stock check, an activity stock check,
 * adding to the cart, and creating buy-now orders. Each public method builds a request and runs an
 * ApiService call on the io scheduler, with the result delivered on the Android main thread. A
 * private accept/error pair then turns that result into a (success, data, message) call on the
 * view, or on a callback the caller supplies. A response whose isFailed() is true counts as a
 * failure and carries its own message, while a thrown error takes its message from element 1 of
 * Utils.getError. Activity stock is handed to a shared GlzBaseCommonPresenter, which reports back
 * through the OnCommonCallback methods this class implements.
 */
package com.zennomex.glzbaselibrary.presenter;

import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.OrderResponse;
import com.zennomex.glzbaselibrary.bean.ShopStock;
import com.zennomex.glzbaselibrary.callback.OnGoodsStockCallback;
import com.zennomex.glzbaselibrary.dto.AddCartRequest;
import com.zennomex.glzbaselibrary.dto.OrderRequest;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description
 * 商品详情页面Presenter
 */
public class BaseGoodsDetailPresenter extends BasePresenter<IBaseGoodsDetailFragment> implements GlzBaseCommonPresenter.OnCommonCallback {
    /**
     * One service proxy from the shared RetrofitClient singleton, used by every request this class
     * sends directly.
     */
    protected final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * Site config read once at construction; it supplies the catalog code, catalog version and
     * terminal type used in cart and order requests.
     */
    protected final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    /**
     * Passing this as the callback routes the common presenter's results back into
     * onGetActivityStock below.
     */
    protected final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);
    public static final Integer TYPE_ADD_CART = 0;
    public static final Integer TYPE_CREATE_ORDER = 1;

    /**
     * 获取商品库存
     * @param shopCode
     * @param platformSkuCode
     * @param quantity
     * @param callback        回调
     */
    public void getGeneralGoodsStock(String shopCode, String platformSkuCode, int quantity, OnGoodsStockCallback<ShopStock> callback) {
        // The int quantity is widened to Long to match the query parameter, so 3 is sent as
        // quantity=3.
        apiService.getGeneralGoodsStock(shopCode, platformSkuCode, (long) quantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onGetGeneralStockAccept(data, callback), e -> onGetGeneralStockError(e, callback));
    }

    /**
     * 获取商品全局库存接口调用成功
     * @param data
     */
    private void onGetGeneralStockAccept(ShopStock data, OnGoodsStockCallback<ShopStock> callback) {
        // The service can answer normally but still mark the result as failed; that case is
        // reported as a failure with the server's message and a null data object.
        if (data.isFailed()) {
            // Exactly one receiver gets the result: a non-null callback takes it and the view is
            // skipped, while a null callback sends it to the view's onGetGeneralStock.
            if (callback != null){
                callback.onGetGoodsStock(false, null, data.getMessage());
            } else {
                getView().onGetGeneralStock(false, null, data.getMessage());
            }
            // Returning here keeps the success branch below from also firing for a failed
            // response.
            return;
        }
        if (callback != null){
            callback.onGetGoodsStock(true, data, null);
        } else {
            getView().onGetGeneralStock(true, data, null);
        }
    }

    /**
     * 获取商品全局库存接口调用异常
     * @param e
     */
    private void onGetGeneralStockError(Throwable e, OnGoodsStockCallback<ShopStock> callback) {
        // A thrown error follows the same callback-or-view choice, using element 1 of the
        // Utils.getError array as the message.
        if (callback != null){
            callback.onGetGoodsStock(false, null, Utils.getError(e)[1]);
        } else {
            getView().onGetGeneralStock(false, null, Utils.getError(e)[1]);
        }
    }

    /**
     * 获取活动库存
     * @param platformProductCode
     * @param platformSkuCode
     * @param specKey
     */
    public void getActivityGoodsStock(String platformProductCode, String platformSkuCode, String specKey, OnGoodsStockCallback<ActivityStock> callback) {
        // Delegated so the request logic is shared with other presenters that use
        // GlzBaseCommonPresenter; the callback is passed through unchanged.
        commonPresenter.getActivityGoodsStock(platformProductCode, platformSkuCode, specKey, callback);
    }

    /**
     * 获取活动库存回调
     * @param isSuccess
     * @param data
     * @param errorMessage
     */
    @Override
    public void onGetActivityStock(boolean isSuccess, ActivityStock data, String errorMessage) {
        // Forwards the common presenter's result to the view unchanged, error message included.
        getView().onGetActivityStock(isSuccess, data, errorMessage);
    }

    /**
     * 加入购物车
     * @param platformProductCode
     * @param platformSkuCode
     * @param quantity
     * @param shopCode
     * @param isBuyAgain 是否再次购买
     */
    public void addCart(String platformProductCode, String platformSkuCode, int quantity, String shopCode, boolean isBuyAgain) {
        // The user id comes from the preference key "sp_userid"; when it is absent the
        // empty-string default is sent and the request still goes out.
        String userId = SPConfig.getString("sp_userid", "");
        AddCartRequest requestBody = new AddCartRequest();
        requestBody.setPlatformSkuCode(platformSkuCode);
        requestBody.setAddQuantity(quantity);
        requestBody.setUserId(userId);
        requestBody.setCatalogCode(siteInfo.getCatalogCode());
        requestBody.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        requestBody.setShopCode(shopCode);
        // The buy-again flag is set to "1" only when requested; otherwise the request keeps its
        // own default for that field.
        if (isBuyAgain) {
            requestBody.setBuyAgainFlag("1");
        }
        // Cart adds from this screen always use express delivery.
        requestBody.setDeliveryTypeCode("EXPRESS_DELIVERY");
        // The product code is not part of the request body, but the lambda captures it so it can
        // be attached to the response.
        apiService.addToCart(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onAddCartAccept(data, platformProductCode, platformSkuCode), this::onAddCartError);
    }

    /**
     * 加入购物车接口调用成功
     * @param countBean
     * @param platformProductCode
     * @param platformSkuCode
     */
    private void onAddCartAccept(CartCount countBean, String platformProductCode, String platformSkuCode) {
        // The codes are copied onto the response before the failure check, so the view learns
        // which product was involved on both the success and the failure path.
        countBean.setPlatformProductCode(platformProductCode);
        countBean.setPlatformSkuCode(platformSkuCode);
        if (countBean.isFailed()) {
            // Unlike the stock and order paths, a failed add still hands the response object to
            // the view along with its message.
            getView().onAddCart(false, countBean, countBean.getMessage());
            return;
        }
        getView().onAddCart(true, countBean, null);
    }

    /**
     * 加入购物车接口调用异常
     * @param e
     */
    private void onAddCartError(Throwable e) {
        // A thrown error passes a null cart count, so no product codes reach the view on this
        // path.
        getView().onAddCart(false, null, Utils.getError(e)[1]);
    }

    /**
     * 创建立即购买订单
     * @param platformSkuCode 商品 Code
     * @param activityCode    活动号
     * @param sourceShopCode  门店号
     * @param groupCode       拼团团号
     * @param collarCouponList 优惠券 ID
     * @param addressId       收货地址号
     * @param totalQuantity   本次购买商品总数量
     * @param deviceId        设备ID
     */
    public void buyNow(String platformSkuCode, String activityCode, String sourceShopCode, String groupCode, List<String> collarCouponList, String addressId, String regionCode, int totalQuantity, String deviceId) {
        // The region code is left out of the body because the endpoint takes it as a query
        // parameter.
        OrderRequest requestBody = createOrderRequest(platformSkuCode, activityCode, sourceShopCode, groupCode, collarCouponList, addressId, totalQuantity, deviceId);
        // This method and buyNowEmployeeGoods call the same endpoint and share the same
        // accept/error handlers; only the request body differs.
        apiService.buyNow(requestBody, regionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onCreateOrderAccept(data), e -> onCreateOrderError(e));
    }

    /**
     * 创建订单请求对象
     * @param platformSkuCode 商品 Code
     * @param activityCode    活动号
     * @param sourceShopCode  门店号
     * @param groupCode       拼团团号
     * @param collarCouponList
     * @param addressId       收货地址号
     * @param totalQuantity   本次购买商品总数量
     * @param deviceId
     * @return
     */
    private OrderRequest createOrderRequest(String platformSkuCode, String activityCode, String sourceShopCode, String groupCode, List<String> collarCouponList, String addressId, int totalQuantity, String deviceId) {
        OrderRequest requestBody = new OrderRequest();
        // The order's origin code is the terminal type from the site config.
        requestBody.setOrderFromCode(siteInfo.getTerminalTypeCode());
        requestBody.setPlatformSkuCode(platformSkuCode);
        requestBody.setQuantity((long) totalQuantity);
        requestBody.setActivityCode(activityCode);
        requestBody.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        requestBody.setCatalogCode(siteInfo.getCatalogCode());
        // Delivery type and scene are fixed values for every buy-now order built here.
        requestBody.setDeliveryTypeCode("EXPRESS_DELIVERY");
        requestBody.setSceneCode("NORMAL");
        requestBody.setSourceShopCode(sourceShopCode);
        requestBody.setGroupCode(groupCode);
        requestBody.setAddressCode(addressId);
        requestBody.setCollarCouponList(collarCouponList);
        requestBody.setDeviceId(deviceId);
        return requestBody;
    }

    /**
     * 立即购买创建内购商品订单
     * @param platformSkuCode 商品 Code
     * @param activityCode    活动号
     * @param sourceShopCode  门店号
     * @param groupCode       拼团团号
     * @param collarCouponList
     * @param addressId       收货地址号
     * @param totalQuantity   本次购买商品总数量
     * @param deviceId
     */
    public void buyNowEmployeeGoods(String platformSkuCode, String activityCode, String sourceShopCode, String groupCode, List<String> collarCouponList, String addressId, String regionCode, int totalQuantity, String deviceId) {
        // Same flow as buyNow, but the request body comes from createEmployeeOrderRequest.
        OrderRequest requestBody = createEmployeeOrderRequest(platformSkuCode, activityCode, sourceShopCode, groupCode, collarCouponList, addressId, totalQuantity, deviceId);
        apiService.buyNow(requestBody, regionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onCreateOrderAccept(data), e -> onCreateOrderError(e));
    }

    /**
     * 创建内购商品订单请求对象
     * @param platformSkuCode 商品 Code
     * @param activityCode    活动号
     * @param sourceShopCode  门店号
     * @param groupCode       拼团团号
     * @param collarCouponList
     * @param addressId       收货地址号
     * @param totalQuantity   本次购买商品总数量
     * @param deviceId
     * @return
     */
    private OrderRequest createEmployeeOrderRequest(String platformSkuCode, String activityCode, String sourceShopCode, String groupCode, List<String> collarCouponList, String addressId, int totalQuantity, String deviceId) {
        OrderRequest requestBody = new OrderRequest();
        requestBody.setOrderFromCode(siteInfo.getTerminalTypeCode());
        requestBody.setPlatformSkuCode(platformSkuCode);
        requestBody.setQuantity((long) totalQuantity);
        requestBody.setActivityCode(activityCode);
        requestBody.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
        requestBody.setCatalogCode(siteInfo.getCatalogCode());
        requestBody.setDeliveryTypeCode("EXPRESS_DELIVERY");
        requestBody.setSceneCode("NORMAL");
        requestBody.setSourceShopCode(sourceShopCode);
        requestBody.setGroupCode(groupCode);
        requestBody.setAddressCode(addressId);
        requestBody.setCollarCouponList(collarCouponList);
        requestBody.setDeviceId(deviceId);
        // Setting the buy entry to "NEIGOU" is the only difference from createOrderRequest; all
        // other fields are filled the same way.
        requestBody.setBuyEntry("NEIGOU");
        return requestBody;
    }

    /**
     * 创建订单接口调用成功
     * @param orderResponse
     */
    private void onCreateOrderAccept(OrderResponse orderResponse) {
        // A failed order passes null data to the view, so the view only ever receives an
        // OrderResponse on success.
        if (orderResponse.isFailed()) {
            getView().onCreateOrder(false, null, orderResponse.getMessage());
            return;
        }
        getView().onCreateOrder(true, orderResponse, null);
    }

    /**
     * 创建订单接口调用异常
     * @param e
     */
    private void onCreateOrderError(Throwable e) {
        // For a thrown error the view gets null data and the message from element 1 of
        // Utils.getError.
        getView().onCreateOrder(false, null, Utils.getError(e)[1]);
    }
}
