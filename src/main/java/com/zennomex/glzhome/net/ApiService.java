/*
 * Retrofit declaration of the home module's HTTP calls, each returning an RxJava Observable that
 * issues the request when subscribed. Endpoints annotated with a bare @GET or @POST take the full
 * address from the caller through @Url, and the others use paths resolved against the Retrofit
 * base URL. Bodies and responses are converted by whatever converter the Retrofit instance is
 * built with; getMedisInfo alone returns the raw response. The methods share no state, so they can
 * be called in any order.
 */
package com.zennomex.glzhome.net;

import com.zennomex.baselibrary.bean.AllAreaBean;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.bean.SkuLimit;
import com.zennomex.baselibrary.dto.AppUpdateRequest;
import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.glzbaselibrary.bean.CheckShelfBean;
import com.zennomex.glzbaselibrary.bean.CmsDecoration;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.dto.EmployeeSkuCodeResponse;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzhome.activity.deepseek.DeepSeekRequest;
import com.zennomex.glzhome.activity.deepseek.DeepSeekResponse;
import com.zennomex.glzhome.bean.CouponItemBean;
import com.zennomex.glzhome.bean.HomeLayoutInfo;
import com.zennomex.glzhome.bean.RcRequest;
import com.zennomex.glzhome.bean.RcResponse;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.SeckillDetail;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.dto.UseRedPacketRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    //获取首页布局
    @GET
    Observable<HomeLayoutInfo> getLayoutInfo(@Url String url);

    /**
     * The caller supplies the whole URL; Retrofit uses it instead of a relative path.
     */
    @GET
    Observable<SiteInfo> getSiteConfig(@Url String url);

    @GET
    Observable<AllAreaBean> getAreaInfo(@Url String url);

    //所有劵信息
    @POST("o2mkt-b2c/v1/pub/coupon/coupon-area")
    Observable<List<CouponItemBean>> getCouponInfo(@Body RequestBody body);


    /**
     * Without a leading slash this path is appended to the base URL's path; the slash-prefixed
     * paths below resolve from the host root instead. The SKU list becomes the JSON body and the
     * reply is a map keyed by string.
     */
    @POST("o2pcm/v1/pub/product/platform-sku-query")
    Observable<Map<String, CheckShelfBean>> getGoodsListInfo(@Body List<String> skuList);

    @GET
    Observable<List<CmsDecoration>> getCmsDecoration(@Url String url);

    @GET("o2mkt-b2c/v1/glzmkt-activity/pub/seckil-number/{seckilAreaCode}")
    Observable<SeckillDetail> getSeckillInfo(@Path("seckilAreaCode") String seckilAreaCode);

    /**
     * Wrapping in Response keeps the status code and headers and leaves the body unparsed, so the
     * caller must read and close it.
     */
    @POST("/o2srh/v1/pub/platform-products/medias")
    Observable<Response<ResponseBody>> getMedisInfo(@Body RequestBody body);

    /**
     * page and size are always sent; a null String argument makes Retrofit leave that query
     * parameter out.
     */
    @GET("/o2srh/v1/pub/platform-products/search")
    Observable<GenNumResponse<GoodsData>> getGoodsListData(@Query("page") int page,
                                                           @Query("size") int size,
                                                           @Query("catalogVersionCode") String catalogVersionCode,
                                                           @Query("sort") String sort,
                                                           @Query("keyword") String keyword,
                                                           @Query("categoryCode") String categoryCode);

    @GET("/o2cum/v1/customer-info")
    Observable<GlzUserInfo> getUserInfo();

    @GET("/o2md/v1/pub/sysParameter/DEFAULT_SKU_STOCK_LIMIT")
    Observable<SkuLimit> getSkuLimit();

    @GET("/o2mkt-b2c/v1/glz-nei-gou/listActivityInfo")
    Observable<EmployeeSkuCodeResponse> getNeiGouSkuCodeList();

    /**
     * maxScore is passed as a string and size as an int, both as query parameters.
     */
    @GET("/o2pcm/v1/pub/product/recommend")
    Observable<TabResponse> getTabDetail(@Query("recommendCode") String recommendCode,
                                       @Query("tenantId") String tenantId,
                                       @Query("maxScore") String maxScore,
                                       @Query("size") int size);
    /**
     * Hits the same endpoint and returns the same type as getUserInfo.
     */
    @GET("/o2cum/v1/customer-info")
    Observable<GlzUserInfo> getEmployeeExit();

    /**
     * The three bindEmployee overloads are chosen by argument count: one argument posts to
     * glzEmployeeLogin, two or three send a GET to employee-check-bind, the third adding idCard.
     */
    @POST("/o2cum/v1/customer-info/glzEmployeeLogin")
    Observable<Object> bindEmployee(@Query("employeeNum") String employeeNum);

    @GET("/o2cum/v1/lx/employee-check-bind")
    Observable<Object> bindEmployee(@Query("employeeNum") String employeeNum, @Query("employeeName") String employeeName);

    @GET("/o2cum/v1/lx/employee-check-bind")
    Observable<Object> bindEmployee(@Query("employeeNum") String employeeNum,
                                    @Query("employeeName") String employeeName,
                                    @Query("idCard") String idCard);

    @GET("/o2cum/v1/lx/employee-unbind")
    Observable<Object> unBindEmployee();

    /**
     * The RcRequest object is serialized as the request body.
     */
    @POST("/o2mkt-b2c/v1/coupon-self/receive-coupon")
    Observable<RcResponse> receiveCoupon(@Body RcRequest receiveCouponDTOS);

    /**
     * A PUT whose body is the whole list, so several red packets go in one request.
     */
    @PUT("/o2mkt-b2c/v1/glz-user-red-packet/use")
    Observable<Object> useRedPacket(@Body List<UseRedPacketRequest> receiveCouponDTOS);

    @GET("/o2mkt-b2c/v1/glz-user-red-packet/pub/new-customer")
    Observable<RedPacketInfo> getRedPacket();

    @POST("/o2md/v1/pub/sysAppParameter/deviceUpgrade")
    Observable<AppUpdateResponse> checkAppUpdate(@Body AppUpdateRequest request);

    /**
     * Both headers are fixed in the annotation and added to every call, while the full URL comes
     * from the caller.
     */
    @Headers({"Authorization:Bearer YOUR_API_KEY",
            "Accept:application/json"})
    @POST
    Observable<DeepSeekResponse> sendDeepSeek(@Url  String url,@Body DeepSeekRequest request);
}
