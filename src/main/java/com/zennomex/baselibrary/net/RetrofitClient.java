/*
 * Holds one lazily created Retrofit instance and hands out service proxies such as ApiService
 * through getService. Its OkHttp client passes each request first through headerInterceptor and
 * then through SystemMaintenanceInterceptor. The header interceptor adds headers, records the
 * server's Date as server_time, and on a 401 schedules a single logout-then-login on the main
 * thread. setConnectTimeOut rewrites the built client's timeouts through reflection, so proxies
 * that already exist share the change.
 */
package com.zennomex.baselibrary.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennomex.baselibrary.activity.ILoginActivity;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.request_monitor.SystemMaintenanceInterceptor;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static final String TAG = "RetrofitClient";
    private final Charset UTF8 = Charset.forName("UTF-8");

    private Retrofit mRetrofit;
    private OkHttpClient.Builder mBuilder;

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * RetrofitUrlManager wraps the builder so base URLs can be switched at runtime. The pool keeps
     * at most 5 idle connections, each for only 500 ms.
     */
    private RetrofitClient() {
        //环境切换
        mBuilder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectionPool(new ConnectionPool(5, 500, TimeUnit.MILLISECONDS))
                .connectTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//自动重连
                .addInterceptor(chain -> headerInterceptor(chain))
                .addInterceptor(new SystemMaintenanceInterceptor());

        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(mBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Takes seconds and stores milliseconds, so 30 becomes 30000 in each of the three fields. It
     * depends on the private field names inside Retrofit and OkHttpClient. A failed step stops
     * there and is only printed, so fields set before it keep their new values.
     */
    public void setConnectTimeOut(int connectTimeOut) {
        try {
            Field callFactoryField = mRetrofit.getClass().getDeclaredField("callFactory");
            callFactoryField.setAccessible(true);
            OkHttpClient okHttpClient = (OkHttpClient) callFactoryField.get(mRetrofit);

            Field connectTimeoutField = okHttpClient.getClass().getDeclaredField("connectTimeout");
            connectTimeoutField.setAccessible(true);
            connectTimeoutField.setInt(okHttpClient, connectTimeOut * 1000);

            Field readTimeoutField = okHttpClient.getClass().getDeclaredField("readTimeout");
            readTimeoutField.setAccessible(true);
            readTimeoutField.setInt(okHttpClient, connectTimeOut * 1000);

            Field writeTimeoutField = okHttpClient.getClass().getDeclaredField("writeTimeout");
            writeTimeoutField.setAccessible(true);
            writeTimeoutField.setInt(okHttpClient, connectTimeOut * 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each call creates a new proxy, but all of them share this one client and its timeouts.
     */
    public <T> T getService(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * True when the caller already set a non-empty Authorization header, as the device logout
     * endpoint does.
     */
    private boolean isAccessTokenAlreadyAdd(Request request) {
        String accessToken = request.header("Authorization");
        if (!StringUtils.isEmpty(accessToken)) {
            return true;
        }
        return false;
    }

    private okhttp3.Response headerInterceptor(Interceptor.Chain chain) throws IOException {
        okhttp3.Response response = null;
        try {
            String url = chain.request().url().uri().toString();
            Request.Builder builder = chain.request().newBuilder();
            // Only requests under the main base URL get the JSON and language headers.
            if (url.startsWith(Constants.BASE_URL)) {
                builder.addHeader("Content-Type", "application/json")
                        .addHeader("Accept-hips-Language", Utils.getLanguageForHeader());
            }
            // These are substring checks on the whole URL, query included, so any URL containing
            // /public/ anywhere gets no token.
            if (Hippius.getAccessToken() != null && !url.contains("/public/") && !url.contains(".json")
                    && !url.contains("oauth/open-bind") && !isAccessTokenAlreadyAdd(chain.request())) {
                builder.addHeader("Authorization", "bearer " + (Hippius.getAccessToken()));
            }
            // 不输出令牌内容
            Log.i(TAG, "headerInterceptor: ///accessToken=" + (Hippius.getAccessToken() != null ? "***" : null));

            //添加通用请求头
            SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
            // Without a stored site_info config, none of the four site headers are sent.
            if (siteInfo != null) {
                builder.addHeader("x-channel-type", siteInfo.getTerminalTypeCode())
                        .addHeader("x-lang", siteInfo.getDefLanguageCode())
                        .addHeader("x-online-shop", siteInfo.getOnlineShopCode())
                        .addHeader("x-tenant", siteInfo.getTenantId());
            }
            //构造请求
            Request request = builder.build();
            // From here on the response is non-null, so later parsing or logout failures are
            // caught and the response is still returned.
            response = chain.proceed(request);

            String serverDateString = response.header("Date");
            //获取服务器时间
            if (!StringUtils.isEmpty(serverDateString)) {
                // The English locale keeps day and month names parseable whatever the device
                // language. A malformed date lands in the catch block.
                Date serverDate = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(serverDateString);
                Hippius.putConfig("server_time", serverDate.getTime());
            }

            // A 401 is skipped only when the current activity reports that it is the login page
            // itself; anywhere else it forces a logout.
            if (response.code() == 401) {//token过期,退出登录
                if (Hippius.getCurrentActivity() != null && Hippius.getCurrentActivity() instanceof ILoginActivity) {
                    if (!((ILoginActivity) Hippius.getCurrentActivity()).isLoginPage()) {
                        logOut();
                    }
                } else {
                    logOut();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure happened before a response existed, so it is rethrown as an IOException
            // because the chain's method declares only that type.
            if (response == null) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
        return response;
    }

    /**
     * 标记登录状态,防止多次弹出,导致多次登录
     */
    private volatile boolean isLoginStatus = false;
    /**
     * Created on the first logout and bound to the main looper, so the runnable runs on the UI
     * thread.
     */
    private Handler handler;
    /**
     * Logs out and then opens login. Removing pending copies before each post keeps at most one
     * queued.
     */
    private final Runnable runnable = () -> {
        Utils.logout();
        Utils.login(null);
    };

    /**
     * The lock plus the flag turn a burst of concurrent 401s into one logout. The flag clears 1000
     * ms later on the main thread, so a 401 after that starts another.
     */
    private synchronized void logOut() {
        if (isLoginStatus) {
            return;
        }
        isLoginStatus = true;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        handler.postDelayed(() -> {
            isLoginStatus = false;
        }, 1000L);
    }
}
