package com.zennomex.baselibrary.widget.banner;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Handler that holds posted runnables only weakly, so a pending task does not keep the view or
 * holder that owns it alive. The caller keeps the runnable referenced while it wants it run.
 */
public class WeakHandler {
    private final Handler handler;
    private final Map<Runnable, Runnable> wrappers = new WeakHashMap<>();

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public WeakHandler() {
        this(Looper.getMainLooper());
    }

    private Runnable wrap(Runnable r) {
        WeakReference<Runnable> ref = new WeakReference<>(r);
        Runnable wrapper = () -> {
            Runnable target = ref.get();
            if (target != null) {
                target.run();
            }
        };
        wrappers.put(r, wrapper);
        return wrapper;
    }

    public boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        Runnable wrapper = wrappers.remove(r);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }
}
