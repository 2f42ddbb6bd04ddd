/*
 * Declares the order, payment and after-sales HTTP endpoints as Retrofit methods, each returning
 * an RxJava Observable of the parsed response. Retrofit generates the implementation, and the
 * presenter obtains it through RetrofitClient. The request is made when the Observable is
 * subscribed, not when the method is called. Paths without a leading slash resolve against the
 * base URL's path, while the two that start with a slash resolve from the host root. Some
 * endpoints are declared twice with different parameters or response types, so a caller picks the
 * shape it needs.
 */
package com.zennomex.glzorder.net;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.glzbaselibrary.bean.DecryptAddressInfo;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzbaselibrary.dto.GenListResponse;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.bean.InvoiceInfo;
import com.zennomex.glzorder.bean.LogisticCarrier;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.dto.AfterSalesRequest;
import com.zennomex.glzorder.dto.ConfirmResponse;
import com.zennomex.glzorder.dto.OtRequest;
import com.zennomex.glzorder.dto.OtResponse;
import com.zennomex.glzorder.dto.RedPacketRequest;
import com.zennomex.glzorder.dto.UploadLogisticsRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * api
 */

public interface ApiService {
    /**
     * The page size is sent under the key "pageSize" here, whereas getOrderList sends it as
     * "size". Retrofit leaves out any query argument passed as null, so a null queryText or
     * orderStatus simply drops that filter.
     */
    @GET("o2ord-b2c/v1/order-search")
    Observable<GenListResponse<OrderInfo>> searchOrderList(@Query("pageSize") int pageSize,
                                                           @Query("maxScore") String maxScore,
                                                           @Query("orderStatus") String orderStatus,
                                                           @Query("queryText") String queryText);


    /**
     * The leading slash makes Retrofit resolve from the host root. With a base URL ending in
     * /api/, this calls /o2cum/v1/customer-info, not /api/o2cum/v1/customer-info.
     */
    @GET("/o2cum/v1/customer-info")
    Observable<GlzUserInfo> getUserInfo();

    @GET("o2ord-b2c/v1/order-trades/invoice")
    Observable<InvoiceInfo> getInvoiceInfo(@Query("invoiceSerialNum") String invoiceSerialNum);

    /**
     * The order codes travel as a JSON list in the body, while the cancel reason is a query
     * parameter.
     */
    @PUT("o2ord-b2c/v1/order-trades/cancel")
    Observable<OrderOperateFlag> cancelOrder(@Body List<String> platformOrderCodes, @Query("reason") String cancelReason);

    @HTTP(method = "DELETE", path = "o2ord-b2c/v1/order-trades/del", hasBody = true)
    Observable<OrderOperateFlag> deleteOrder(@Body List<String> platformOrderCodes);

    @PUT("o2ord-b2c/v1/order-trades/update-address")
    Observable<OrderOperateFlag> updateAddress(@Body OrderInfo.AddressInfo addressInfo);

    /**
     * Posts the codes as a list and gets back a bare list of OrderInfo, not a GenListResponse
     * wrapper.
     */
    @POST("o2ord-b2c/v1/order-trades/detail")
    Observable<List<OrderInfo>> getOrderDetail(@Body List<String> platformOrderCodes);

    @POST("o2ord-b2c/v1/order-trades/buy-again")
    Observable<OrderOperateFlag> buyAgain(@Body List<String> cartGuids);

    @GET("o2ord-b2c/v1/parcel/parcel-infos")
    Observable<ParcelInfo> getParcelInfo(@Query("platformOrderCode") String platformOrderCode,
                                         @Query("onlineShopCode") String onlineShopCode);

    @POST("o2ord-b2c/v1/order-trades/decryptAddressInfo")
    Observable<DecryptAddressInfo> decryptAddress(@Body OrderInfo.AddressInfo addressInfo);

    @POST("o2ord-b2c/v1/order-trades/balancet-redpacket")
    Observable<OrderOperateFlag> selectRedPackets(@Body RedPacketRequest redPacketRequest);

    /**
     * This is the other root-relative path. Its body is typed as Object, so no bean shape is
     * imposed on the reply.
     */
    @POST("/o2ord-b2c/v1/order-trades/check-restricted-sale")
    Observable<Object> checkAreaLimit(@Query("platformOrderCode") String platformOrderCode);

    /**
     * A PUT with only a query parameter and no body. As with checkAreaLimit, the reply is read as
     * an untyped Object.
     */
    @PUT("o2ord-b2c/v1/order-trades/check-confirm-receive")
    Observable<Object> checkConfirmReceive(@Query("platformOrderCode") String platformOrderCode);

