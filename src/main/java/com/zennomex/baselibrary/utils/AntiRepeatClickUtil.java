package com.zennomex.baselibrary.utils;

import android.os.SystemClock;

/** Lets one click through per interval, so a double tap does not act twice. */
public final class AntiRepeatClickUtil {

    private static final long MIN_INTERVAL = 800;
    private static long sLastClick;

    private AntiRepeatClickUtil() {
    }

    public static synchronized boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClick != 0 && now - sLastClick < MIN_INTERVAL) {
            return false;
        }
        sLastClick = now;
        return true;
    }
}
