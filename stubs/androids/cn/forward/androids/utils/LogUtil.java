// Stand-in for cn.forward.androids.utils.LogUtil (Androids utils, not served): error-level logging.
package cn.forward.androids.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
