/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable once
 * RetrofitClient.getService builds a proxy for this interface. Relative paths resolve against the
 * client's base URL. Paths with a leading slash resolve from the host root, and full URLs replace
 * the base entirely. URLs containing /public/ or .json get no Authorization header from
 * RetrofitClient's interceptor. The device logout overload passes its own Authorization header,
 * which the interceptor then leaves alone. Several queries come in pairs, where a variant with a
 * /0/ path segment sits beside the plain one.
 */
package com.zennomex.baselibrary.net;

import com.zennomex.baselibrary.activity.ThirdAuthCode;
import com.zennomex.baselibrary.activity.ThirdAuthInfo;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.bean.CodeBeans;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.bean.ContactSearch;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.HeaderInfo;
import com.zennomex.baselibrary.bean.Option;
import com.zennomex.baselibrary.bean.SliderImageInfo;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.bean.WxInfo;
import com.zennomex.baselibrary.dto.Hotfix;
import com.zennomex.baselibrary.dto.HotfixResponse;
import com.zennomex.baselibrary.dto.MenuId;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Fetches any absolute URL as a stream, so the body is not buffered in memory. Identity
     * encoding asks the server not to compress it, so the bytes read match the file's length.
     */
    @GET()
    @Streaming
    @Headers("Accept-Encoding:identity")
    Observable<ResponseBody> download(@Url String url);

    /**
     * Ranged variant for resuming a download: the caller passes a full Range header value, so
     * "bytes=1024-" asks for everything from byte 1024 on.
     */
    @GET()
    @Streaming
    Observable<ResponseBody> download(@Header("Range") String range, @Url String url);

    /**
     * The path contains /public/, so this goes out without a bearer token, as does the captcha-key
     * call below.
     */
    @GET("oauth/public/captcha-code")
    Observable<Captcha> getImgCaptchaKey();

    @GET("hipspfm/hippius/v1/users/public/captcha-key")
    Observable<Captcha> getResetCaptchaKey();

    @GET("hipsam/hippius/v1/telephoneCode")
    Observable<List<CodeBeans>> getCodeBeans();

    /**
     * Same endpoint as getCodeBeans(); this overload only adds a key query parameter, and a null
     * argument makes Retrofit leave it out.
     */
    @GET("hipsam/hippius/v1/telephoneCode")
    Observable<List<CodeBeans>> getCodeBeans(@Query("key") String noSearch);

    /**
     * An absolute URL overrides the base URL. Because it also ends in .json, the interceptor adds
     * no Authorization header.
     */
    @GET("http://203.0.113.10:9000/o2-marketing-pub/bbccms/site_conf/zh_CN/0/BBC-PUB/website-APP.json")
    Observable<HeaderInfo> getHeaderInfo();

    /**
     * 验证滑块组件
     *
     * @param data 滑块距离
     * @param key  key
     * @return
     */
    @GET("hipspfm/v1/hips/captcha/slider/checkSlider")
    Observable<Response<ResponseBody>> checkCaptcha(@Query("xWidth") int data, @Query("captchaKey") String key);

    /**
     * Supplies the slider image. The drag distance and captcha key are then sent back through
     * checkCaptcha.
     */
    @GET("hipspfm/v1/hips/captcha/slider/generateSlider")
    Observable<SliderImageInfo> getSliderImageInfo();

    /**
     * The leading slash drops any path in the base URL and keeps only its host. The other /o2 and
     * /oauth paths here behave the same way.
     */
    @GET("/o2cart/v1/carts/entryRows")
    Observable<CartCount> getCartCount();

    @GET("hipsam/hippius/v1/option/0")
    Observable<ArrayList<Option>> getOptions();

    @GET("/o2cum/v1/customer-info")
    Observable<GlzUserInfo> getCustomerInfo();

    /**
     * 根据单位id查询员工
     *
     * @param unitId
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/employeesByUnitIds")
    Observable<ArrayList<UnitInfo.Employee>> getUnitsEmps(@Query("unitLists") String unitId);

    /**
     * Same query as getUnitsEmps under the /0/ path. unitLists takes one string, so any set of
     * unit ids must already be encoded in it.
     */
    @GET("hipspfm/hippius/v1/contact/0/employeesByUnitIds")
    Observable<ArrayList<UnitInfo.Employee>> getUnitsEmpsOrg(@Query("unitLists") String unitId);

    /*
     * 获取社交登录的 open access token 信息
     *
     * */
    @GET("/o2cum/v1/pub/social-login/open-access-token")
    Observable<WxInfo> getWxInfo(@Query("channel") String channel,
                                 @Query("provider") String provider,
                                 @Query("code") String newQrCode,
                                 @Query("client_id") String clientId,
                                 @Query("client_secret") String clientSecret);

    /**
     * Uses the package's own Response DTO, written fully qualified because retrofit2.Response is
     * already imported. The id travels as a query parameter on a POST with no body.
     */
    @POST("/o2cum/v1/customer-info/save-registrationId")
    Observable<com.zennomex.baselibrary.dto.Response> registerDevice(@Query("registrationId") String registrationId);

    /**
     * Multipart form: each RequestBody becomes one named part, so the caller must wrap every plain
     * string value before the call.
     */
    @Multipart
    @POST("oauth/token/open")
    Observable<AccessToken2> thirdPartLogin(@Part("grant_type") RequestBody grantType,
                                            @Part("client_id") RequestBody clientId,
                                            @Part("client_secret") RequestBody clientSecret,
                                            @Part("device_id") RequestBody deviceId,
                                            @Part("provider") RequestBody provider,
                                            @Part("open_access_token") RequestBody openAccessToken,
                                            @Part("open_id") RequestBody openId,
                                            @Part("union_id") RequestBody unionId,
                                            @Part("channel") RequestBody channel,
                                            @Part("user_type") RequestBody userType);

    /**
     * 根据clientId获取第三方登录详情
     *
     * @param clientId
     * @return
     */

    @GET("hipspfm/hippius/v1/thirdPartyLogin/getDetailByClientId")
    Observable<ThirdAuthInfo> getThirdDetailByClientId(@Query("clientId") String clientId);

    /**
     * 注销 access token
     */
    @GET("oauth/logout")
    Observable<Response<ResponseBody>> logout(@Query("access_token") String accessToken);

    /**
     * 注销用户设备
     */
    @GET("hipspfm/hippius/v1/users/logout/{token}")
    Observable<ResponseBody> logout(@Header("Authorization") String token,
                                    @Path("token") String token1,
                                    @Query("deviceId") String deviceId);

    /**
     * Leading slash again, so this resolves from the host root rather than the base URL's path.
     */
    @GET("/oauth/api/user/thirdPartyCode")
    Observable<ThirdAuthCode> getThirdPartyCode(@Query("clientId") String clientId);

    /*****************************联系人*******************************/

    /**
     * 查询联系人
     *
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/mailListV2")
    Observable<ArrayList<ContactMain>> getContactMainListV2();

    /**
     * 查询联系人 public
     *
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/0/mailList")
    Observable<ArrayList<ContactMain>> getContactMainListOrg();
    /**
     * 查询联系人单位信息
     * @param organizationId
     * @param unitId
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/{organizationId}/permission/units")
    Observable<UnitInfo> getUnitsInfoOrg(@Path("organizationId") String organizationId,
                                         @Query("unitId") String unitId);


    /**
     * 搜索员工
     *
     * @param name
     * @param page
     * @param size
     * @param organizationId
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/search")
    Observable<ContactSearch<ContactSearch.Employee>> searchContact(@Query("key") String name,
                                                                    @Query("page") int page,
                                                                    @Query("size") int size,
                                                                    @Query("organizationId") String organizationId);

    /**
     * public 搜索员工
     *
     * @param name
     * @param page
     * @param size
     * @param organizationId
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/0/search")
    Observable<ContactSearch<ContactSearch.Employee>> searchContactOrg(@Query("key") String name,
                                                                       @Query("page") int page,
                                                                       @Query("size") int size,
                                                                       @Query("organizationId") String organizationId);


    /******
     * 搜索单位
     *
     * @param name
     * @param page
     * @param size
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/searchUnits")
    Observable<ContactSearch<ContactSearch.Unit>> searchUnit(@Query("key") String name,
                                                             @Query("page") int page, @Query("size") int size);


    /**
     * public 搜索单位
     *
     * @param name
     * @param page
     * @param size
     * @return
     */
    @GET("hipspfm/hippius/v1/contact/0/searchUnits")
    Observable<ContactSearch<ContactSearch.Unit>> searchUnitOrg(@Query("key") String name,
                                                                @Query("page") int page, @Query("size") int size);

    /**
     * The Hotfix object is serialized to a JSON body by the Gson converter registered in
     * RetrofitClient.
     */
    @POST("hipsst/hippius/v1/subMenuHotfixSurvey/collectHotfixSurveyV2")
    Observable<HotfixResponse> collectHotfixSurvey(@Body Hotfix menuId);
    /**
     * Response<Void> drops the body and leaves only the status and headers for the caller to
     * check.
     */
    @POST("hipsst/hippius/v1/subMenuUsageSurvey/collectSubMenuSurvey")
    Observable<Response<Void>> collectSubMenuSurvey(@Body MenuId menuId);
}
