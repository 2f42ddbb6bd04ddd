/*
 * Holds one app-wide map of observers to their @Network methods. After init, a connectivity
 * receiver compares each new connection type with the last one and, only when they differ, calls
 * the methods whose netType matches. Nothing is called until init runs.
 */
package com.zennomex.baselibrary.network_monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches connectivity and calls the {@link Network}-annotated methods of registered observers
 * when the connection type changes.
 */
public final class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();
    /**
     * ConcurrentHashMap lets observers register or leave while post iterates, without a
     * ConcurrentModificationException.
     */
    private final Map<Object, List<Method>> mObservers = new ConcurrentHashMap<>();
    private Context mContext;
    private NetType mLastType;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call sets up the receiver; the application context is kept, not the caller's.
     */
    public void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        // Baseline type, so a broadcast reporting the same type as before triggers nothing.
        mLastType = NetworkUtils.getNetType(mContext);
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetType type = NetworkUtils.getNetType(mContext);
                if (type != mLastType) {
                    mLastType = type;
                    post(type);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void registerObserver(Object observer) {
        List<Method> methods = new ArrayList<>();
        // getMethods covers public methods only, inherited ones included; methods without exactly
        // one NetType parameter are skipped silently.
        for (Method method : observer.getClass().getMethods()) {
            Network network = method.getAnnotation(Network.class);
            Class<?>[] params = method.getParameterTypes();
            if (network != null && params.length == 1 && params[0] == NetType.class) {
                methods.add(method);
            }
        }
        mObservers.put(observer, methods);
    }

    public void unRegisterObserver(Object observer) {
        mObservers.remove(observer);
    }

    void post(NetType type) {
        for (Map.Entry<Object, List<Method>> entry : mObservers.entrySet()) {
            for (Method method : entry.getValue()) {
                NetType wanted = method.getAnnotation(Network.class).netType();
                // On a change to WIFI, methods marked WIFI or AUTO run and MOBILE ones do not.
                if (wanted == NetType.AUTO || wanted == type) {
                    try {
                        method.invoke(entry.getKey(), type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
