package com.zennomex.testing;

import android.os.Handler;
import android.os.Looper;

import com.zennomex.baselibrary.BaseApplication;
import com.zennomex.baselibrary.config.Configurator;

import java.lang.reflect.Field;

/**
 * The manifest's application, with every host the app calls pointed at the backend stand-in on this machine before
 * the application starts (the Retrofit client reads its base URL once).
 */
public class TestMallApp extends BaseApplication {
    @Override
    public void onCreate() {
        Backend.pointAppAtServer();
        Configurator.getInstance().putConfig("access_token", null); // an earlier test's session, kept in memory
        super.onCreate();
        // ARouter initialises once per JVM and keeps the first test's application: point it at this one
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
            Field handler = router.getDeclaredField("mHandler");
            handler.setAccessible(true);
            handler.set(null, new Handler(Looper.getMainLooper()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
