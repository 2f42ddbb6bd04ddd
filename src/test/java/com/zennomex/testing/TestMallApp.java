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
        // Process-wide state that outlives a test: ARouter starts pages from the application (and posts to the
        // handler) it was first initialised with, and ButterKnife's click debounce stays shut when a test ends
        // before its re-enable ran.
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mHandler", new Handler(Looper.getMainLooper()));
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    private static void setStatic(String type, String name, Object value) {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