    /**
     * existAfterSale and receiveDirect are plain ints written into the query string as given.
     */
    @PUT("o2ord-b2c/v1/order-trades/confirm-receive")
    Observable<ConfirmResponse> confirmReceive(@Query("platformOrderCode") String platformOrderCode,
                                               @Query("existAfterSale") int existAfterSale,
                                               @Query("receiveDirect") int receiveDirect);

    /**
     * userId and the _t timestamp go in the query string and the OtRequest in the body. A
     * different timestamp on each call makes each request URL distinct.
     */
    @POST("o2ord-b2c/v1/order-trades/pay")
    Observable<GenBeanResponse<OtResponse>> getOrderTrades(@Query("userId") int userId,
                                                           @Query("_t") long timestamp,
                                                           @Body OtRequest otRequest);

    /**
     * Same endpoint, verb and parameters as getOrderTrades. Only the declared result differs: the
     * payload inside GenBeanResponse is read as a String instead of an OtResponse.
     */
    @POST("o2ord-b2c/v1/order-trades/pay")
    Observable<GenBeanResponse<String>> getOrderTradesByUnionpay(@Query("userId") int userId,
                                                                 @Query("_t") long timestamp,
                                                                 @Body OtRequest otRequest);

    /**
     * Same resource as searchOrderList but with a different path and query keys: page size goes
     * out as "size", and _t is appended.
     */
    @GET("o2ord-b2c/v1/order-trades")
    Observable<GenListResponse<OrderInfo>> getOrderList(@Query("orderStatus") String orderStatus,
                                                        @Query("queryText") String queryText,
                                                        @Query("maxScore") String maxScore,
                                                        @Query("size") int pageSize,
                                                        @Query("_t") long timestamp);

    /**
     * Returns a bare list of carriers for the given logistics value.
     */
    @GET("o2as-b2c/v1/carriers/get-carrier-by-logistics")
    Observable<List<LogisticCarrier>> getLogisticCarriers(@Query("logistics") String logistics);

    /**
     * This two-argument overload hits the same endpoint as the next one but sends no statusCode or
     * typeCode.
     */
    @GET("o2as-b2c/v1/after/sale/list")
    Observable<AfterSales> getAfterSales(@Query("size") int pageSize,
                                         @Query("maxScore") String maxScore);

    /**
     * The Java parameter orderType is sent under the key "typeCode". Because Retrofit omits null
     * query values, passing null for both filters produces the same request as the shorter
     * overload.
     */
    @GET("o2as-b2c/v1/after/sale/list")
    Observable<AfterSales> getAfterSales(@Query("size") int pageSize,
                                         @Query("maxScore") String maxScore,
                                         @Query("statusCode") String statusCode, @Query("typeCode") String orderType);

    /**
     * Despite its name, platformOrderCodes is a list of UploadLogisticsRequest. The reply is a
     * list of strings, whose emptiness the presenter treats as failure.
     */
    @POST("o2as-b2c/v1/after/sale/apply")
    Observable<List<String>> applyAfterSaleOrder(@Body List<UploadLogisticsRequest> platformOrderCodes);

    @POST("o2as-b2c/v1/after/sale/apply-exchange-order")
    Observable<List<String>> applyExchangeOrder(@Body List<UploadLogisticsRequest> uploadLogisticsRequests);

    /**
     * Request and reply share the AfterSalesRequest type; the presenter reads failure flags and
     * messages off the returned object.
     */
    @POST("o2as-b2c/v1/after/sale/confirm-receipt")
    Observable<AfterSalesRequest> confirmReceipt(@Body AfterSalesRequest afterSalesRequest);

    @POST("o2as-b2c/v1/after/sale/cancel")
    Observable<AfterSalesRequest> refundCancel(@Body AfterSalesRequest afterSalesRequest);

    @HTTP(method = "DELETE", path = "o2as-b2c/v1/after/sale/", hasBody = true)
    Observable<AfterSalesRequest> refundDelete(@Body AfterSalesRequest afterSalesRequest);

    @POST("o2as-b2c/v1/after/sale/cancel-exchange")
    Observable<AfterSalesRequest> exchangeCancel(@Body AfterSalesRequest afterSalesRequest);

    @HTTP(method = "DELETE", path = "o2as-b2c/v1/after/sale/exchange-delete", hasBody = true)
    Observable<AfterSalesRequest> exchangeDelete(@Body AfterSalesRequest afterSalesRequest);

    @POST("o2as-b2c/v1/fix-install-bills/cancel")
    Observable<AfterSalesRequest> fixBillCancel(@Body AfterSalesRequest afterSalesRequest);

    @HTTP(method = "DELETE", path = "o2as-b2c/v1/fix-install-bills", hasBody = true)
    Observable<AfterSalesRequest> fixBillDelete(@Body AfterSalesRequest afterSalesRequest);
}
