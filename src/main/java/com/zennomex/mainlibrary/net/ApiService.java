/*
 * Declares the Retrofit endpoints used by the main module. Each method maps to one relative HTTP
 * path under the client's base URL and returns an RxJava Observable that sends the request only
 * when subscribed, so callers choose threads with subscribeOn and observeOn. Query arguments are
 * appended under the names in the annotations. Responses are converted into the bean and DTO types
 * by the client's converter.
 */
package com.zennomex.mainlibrary.net;

import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.DeviceInfo;
import com.zennomex.baselibrary.dto.DeviceResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Takes the same five query values as checkAppUpdate but targets a path with an extra segment.
     * The device identifier is sent under the query name "ime", not "imei".
     */
    @GET("hipsam/hippius/v1/0/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdateOrg(@Query("bundleId") String bundleId,
                                                     @Query("edition") String edition,
                                                     @Query("platform") String platform,
                                                     @Query("ime") String imei,
                                                     @Query("deviceBrand") String deviceBrand);

    @GET("hipsam/hippius/v1/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdate(@Query("bundleId") String bundleId,
                                                     @Query("edition") String edition,
                                                     @Query("platform") String platform,
                                                     @Query("ime") String imei,
                                                     @Query("deviceBrand") String deviceBrand);


    /**
     * Unlike the two versions above, this one sends no device identifier at all.
     */
    @GET("hipsam/hippius/v1/apps/public/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdatePublic(@Query("bundleId") String bundleId,
                                                  @Query("edition") String edition,
                                                  @Query("platform") String platform,
                                                  @Query("deviceBrand") String deviceBrand);

    /**
     * The only POST here: the DeviceInfo object becomes the request body through the client's
     * converter, so its fields decide the JSON the server receives.
     */
    @POST("hipsdv/hippius/v1/device/collectDevice")
    Observable<DeviceResponse> collectDevice(@Body DeviceInfo deviceInfo);

    @GET("hipspfm/hippius/v1/contact/detailV2")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfos(@Query("employeeId") String employeeId,
                                                             @Query("organizationId") String organizationId);

    @GET("hipspfm/hippius/v1/contact/0/detail")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfosOrg(@Query("employeeId") String employeeId,
                                                             @Query("organizationId") String organizationId);

    /**
     * Wrapped in Response<Void>, so a subscriber can read the status and headers while the body is
     * discarded. The request takes no parameters.
     */
    @GET("hipsst/hippius/v1/userSurvey/collectUserSurvey")
    Observable<Response<Void>> collectUserSurvey();

    @GET("hipsam/hippius/v1/banner/getBannerOrSplash")
    Observable<ArrayList<AdsInfo>> getBannerOrSplash(@Query("showType") String showType,
                                                     @Query("splashType") String splashType,
                                                     @Query("organizationId") String organizationId);

    @GET("hipsam/hippius/v1/themes/checkStatus")
    Observable<AppTheme> getAppTheme(@Query("organizationId") String organizationId);

    @GET("hipspfm/hippius/v1/users/{userId}/userInfo")
    Observable<UserInfo> getUserInfo(@Path("userId") String userId);

    /**
     * Requests exactly the same path as getUserInfo above; the two methods differ only in name.
     */
    @GET("hipspfm/hippius/v1/users/{userId}/userInfo")
    Observable<UserInfo> getUserInfoOrg(@Path("userId") String userId);
}
