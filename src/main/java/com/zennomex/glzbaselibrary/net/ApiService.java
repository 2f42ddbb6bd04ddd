package com.zennomex.glzbaselibrary.net;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.dto.AppUpdateRequest;
import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.CheckShelfBean;
import com.zennomex.glzbaselibrary.bean.CollectFlag;
import com.zennomex.glzbaselibrary.bean.CouponReceived;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.HotSearchGoods;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.bean.OrderResponse;
import com.zennomex.glzbaselibrary.bean.ShopStock;
import com.zennomex.glzbaselibrary.bean.SkuPrice;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.dto.ActivityStockRequest;
import com.zennomex.glzbaselibrary.dto.AddCartRequest;
import com.zennomex.glzbaselibrary.dto.AddressOperateRequest;
import com.zennomex.glzbaselibrary.dto.AreaLimitRequest;
import com.zennomex.glzbaselibrary.dto.AreaLimitResponse;
import com.zennomex.glzbaselibrary.dto.CouponCanReceive;
import com.zennomex.glzbaselibrary.dto.CouponReceiveRequest;
import com.zennomex.glzbaselibrary.dto.CouponRequest;
import com.zennomex.glzbaselibrary.dto.CreateFootstep;
import com.zennomex.glzbaselibrary.dto.OrderRequest;
import com.zennomex.glzbaselibrary.dto.SaveAddressRequest;
import com.zennomex.glzbaselibrary.dto.ShortLinkRequest;
import com.zennomex.glzbaselibrary.dto.ShortLinkResponse;
import com.zennomex.glzbaselibrary.dto.SkuPriceRequest;
import com.zennomex.glzbaselibrary.dto.SpecActiveRequest;
import com.zennomex.glzbaselibrary.dto.ValidateIdCardInfoRequest;
import com.zennomex.glzbaselibrary.dto.ValidateIdCardInfoResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Description
 * 公共服务接口
 */
public interface ApiService {

    /**
     * 获取热搜词
     */
    @GET("o2srh/v1/pub/hot-word")
    Observable<HotSearchGoods> getHotSearchGoods();

    /**
     * 获取商品详情
     * @param url
     * @return
     */
    @GET
    Observable<GoodsDetails> getGoodsDetail(@Url String url);

    /**
     * 获取商品价格
     * @param requestBody
     * @return
     */
    @POST("o2pce-b2c/v1/pub/price/skus")
    Observable<Map<String, SkuPrice>> getSkusPrice(@Body SkuPriceRequest requestBody);

    /**
     * 获取该商品对应活动
     * @param requestBody
     * @return
     */
    @POST("o2mkt-b2c/v1/pub/marketing-public/product")
    Observable<List<SpecActive>> getSpecificationActive(@Body SpecActiveRequest requestBody);

    /**
     * 获取活动库存
     * @param requestBody
     * @return
     */
    @POST("o2mkt-b2c/v1/glzmkt-activity/stock")
    Observable<ActivityStock> getActivityGoodsStock(@Body ActivityStockRequest requestBody);

    /**
     * 获取普通库存
     * @param shopCode
     * @param platformSkuCode
     * @param quantity
     * @return
     */
    @GET("o2inv/v1/inv-query/shop-stock-verify")
    Observable<ShopStock> getGeneralGoodsStock(@Query("shopCode") String shopCode, @Query("platformSkuCode") String platformSkuCode, @Query("quantity") Long quantity);

    /**
     * 查询商品是否已收藏
     * @param tenantId
     * @param platformSkuCode
     * @param shopCode
     * @return
     */
    @GET("o2wl/v1/favorites/sku/decide-exist")
    Observable<CollectFlag> getGoodsCollectFlag(@Query("tenantId") String tenantId, @Query("platformSkuCode") String platformSkuCode, @Query("shopCode") String shopCode);

    /**
     * 获取购物车数量
     * @return
     */
    @GET("/o2cart/v1/carts/entryRows")
    Observable<CartCount> getCartCount();

    /**
     * 添加商品到购物车
     * @param requestBody
     * @return
     */
    @POST("o2cart/v1/carts/save-by-product")
    Observable<CartCount> addToCart(@Body AddCartRequest requestBody);

    /**
     * 立即购买创建订单
     * @param requestBody
     * @return
     */
    @POST("o2cht/v1/order-settlements/buy-now")
    Observable<OrderResponse> buyNow(@Body OrderRequest requestBody, @Query("regionCode") String regionCode);

