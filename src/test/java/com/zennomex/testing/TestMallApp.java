package com.zennomex.testing;

import com.zennomex.baselibrary.BaseApplication;

/**
 * The manifest's application, with every host the app calls pointed at the backend stand-in on this machine before
 * the application starts (the Retrofit client reads its base URL once).
 */
public class TestMallApp extends BaseApplication {
    @Override
    public void onCreate() {
        Backend.pointAppAtServer();
        super.onCreate();
        // ARouter initialises once per JVM and keeps the first test's application; each test has its own
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
