/*
 * Declares the HTTP endpoints for the account area of the app as a Retrofit interface. The
 * endpoints cover sign-in with a third-party token, captchas, profile and avatar, addresses, daily
 * check-in, partner onboarding with rebates and tax, coupons, points, red packets, invoices and
 * invoice titles, messages, group buys and offline-sales data. No method does any work on its own.
 * A Retrofit instance turns each method into a request, and each returns an RxJava Observable that
 * sends that request only when it is subscribed. Most list calls page with a maxScore cursor and a
 * size. getMessageList is the exception and uses page and size. getNewPhoneCaptcha and
 * bindNewPhone both take a lastCheckKey, and bindNewPhone also takes a captchaKey and captcha for
 * the new number.
 */
package com.zennomex.glzmine.net;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.GlzOfflineSalesLevel;
import com.zennomex.baselibrary.bean.GlzOfflineSalesTarget;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzbaselibrary.dto.GenListResponse;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzhome.bean.CouponItemBean;
import com.zennomex.glzhome.bean.HomeLayoutInfo;
import com.zennomex.glzmine.bean.AvatarUpdateInfo;
import com.zennomex.glzmine.bean.CollageInfo;
import com.zennomex.glzmine.bean.IdCardUpdateInfo;
import com.zennomex.glzmine.bean.IntegralBalance;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.IntegralRule;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.bean.InvoiceInfo;
import com.zennomex.glzmine.bean.LxTimeConfig;
import com.zennomex.glzmine.bean.MessageInfo;
import com.zennomex.glzmine.bean.MonthCheckInfo;
import com.zennomex.glzmine.bean.PartnerAccount;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.PicCaptcha;
import com.zennomex.glzmine.bean.PratnerTaxInfo;
import com.zennomex.glzmine.bean.RebateIncome;
import com.zennomex.glzmine.bean.RebateOrder;
import com.zennomex.glzmine.bean.RebateWithdraws;
import com.zennomex.glzmine.bean.RedPacketInfo;
import com.zennomex.glzmine.bean.UserBindInfo;
import com.zennomex.glzmine.bean.UserLevelDetail;
import com.zennomex.glzmine.bean.UserQuantity;
import com.zennomex.glzmine.dto.AddressOperateRequest;
import com.zennomex.glzmine.dto.AdviceRequest;
import com.zennomex.glzmine.dto.AdviceResponse;
import com.zennomex.glzmine.dto.AlterPasswordResponse;
import com.zennomex.glzmine.dto.AlterPsdRequest;
import com.zennomex.glzmine.dto.BBSignatureRequest;
import com.zennomex.glzmine.dto.BBSignatureResponse;
import com.zennomex.glzmine.dto.BindRequest;
import com.zennomex.glzmine.dto.BindResponse;
import com.zennomex.glzmine.dto.CancelReason;
import com.zennomex.glzmine.dto.CaptchaRequest;
import com.zennomex.glzmine.dto.CheckMessageResponse;
import com.zennomex.glzmine.dto.CheckResponse;
import com.zennomex.glzmine.dto.ContractResponse;
import com.zennomex.glzmine.dto.CouponRequest;
import com.zennomex.glzmine.dto.ExchangeRequest;
import com.zennomex.glzmine.dto.GlzPartnerBankBranchrRequest;
import com.zennomex.glzmine.dto.GlzPartnerBankImageOcrRequest;
import com.zennomex.glzmine.dto.GlzPartnerImageOcrRequest;
import com.zennomex.glzmine.dto.InvoiceHeadRequest;
import com.zennomex.glzmine.dto.InvoiceHeadResponse;
import com.zennomex.glzmine.dto.OfflineCodeInfoResponse;
import com.zennomex.glzmine.dto.RcRequest;
import com.zennomex.glzmine.dto.RcResponse;
import com.zennomex.glzmine.dto.RemindResponse;
import com.zennomex.glzmine.dto.SaveAddressRequest;
import com.zennomex.glzmine.dto.UselessRedPacketResponse;
import com.zennomex.glzmine.dto.ValidateResponse;
import com.zennomex.glzmine.dto.VerifyRequest;
import com.zennomex.glzmine.dto.VerifyResponse;
import com.zennomex.glzmine.dto.WithdrawsCashRequest;
import com.zennomex.glzmine.dto.YgmSignRequest;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    // 渠道第三方登陆
    @Multipart
    @POST("oauth/token/open")
    Observable<AccessToken2> thirdPartLogin(@Part("grant_type") RequestBody grant_type,
                                            @Part("client_id") RequestBody client_id,
                                            @Part("client_secret") RequestBody client_secret,
                                            @Part("device_id") RequestBody device_id,
                                            @Part("provider") RequestBody provider,
                                            @Part("open_access_token") RequestBody open_access_token,
                                            @Part("open_id") RequestBody open_id,
                                            @Part("union_id") RequestBody unionId,
                                            @Part("channel") RequestBody channel,
                                            @Part("user_type") RequestBody userType);

    // 获取图片验证码
    @GET("/o2cum/v1/sms/send-image-code")
    Observable<PicCaptcha> getPicCaptcha();

    /**
     * @return 短信验证码
     */
    @POST("/o2cum/v1/sms/send-verification-code")
    Observable<GlzCaptcha> getCaptcha(@Body CaptchaRequest request);

    //获取用户信息
    @GET("o2cum/v1/customer-info")
    Observable<GlzUserInfo> getUserInfo();

    /**
     * 获取用户数量信息
     */
    @GET("o2cum/v1/customer-info/getUserQuantity")
    Observable<UserQuantity> getUserQuantity();

    /**
     * 更新用户信息
     */
    @PUT("o2cum/v1/customer-info")
    Observable<GlzUserInfo> updateUserInfo(@Query("nickName")String nickName,
                                           @Query("userMediaUrl")String imageURL,
                                           @Query("genderCode")String genderCode,
                                           @Query("birthDate")String birthDate);

    /**
     * 更新头像
     */
    @Multipart
    @POST("o2cum/v1/customer-info/upload-avatar")
    Observable<AvatarUpdateInfo> updateAvatar(@Part MultipartBody.Part file);


    //解析粘贴的地址
    @GET("o2cum/v1/bp-address/paste-address-parse")
    Observable<AddressInfo> pastAddressParse(@Query("address")String address);


    //保存地址
    @POST("o2cum/v1/bp-address")
    Observable<AddressInfo> saveAddress(@Body SaveAddressRequest request);

    // 修改地址
    @PUT("o2cum/v1/bp-address")
    Observable<Boolean> updateAddress(@Body SaveAddressRequest request);

    //验证码校验
    @GET("/o2cum/v1/customer-info/captcha/pre-validate")
    Observable<ValidateResponse>validate(@Query("captcha")String captcha,
                                         @Query("captchaKey")String captchaKey);

    // 修改密码前给当前手机号发验证码，data 为 captchaKey
    @GET("/o2cum/v1/customer-info/modify-password/send-captcha")
    Observable<GenBeanResponse<String>> sendCaptcha();

    // 修改密码
    @PUT("/o2cum/v1/customer-info/modify-password")
    Observable<AlterPasswordResponse> alterPassword(@Body AlterPsdRequest request);

    // 签到列表
    @GET("/o2cum/v1/checkin")
    Observable<MonthCheckInfo> getCheckIn(@Query("yearAndMonth")String yearAndMonth);

    // 签到
    @POST("/o2cum/v1/checkin")
    Observable<CheckResponse> checkIn(@Query("channelCode")String channelCode);


    //提醒
    @POST("/o2cum/v1/checkin/remind-me")
    Observable<RemindResponse> remindMe();

    //验证个人信息
    @POST("/o2cum/v1/partner/verify")
    Observable<VerifyResponse> verifyInformation(@Body VerifyRequest request);

    //上传签名图片
    @Multipart
    @POST("o2cum/v1/partner/upload")
    Observable<IdCardUpdateInfo> uploadSignImage(@Part MultipartBody.Part file);

    //上传身份证图片
    @Multipart
    @POST("o2cum/v1/partner/upload")
    Observable<IdCardUpdateInfo> uploadIdCardImage(@Part MultipartBody.Part file);

    //ocr银行卡信息
    @POST("o2cum/v1/partner/ocr-bank-card")
    Observable<Object> partnerBankCardOcr(@Body GlzPartnerBankImageOcrRequest request);

    //查询银行卡支行信息
    @POST("o2cum/v1/partner/bank-card-query")
    Observable<Object> partnerBankBranch(@Body GlzPartnerBankBranchrRequest request);

    //ocr身份证信息
    @POST("o2cum/v1/partner/ocr-id-card")
    Observable<Object> partnerIdCardOcr(@Body GlzPartnerImageOcrRequest request);



    // 设置默认地址
    @POST("o2cum/v1/bp-address/set-default-address")
    Observable<Boolean> setDefaultAddress(@Body AddressOperateRequest request);

    // 删除地址
    @HTTP(method = "DELETE",path = "o2cum/v1/bp-address",hasBody = true)
    Observable<Boolean> deleteAddress(@Body AddressOperateRequest request);

    //提现
    @POST("/o2cum/v1/partner/withdraw")
    Observable<Object> withdrawsCash(@Body WithdrawsCashRequest request);

    //获取合伙账户
    @GET("/o2cum/v1/partner/account")
    Observable<PartnerAccount> getPartnerAccount();

    //获取合伙人信息
    @GET("/o2cum/v1/partner/query")
    Observable<PartnerInfo> queryPartner();

    //合同签订
    @POST("o2cum/v1/partner/contract")
    Observable<ContractResponse> contract(@Body YgmSignRequest request);

    //获取返利收益
    @GET("/o2cum/v1/partner/account-details")
    Observable<GenListResponse<RebateIncome>> getRebateIncome(@Query("maxScore") String maxScore, @Query("size") int size);

    //获取返利单据
    @GET("/o2ord-b2c/v1/glz-partner-orders")
    Observable<GenListResponse<RebateOrder>> getPartnerOrder(@Query("maxScore") String maxScore, @Query("size") int size);


    //获取提现记录
    @GET("/o2cum/v1/partner/withdraws")
    Observable<GenListResponse<RebateWithdraws>> getRebateWithdraws(@Query("maxScore") String maxScore, @Query("size") int size);


    //获取包裹列表
    @GET("/o2ord-b2c/v1/parcel/parcel-list")
    Observable<List<ParcelInfo>> getParcelList();

    //获取发票列表
    @GET("o2ord-b2c/v1/order-trades/invoice/list")
    Observable<GenListResponse<InvoiceInfo>> getInvoiceList(@Query("maxScore") String maxScore, @Query("size") int size, @Query("invoiceStatus") String invoiceStatus);

    //获取优惠券可用
    @POST("/o2mkt-b2c/v1/coupon-self/center-available")
    Observable<List<CouponResponse>> getCouponAvailable(@Body CouponRequest body);

    //获取优惠券领取
    @POST("/o2mkt-b2c/v1/coupon-self/center-received")
    Observable<List<CouponResponse>> getCouponReceived(@Body CouponRequest body);

    //获取优惠券详情可用
    @GET("/o2mkt-b2c/v1/coupon-self/coupon-available")
    Observable<CouponResponse> getCouponDetail(@Query("couponDefineCode") String couponDefineCode);

    //获取签约签名
    @POST("/o2cum/v1/benbenlinggong/contractBblg")
    Observable<BBSignatureResponse> bblgSignature(@Body BBSignatureRequest request);

    // 智能列表组件
    @GET
    Observable<HomeLayoutInfo> getLayoutInfo(@Url String url);

    // 线下会员接口
    @GET("o2cum/v1/lx/qrcode-generate-branch")
    Observable<OfflineCodeInfoResponse> getOfflineQrCode(@Query("env") String env, @Query("offlineCustomerId") String offlineCustomerId);

    // 绑定第三方账号
    @POST("/o2cum/v1/social-login/bind-user")
    Observable<BindResponse> bindThird(@Body BindRequest request);

    // 优惠券
    @POST("o2mkt-b2c/v1/pub/coupon/coupon-area")
    Observable<List<CouponItemBean>> getCouponInfo(@Body RequestBody requestBody);

    // 领取优惠券
    @POST("/o2mkt-b2c/v1/coupon-self/receive-coupon")
    Observable<GenBeanResponse<RcResponse>> receiveCoupon(@Body RcRequest rcRequest);

    // 获取积分余额
    @GET("/o2cum/v1/customer-point/balance")
    Observable<IntegralBalance> getIntegralBalance();

    // 获取积分兑换规则
    @GET("/o2cum/v1/customer-point/consume-rule")
    Observable<List<IntegralRule>> getIntegralRule(@Query("sceneCode") String sceneCode, @Query("clientType") String clientType);

    // 积分兑换代金券
    @POST("/o2cum/v1/customer-point/reducePoint")
    Observable<Object> exchangeIntegral(@Body ExchangeRequest exchangeRequest);

    // 积分历史记录
    @GET("/o2cum/v1/customer-point/transaction")
    Observable<GenBeanResponse<List<IntegralHistory>>> getIntegralHistory(@Query("maxScore") String maxScore,
                                                                          @Query("size") int size,
                                                                          @Query("consumeFlag") int consumeFlag);

    // 查询是否绑定
    @GET("/o2cum/v1/lx/employee-check-bind")
    Observable<Object> bindEmployee(@Query("employeeNum") String employeeNum,
                                    @Query("employeeName") String employeeName,
                                    @Query("idCard") String idCard);

    // 已使用与过期的红包
    @GET("/o2mkt-b2c/v1/glz-user-red-packet/page-unavailable")
    Observable<UselessRedPacketResponse> getRedPacketUnAvailable(@Query("maxScore") String maxScore,
                                                                 @Query("size") int size);

    // 可使用的红包
    @GET("/o2mkt-b2c/v1/glz-user-red-packet/available")
    Observable<ArrayList<RedPacketInfo>> getRedPacketAvailable();

    // 注销账号
    @POST("/o2cum/v1/customer-info/written-off")
    Observable<Response<Void>> cancelUser(@Body CancelReason cancelReason);

    // 计算报税
    @GET("/o2cum/v1/benbenlinggong/calculateTaxFee/{amount}")
    Observable<List<PratnerTaxInfo>> getCalculateTaxFee(@Path("amount") double amount);

    // 查询报税
    @GET("/o2cum/v1/benbenlinggong/queryTax/{txNum}")
    Observable<List<PratnerTaxInfo>> getPartnerTaxQuery(@Path("txNum") String txNum);

    // 查询用户绑定的第三方账号
    @GET("/iam/hzero/v1/user-open-account/query-by-user")
    Observable<List<UserBindInfo>> queryUserBind();

    // 解除第三方账号绑定
    @POST("/iam/hzero/v1/user-open-account/unbind-by-open-app-code/{openAppCode}")
    Observable<Object> userUnbind(@Path("openAppCode") String openAppCode);

    // 反馈
    @POST("/o2cmt/v1/glz-feedback")
    Observable<AdviceResponse> submitAdvice(@Body AdviceRequest adviceRequest);

    // 获取手机验证码
    @GET("/o2cum/v1/customer-info/send-captcha")
    Observable<GlzCaptcha> getPhoneCaptcha();

    // 新手机号发送验证码
    @GET("/o2cum/v1/customer-info/phone-new/send-captcha")
    Observable<GlzCaptcha> getNewPhoneCaptcha(@Query("lastCheckKey") String lastCheckKey, @Query("newPhone") String newPhone);

    // 校验验证码并绑定新手机号
    @GET("/o2cum/v1/customer-info/phone-new/validate-captcha-and-save")
    Observable<Response<com.zennomex.baselibrary.dto.Response>> bindNewPhone(@Query("lastCheckKey") String lastCheckKey,
                                                                         @Query("captchaKey") String captchaKey,
                                                                         @Query("captcha") String captcha,
                                                                         @Query("newPhone") String newPhone);

    // 获取我的拼团列表
    @GET("o2mkt-b2c/v1/glzmkt-group/my-group-list")
    Observable<GenNumResponse<CollageInfo>> getCollageInfoList(@Query("groupStatusCode") String groupStatusCode,
                                                                         @Query("maxScore") String maxScore,
                                                                         @Query("size") int size);

    //获取拼团进行中数量
    @GET("o2mkt-b2c/v1/glzmkt-group/get-ongoing-quantity")
    Observable<Integer> getCollageOngoingQuantity();

    //获取展示的订单
    @GET("o2ord-b2c/v1/order-trades/top-five-to-display")
    Observable<GenListResponse<OrderInfo>> getDisplayOrderList(@Query("quantity") int quantity);

    //消息列表
    @GET("o2msg/v1/messages/user/o2")
    Observable<GenNumResponse<MessageInfo>> getMessageList(@Query("messageCategoryCode") String messageCategoryCode,
                                                                        @Query("size") int size,
                                                                        @Query("page") int page);


    //消息详情
    @GET("o2msg/v1/messages/user/o2/{messageCode}")
    Observable<CheckMessageResponse> getMessageDetail(@Path("messageCode") int messageCode,
                                                      @Query("messageCategoryCode") String messageCategoryCode);


    //全部标记已读
    @POST("o2msg/v1/messages/user/o2/read-flag")
    Observable<com.zennomex.baselibrary.dto.Response> cleanMessageCount(@Query("readAll") int readAll);

    /**
     * 添加发票抬头
     * @param request body
     * @return response
     */
    @POST("/o2ord-b2c/v1/invoice-titles")
    Observable<InvoiceHeadResponse> addInvoiceHead(@Body InvoiceHeadRequest request);

    /**
     * 发票抬头列表
     * @return response
     */
    @GET("/o2ord-b2c/v1/invoice-titles")
    Observable<List<InvoiceHeadInfo>> getInvoiceHeadList(@Query("invoiceTitleTypeCode")String invoiceTitleTypeCode);

    /**
     * 发票抬头搜索
     * @param searchKey 模糊搜索字段
     * @return response
     */
    @GET("/o2ord-b2c/v1/invoice-titles/fuzzySearch/list")
    Observable<List<InvoiceHeadInfo>> fuzzySearch(@Query("searchKey") String searchKey);

    /**
     * 发票抬头编辑
     * @param request body
     * @return response
     */
    @PUT("/o2ord-b2c/v1/invoice-titles")
    Observable<InvoiceHeadInfo> editInvoiceHead(@Body InvoiceHeadInfo request);

    /**
     * 发票抬头删除
     * @param request body
     * @return response
     */
    @HTTP(method = "DELETE", path = "/o2ord-b2c/v1/invoice-titles", hasBody = true)
    Observable<Boolean> deleteInvoiceHead(@Body InvoiceHeadInfo request);

    /**
     * The path has no leading slash, so it is appended to the base URL path rather than to the
     * host root. The request sends no parameters or body, and the result is parsed into
     * LxTimeConfig.
     */
    @GET("o2cum/v1/pub/lx/time-config")
    Observable<LxTimeConfig> getLxTimeConfig();

    /**
     * The request carries no query, path or body values, so the server must tell which user's
     * level to return from data outside these parameters. That data can be headers or interceptors
     * set on the shared client. The path has no leading slash and resolves under the base URL
     * path.
     */
    @GET("o2cum/v1/offline-sales/level")
    Observable<GlzOfflineSalesLevel> getOfflineSalesLevel();

    /**
     * Like getOfflineSalesLevel, this call sends nothing of its own and is deserialized into a
     * single GlzOfflineSalesTarget. The two calls are independent, so they can be subscribed in
     * either order or together.
     */
    @GET("o2cum/v1/offline-sales/target")
    Observable<GlzOfflineSalesTarget> getOfflineSalesTarget();

    // 获取积分和会员等级详情
    @GET("/o2cum/v1/customer-info/point-and-level-detail")
    Observable<UserLevelDetail> getLevelDetail();

}
