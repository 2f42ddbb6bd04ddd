// Stand-in for the Meizu (Flyme) push SDK (push service): there is no push connection here, so registering does
// nothing, there is never a push id and switching push on or off has no effect.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
    }

    public static String getPushId(Context context) {
        return null;
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
    }
}
