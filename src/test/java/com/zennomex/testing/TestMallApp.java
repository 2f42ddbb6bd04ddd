package com.zennomex.testing;

import com.zennomex.baselibrary.BaseApplication;

import java.lang.reflect.Field;

/**
 * The manifest's application, with every host the app calls pointed at the backend stand-in on this machine before
 * the application starts (the Retrofit client reads its base URL once).
 */
public class TestMallApp extends BaseApplication {
    @Override
    public void onCreate() {
        Backend.pointAppAtServer();
        super.onCreate();
        // Process-wide state that outlives a test: ARouter starts pages from the application it was first
        // initialised with, and ButterKnife's click debounce stays shut when a test ends before its re-enable ran.
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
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