    /**
     * 获取已领取优惠券列表
     * @param requestBody
     * @return
     */
    @POST("/o2mkt-b2c/v1/coupon-self/center-received")
    Observable<List<CouponResponse>> getCouponReceived(@Body CouponRequest requestBody);

    /**
     * 获取可领取优惠券列表
     * @param requestBody
     * @return
     */
    @POST("/o2mkt-b2c/v1/coupon-self/center-available")
    Observable<List<CouponResponse>> getCouponAvailable(@Body CouponRequest requestBody);

    /**
     * 领取优惠券
     * @param requestBody
     * @return
     */
    @POST("o2mkt-b2c/v1/coupon-self/receive-coupon")
    Observable<CouponReceived> receiveCoupon(@Body CouponReceiveRequest requestBody);

    /**
     * 获取收货地址列表
     * @param addressCode
     * @return
     */
    @GET("/o2cum/v1/bp-address")
    Observable<List<AddressInfo>> getAddressInfo(@Query("addressCode") String addressCode, @Query("_t") long timeStamp);

    /**
     * 更新收货地址
     * @param requestBody
     * @return
     */
    @PUT("o2cum/v1/bp-address")
    Observable<Boolean> updateAddress(@Body SaveAddressRequest requestBody);

    /**
     * 设置默认收货地址
     * @param requestBody
     * @return
     */
    @POST("o2cum/v1/bp-address/set-default-address")
    Observable<Boolean> setDefaultAddress(@Body AddressOperateRequest requestBody);

    /**
     * 删除收货地址
     * @param requestBody
     * @return
     */
    @HTTP(method = "DELETE", path = "o2cum/v1/bp-address", hasBody = true)
    Observable<Boolean> deleteAddress(@Body AddressOperateRequest requestBody);

    /**
     * 获取消息数量
     * @return
     */
    @GET("o2msg/v1/messages/user/o2/count")
    Observable<MessageCount> getMessageCount();

    /**
     * 可领取优惠券列表
     * @param requestBody
     * @return
     */
    @POST("o2mkt-b2c/v1/pub/coupon/can-received")
    Observable<List<CouponResponse>> couponCanReceived(@Body CouponCanReceive requestBody);

    /**
     * 立即购买创建订单(优惠券)
     * @param requestBody
     * @return
     */
    @POST("o2cht/v1/order-settlements/coupon-buy-now")
    Observable<OrderResponse> couponBuyNow(@Body OrderRequest requestBody);

    /**
     * 获取商品区域限购信息
     * @param requestBody
     * @return
     */
    @POST("/o2pcm/v1/pub/product/restricted-sale")
    Observable<AreaLimitResponse> getAreaLimit(@Body AreaLimitRequest requestBody);

    /**
     * 创建短链
     * @param requestBody
     * @return
     */
    @POST("/o2pcm/v1/pub/product/copyShortLink")
    Observable<ShortLinkResponse> copyShortLink(@Body ShortLinkRequest requestBody);

    /**
     * 获取本地化 lov
     * @param url
     * @return
     */
    @GET
    Observable<Map<String, List<LovInfo>>> getPubLovInfo(@Url String url);

    /**
     * 校验身份证信息
     * @param requestBody
     * @return
     */
    @POST("/o2cum/v1/customer-info/validateIdCardInfo")
    Observable<ValidateIdCardInfoResponse> validateIdCardInfo(@Body ValidateIdCardInfoRequest requestBody);

    /**
     * 批量获取商品库存
     * @param requestBody
     * @return
     */
    @POST("o2inv/v1/inv-query/batch/shop-stock-verify")
    Observable<List<ShopStock>> getShopStock(@Body List<ShopStock> requestBody);

    /**
     * 批量查询商品上下架状态
     * @param requestBody
     * @return
     */
    @POST("o2pcm/v1/pub/product/platform-sku-query")
    Observable<Map<String, CheckShelfBean>> checkShelf(@Body List<String> requestBody);

    /**
     * 创建足迹
     * @param requestBody
     * @return
     */
    @POST("o2cum/v1/footstep/create")
    Observable<CreateFootstep> createFootstep(@Body CreateFootstep requestBody);

    /**
     * 检查应用是否需要更新
     */
    @POST("/o2md/v1/pub/sysAppParameter/deviceUpgrade")
    Observable<AppUpdateResponse> checkAppUpdate(@Body AppUpdateRequest requestBody);
}
