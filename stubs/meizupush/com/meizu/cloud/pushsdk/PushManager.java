// Stand-in for the Meizu (Flyme) push SDK (push service): there is no push connection here. Registering gives the
// app a push id of its own (kept per app id in this process); as nothing is ever delivered, switching push on or
// off has no effect.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushManager {
    private static final Map<String, String> pushIds = new HashMap<>();
    private static String registeredAppId;

    public static synchronized void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
        pushIds.computeIfAbsent(appId + "/" + context.getPackageName(), k -> "MZ" + UUID.randomUUID().toString().replace("-", ""));
    }

    public static synchronized String getPushId(Context context) {
        return registeredAppId == null ? null : pushIds.get(registeredAppId + "/" + context.getPackageName());
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
    }
}
