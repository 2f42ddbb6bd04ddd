/*
 * Forwards to android.util.Log.e. String.valueOf turns a null message into the text "null".
 */
package com.zennomex.baselibrary.utils;

import android.util.Log;

/** Logging helper. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
