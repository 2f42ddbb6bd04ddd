/*
 * Declares the Retrofit endpoints the login library calls, each returning an RxJava Observable.
 * Presenters subscribe to these on the io scheduler and observe on the main thread. Calls come in
 * three forms: JSON-body requests (registration, customer login, password change), query-string
 * requests (captchas, channel list, password reset), and multipart form posts for the token flows,
 * with every field wrapped in a RequestBody. Paths that start with a slash resolve against the
 * host root of the Retrofit base URL; the others resolve relative to the base URL's path.
 */
package com.zennomex.loginbaselibrary.net;

import com.zennomex.baselibrary.bean.AccessToken;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.IMToken;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;
import com.zennomex.loginbaselibrary.bean.GlzModifyPwdCaptcha;
import com.zennomex.loginbaselibrary.bean.LoginChannel;
import com.zennomex.loginbaselibrary.bean.LoginPwdResponse;
import com.zennomex.loginbaselibrary.bean.LoginResponse;
import com.zennomex.loginbaselibrary.bean.ModifyPwdResponse;
import com.zennomex.loginbaselibrary.dto.GetMobilePhoneRequest;
import com.zennomex.loginbaselibrary.dto.LoginPwdRequest;
import com.zennomex.loginbaselibrary.dto.LoginRequest;
import com.zennomex.loginbaselibrary.dto.ModifyPwdRequest;
import com.zennomex.loginbaselibrary.dto.OneKeyLoginRequest;
import com.zennomex.loginbaselibrary.dto.PwdCaptchaRequest;
import com.zennomex.loginbaselibrary.dto.ThirdBindRequest;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Posts a LoginRequest as JSON and maps the reply to this library's LoginResponse bean.
     */
    @POST("/o2cum/v1/pub/customer-register/register-with-oauth")
    Observable<com.zennomex.loginbaselibrary.bean.LoginResponse> registerWithOauth(@Body LoginRequest loginRequest);

    /**
     * Posts a ThirdBindRequest as JSON; the reply has the same LoginResponse shape as
     * registerWithOauth.
     */
    @POST("/o2cum/v1/pub/social-login/register-bind-login")
    Observable<com.zennomex.loginbaselibrary.bean.LoginResponse> registerBindLogin(@Body ThirdBindRequest thirdBindRequest);

    /**
     * Password grant against the token endpoint. Client credentials, grant type and source type
     * sit in the fixed query string, while the captcha pair travels as form parts named captcha
     * and captchaKey.
     */
    @Multipart
    @POST("oauth/oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=password&source_type=app")
    Observable<AccessToken> getAccessToken(@Part("username") RequestBody account, @Part("password") RequestBody password,
                                           @Part("device_id") RequestBody deviceId, @Part("captcha") RequestBody micro, @Part("captchaKey") RequestBody microSign);

    /**
     * Same password grant, but the extra proof is sent as a single aptar part instead of the
     * captcha pair.
     */
    @Multipart
    @POST("oauth/oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=password&source_type=app")
    Observable<AccessToken> getAccessTokenByMicro(@Part("username") RequestBody account, @Part("password") RequestBody password,
                                                  @Part("device_id") RequestBody deviceId, @Part("aptar") RequestBody micro);
    /**
     * The user's access token goes in the query string, while grant, client, device, provider and
     * open-account data go as form parts.
     */
    @Multipart
    @POST("oauth/open-bind")
    Observable<AccessToken2> bindThirdPart(@Query("access_token") String accessToken, @Part("grant_type") RequestBody grantType,
                                           @Part("client_id") RequestBody clientId, @Part("client_secret") RequestBody secret,
                                           @Part("device_id") RequestBody deviceId, @Part("provider") RequestBody provider,
                                           @Part("open_access_token") RequestBody token, @Part("open_id") RequestBody openId,
                                           @Part("channel") RequestBody channel);

    /**
     * Unlike bindThirdPart, no access token is sent, and union_id and user_type are added as extra
     * form parts.
     */
    @Multipart
    @POST("oauth/token/open")
    Observable<AccessToken2> thirdPartLogin(@Part("grant_type") RequestBody grantType, @Part("client_id") RequestBody clientId,
                                            @Part("client_secret") RequestBody secret, @Part("device_id") RequestBody deviceId,
                                            @Part("provider") RequestBody provider, @Part("open_access_token") RequestBody token,
                                            @Part("open_id") RequestBody openId, @Part("union_id") RequestBody unionId,
                                            @Part("channel") RequestBody channel, @Part("user_type") RequestBody userType);


    @GET("hipsmsg/v1/im/token")
    Observable<IMToken> getIMToken(@Query("platform") String platform);

    /**
     * Everything goes in the query string; BaseLoginPresenter passes +86 as internationalTelCode
     * and C as user_type.
     */
    @POST("/oauth/public/send-phone-captcha-always")
    Observable<GlzCaptcha> getPhoneCaptcha(@Query("phone") String phone,
                                           @Query("internationalTelCode") String internationalTelCode,
                                           @Query("user_type") String userType);

    /**
     * 修改密码获取验证码
     */
    @POST("o2cum/v1/pub/modify-password/send-captcha")
    Observable<GlzModifyPwdCaptcha> getModifyPasswordCaptcha(@Body PwdCaptchaRequest pwdCaptchaRequest);

    /**
     * 修改密码
     */
    @PUT("o2cum/v1/pub/modify-password")
    Observable<ModifyPwdResponse> modifyPassword(@Body ModifyPwdRequest modifyPwdRequest);

    /**
     * GET form of the phone captcha request, with no user type parameter.
     */
    @GET("oauth/public/send-phone-captcha")
    Observable<GlzCaptcha> getLoginPhoneCaptcha(@Query("phone") String phoneNumber, @Query("internationalTelCode") String areaCode);

    @GET("iam/hzero/v1/users/self")
    Observable<UserInfo> getUserInfo();

    @GET("/o2cum/v1/customer-info")
    Observable<GlzUserInfo> getCustomerInfo();

    /**
     * Returns the raw Retrofit Response, so callers see the HTTP status and an unparsed body
     * instead of a mapped bean.
     */
    @POST("/o2cum/v1/customer-info/save-registrationId")
    Observable<Response<ResponseBody>> registerDevice(@Query("registrationId") String registrationId);

    /**
     * BaseLoginPresenter calls this with channel APP and the client credentials; the reply is the
     * list of offered login channels.
     */
    @GET("/o2cum/v1/pub/social-login/login-init-params")
    Observable<List<LoginChannel>> loginInitParams(@Query("channel") String channel, @Query("client_id") String clientId, @Query("client_secret") String clientSecret);

    /**
     * Maps the reply directly to a String rather than to a bean.
     */
    @POST("/o2cum/v1/pub/get-mobilePhone")
    Observable<String> getMobilePhone(@Body GetMobilePhoneRequest request);

    /**
     * The new password is sent as a query parameter. The reply is wrapped in Response so that
     * BasePasswordResetPresenter can treat a missing body as success.
     */
    @PUT("iam/hzero/v1/users/reset-password/by-account")
    Observable<Response<com.zennomex.baselibrary.dto.Response>> resetPassword(@Query("account") String account,
                                    @Query("password") String password,
                                    @Query("captchaKey") String captchaKey,
                                    @Query("captcha") String captcha);

    /**
     * Phone-and-password login with a JSON LoginPwdRequest body.
     */
    @POST("o2cum/v1/pub/customer-login/phone")
    Observable<LoginPwdResponse> glzStartLoginWithPwd(@Body LoginPwdRequest request);

    /**
     * Takes a OneKeyLoginRequest and answers with the same LoginResponse type as
     * registerWithOauth.
     */
    @POST("/o2cum/v1/pub/customer-login/register-with-oauth")
    Observable<LoginResponse> oneKeyLogin(@Body OneKeyLoginRequest request);

    /**
     * SMS-code login. Phone, captcha and captchaKey go as form parts next to the client
     * credentials, and source_type and user_type come from the caller rather than being fixed in
     * the URL.
     */
    @Multipart
    @POST("oauth/token/mobile")
    Observable<AccessToken2> mobileCodeLogin(@Part("grant_type") RequestBody grantType, @Part("client_id") RequestBody client_id,
                                             @Part("client_secret") RequestBody client_secret, @Part("device_id") RequestBody device_id,
                                             @Part("phone") RequestBody account, @Part("source_type") RequestBody sourceType,
                                             @Part("user_type") RequestBody userType, @Part("captcha") RequestBody code,
                                             @Part("captchaKey") RequestBody captchaKey);
}
