// Stand-in for Baidu Mobstat's usage statistics service, which reports to its own servers and can't be reached
// here: it keeps whether the user allowed statistics and whether it was started, and reports nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean authorized;
    private static boolean started;

    public static void setAuthorizedState(Context context, boolean authorized) {
        StatService.authorized = authorized;
    }

    public static void start(Context context) {
        started = authorized;
    }
}
