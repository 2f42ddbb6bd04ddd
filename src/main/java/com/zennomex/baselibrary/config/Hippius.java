/*
 * Static access point to app-wide settings and to services held by the application object. init
 * must run first with the BaseApplication instance, because most getters cast the stored context
 * to BaseApplication and fail on null or on any other Context. Values go through Configurator in
 * memory, and the access token is also persisted through SPConfig so it survives a restart.
 */
package com.zennomex.baselibrary.config;

import android.app.Activity;
import android.content.Context;

import com.zennomex.baselibrary.BaseApplication;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

/**
 * 封装获取常量
 */

public final class Hippius {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void putConfig(String key, Object value) {
        Configurator.getInstance().putConfig(key, value);
    }

    /**
     * The return type is inferred at the call site, so a wrong type shows up as ClassCastException
     * where the value is used.
     */
    public static <T> T getConfig(String key) {
        return Configurator.getInstance().getConfig(key);
    }

    //token相关
    public static void setAccessToken(String token) {
        Configurator.getInstance().putConfig("access_token", token);
        // Written to both stores so the in-memory and persisted copies stay in step.
        SPConfig.putString("access_token", token);
    }

    public static void clearAccessToken() {
        Configurator.getInstance().putConfig("access_token", null);
        SPConfig.putString("access_token", null);
    }

    public static String getAccessToken() {
        // Memory comes first; when it is empty, as after a process restart, the persisted value is
        // returned.
        String accessToken = Configurator.getInstance()
                .getConfig("access_token");
        if (accessToken == null) {
            return SPConfig.getString("access_token", null);
        } else {
            return accessToken;
        }
    }


    public static Context getApplicationContext() {
        if (mContext != null) {
            return mContext;
        } else {
            return null;
        }
    }

    public static Activity getCurrentActivity() {
        return ((BaseApplication) mContext).getCurrentActivity();
    }

    public static Tencent getTencent() {
        return ((BaseApplication) mContext).getTencent();
    }

    /**
     * 返回网络状态
     */
    public static Boolean getNetAvailable() {
        // True only when the application's own flag and a live connectivity check both agree; the
        // second check is skipped when the first is false.
        return ((BaseApplication) mContext).getNetAvailable() && NetworkUtils.isNetworkAvailable(mContext);
    }


    /**
     * wx初始化
     */
    public static void initWx() {
        ((BaseApplication) mContext).initWx();
    }


    /**
     * 获取wx api
     */
    public static IWXAPI getWxapi() {
        return ((BaseApplication) mContext).getWxapi();

    }

}
