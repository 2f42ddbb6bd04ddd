package com.zennomex.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.launchtask.BuglyTask;
import com.zennomex.baselibrary.launchtask.FlutterTask;
import com.zennomex.baselibrary.launchtask.LogicTask;
import com.zennomex.baselibrary.network_monitor.NetType;
import com.zennomex.baselibrary.network_monitor.Network;
import com.zennomex.baselibrary.network_monitor.NetworkManager;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.rxbus.NetStateChangeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.taskmanager.TaskDispatcher;
import com.zennomex.baselibrary.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the current activity and the network state, holds the WeChat and QQ
 * API objects, and runs the launch tasks once the user has agreed to the privacy policy.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private boolean mPrivacyInitDone;
    private WeakReference<Activity> mCurrentActivity;
    private boolean mNetAvailable;
    private IWXAPI mWxapi;
    private Tencent mTencent;
    /** Class names of the business logic parts, created by onLogicCreate. */
    private final List<String> mLogicClassNames = new ArrayList<>();
    private final List<Object> mLogics = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Hippius.init(this);
        // The pages read the user and the site's settings from memory; the home and mine tabs save them too, so
        // a page opened before those tabs (a tapped notification) finds what the last run saved.
        restoreConfig("glz_userinfo", GlzUserInfo.class);
        restoreConfig("site_info", SiteInfo.class);
        TaskDispatcher.init(this);
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new CurrentActivityCallbacks());
        mNetAvailable = NetworkUtils.isNetworkAvailable(this);
        NetworkManager.getInstance().init(this);
        NetworkManager.getInstance().registerObserver(this);
        if (SPConfig.getBoolean("agree_privacy", false)) {
            initCreateAfterPrivacyAgreed(this);
        }
    }

    private static void restoreConfig(String key, Class<?> type) {
        String json = SPConfig.getString(key, "");
        if (!StringUtils.isEmpty(json)) {
            Hippius.putConfig(key, new Gson().fromJson(json, type));
        }
    }

    /**
     * Runs what needs the user's consent (crash reporting, app config, business logic, WeChat and
     * QQ) once per process.
     */
    public static void initCreateAfterPrivacyAgreed(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        if (app.mPrivacyInitDone) {
            return;
        }
        app.mPrivacyInitDone = true;
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher.addTask(new BuglyTask())
                .addTask(new FlutterTask())
                .addTask(new LogicTask())
                .start();
        dispatcher.await();
        app.initWx();
        app.mTencent = Tencent.createInstance(QQ_APP_ID, app);
    }

    public void initWx() {
        mWxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxapi.registerApp(WX_APP_ID);
    }

    public IWXAPI getWxapi() {
        if (mWxapi == null) {
            initWx();
        }
        return mWxapi;
    }

    public Tencent getTencent() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, this);
        }
        return mTencent;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public boolean getNetAvailable() {
        return mNetAvailable;
    }

    @Network(netType = NetType.AUTO)
    public void onNetChange(NetType netType) {
        boolean available = netType != NetType.NONE;
        if (available && !mNetAvailable) {
            RxBus.get().postSticky(new NetStateChangeEvent());
        }
        mNetAvailable = available;
    }

    /** Registers a business logic class by name; onLogicCreate creates it. */
    public void addInstance(String className) {
        if (!mLogicClassNames.contains(className)) {
            mLogicClassNames.add(className);
        }
    }

    /**
     * Creates each registered logic class that is present and calls its onCreate(Application),
     * if it has one. Absent classes are skipped.
     */
    public void onLogicCreate() {
        for (String className : mLogicClassNames) {
            try {
                Object logic = Class.forName(className).getDeclaredConstructor().newInstance();
                mLogics.add(logic);
                Method onCreate = logic.getClass().getMethod("onCreate", Application.class);
                onCreate.invoke(logic, this);
            } catch (ClassNotFoundException e) {
                Log.i(TAG, className + " is not part of this build");
            } catch (NoSuchMethodException ignored) {
                // nothing to start
            } catch (Exception e) {
                Log.e(TAG, "logic " + className + " failed", e);
            }
        }
    }

    private class CurrentActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getCurrentActivity() == activity) {
                mCurrentActivity = null;
            }
        }
    }
}
