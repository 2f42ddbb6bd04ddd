/*
 * Declares the Retrofit endpoints for the cart, favorites, order settlement and coupon services,
 * and each one returns an RxJava Observable. RetrofitClient builds the implementation, and the two
 * presenters subscribe on the IO scheduler and observe on the Android main thread. The cart list
 * and cart-change calls take a "_t" query, which the presenters fill with the current time in
 * milliseconds. Retrofit's converter turns plain list and object bodies into the request body,
 * while changeCartList takes a prebuilt RequestBody that already holds JSON.
 */
package com.zennomex.glzshoppingcart.net;

import com.zennomex.baselibrary.dto.Response;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzshoppingcart.bean.CartEntryInfo;
import com.zennomex.glzshoppingcart.bean.CartInfo;
import com.zennomex.glzshoppingcart.bean.CountInfo;
import com.zennomex.glzshoppingcart.dto.CouponRequest;
import com.zennomex.glzshoppingcart.dto.CouponResponse;
import com.zennomex.glzshoppingcart.dto.RcRequest;
import com.zennomex.glzshoppingcart.dto.RcResponse;
import com.zennomex.glzshoppingcart.dto.SubmitRequest;
import com.zennomex.glzshoppingcart.dto.SubmitResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取购物车列表
     *
     * @param regionCode
     * @return
     */
    @GET("/o2cart/v1/carts/list")
    Observable<CartInfo> getCartInfo(
            @Query("regionCode") String regionCode,
            @Query("skipRestrictedSelectedFlag") int skipRestrictedSelectedFlag,
            @Query("_t") long time);

    //修改购物车条目
    @POST("/o2cart/v1/carts")
    Observable<CartEntryInfo> changeCart(@Query("_t") long time,
                                         @Body CartEntryInfo cartEntryInfo);

    //修改购物车条目
    @POST("/o2cart/v1/carts/save-all")
    Observable<List<CartEntryInfo>> changeCartList(@Query("_t") long time,
                                                   @Body RequestBody requestBody);

    //删除购物车条目
    @HTTP(method = "DELETE", path = "/o2cart/v1/carts", hasBody = true)
    Observable<CountInfo> deleteCarts(@Body List<String> list);

    //购物车条目加入收藏
    @POST("/o2wl/v1/favorites/sku/save-all")
    Observable<Response> collectionCarts(@Body List<CartEntryInfo> list);

    /**
     * 提交购物车信息
     *
     * @param list
     * @return
     */
    @POST("/o2cht/v1/order-settlements/submit-cart")
    Observable<SubmitResponse> submitCart(@Body List<SubmitRequest> list, @Query("regionCode") String regionCode);

    /**
     * 提交带券的购物车信息
     *
     * @param list
     * @param regionCode
     * @return
     */
    @POST("/o2cht/v1/order-settlements/submit-coupon-cart")
    Observable<SubmitResponse> submitCouponCart(@Body List<SubmitRequest> list, @Query("regionCode") String regionCode);

    /**
     * 获取可领取的优惠券
     */
    @POST("/o2mkt-b2c/v1/coupon-self/center-available")
    Observable<List<CouponResponse>> getCouponAvailable(@Body CouponRequest couponRequest);

    /**
     * 获取已领取的优惠券
     */
    @POST("/o2mkt-b2c/v1/coupon-self/center-received")
    Observable<List<CouponResponse>> getCouponReceived(@Body CouponRequest couponRequest);

    /**
     * The result is wrapped in GenBeanResponse, so a business rejection arrives as a normal
     * emission, and CouponPresenter maps its code to a message.
     */
    @POST("/o2mkt-b2c/v1/coupon-self/receive-coupon")
    Observable<GenBeanResponse<RcResponse>> receiveCoupon(@Body RcRequest rcRequest);

    /**
     * Looks up one coupon by its define code and returns a single CouponResponse rather than a
     * list.
     */
    @GET("/o2mkt-b2c/v1/coupon-self/coupon-available")
    Observable<CouponResponse> getCouponDetail(@Query("couponDefineCode") String couponDefineCode);
}
