// Stand-in for Bugly's crash reporting service, which reports to its own servers and can't be reached here:
// it keeps the app id it was started with and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }
}
