/*
 * Adapts the Meizu push library to the IPush interface, using one fixed app id and key for every
 * call. init registers the application. getPushToken reads the current push id and switches push
 * on for it. logout reads the same id and switches push off. clear resets the launcher badge count
 * through the JPush API instead.
 */
package com.alnovia;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.pushlibrary.IPush;
import com.meizu.cloud.pushsdk.PushManager;

public class FlymePush implements IPush {

    private static String APP_ID = "123"; // api app_id
    private static String APP_KEY = "123"; // api app_key

    @Override
    public void init(Application application) {
        // 注册推送
        PushManager.register(application, APP_ID, APP_KEY);
    }

    @Override
    public String getPushToken() {
        String pushId = PushManager.getPushId(Hippius.getApplicationContext());
        PushManager.switchPush(Hippius.getApplicationContext(), APP_ID, APP_KEY, pushId, true);
        // The switch call above runs even when the id is empty, but an empty id is returned to
        // callers as null.
        return StringUtils.isEmpty(pushId) ? null : pushId;
    }

    @Override
    public void logout() {
        String pushId = PushManager.getPushId(Hippius.getApplicationContext());
        PushManager.switchPush(Hippius.getApplicationContext(), APP_ID, APP_KEY, pushId, false);
    }

    @Override
    public void clear() {
        JPushInterface.setBadgeNumber(Hippius.getApplicationContext(), 0);
    }

    @Override
    public String getPushName() {
        return "MEIZU";
    }
}
