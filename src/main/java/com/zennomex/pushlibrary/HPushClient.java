package com.zennomex.pushlibrary;

import android.app.Application;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * Picks the push channel for this device (Meizu phones use the Flyme channel, all others JPush),
 * starts it and hands its token to the backend, so pushes for the logged-in user reach the device.
 */
public class HPushClient {
    private static final String TAG = "HPushClient";
    private static final String FLYME_PUSH = "com.alnovia.FlymePush";

    private static final HPushClient INSTANCE = new HPushClient();

    private IPush push;

    private HPushClient() {
    }

    public static HPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        push = createPush();
        push.init(application);
        String token = push.getPushToken();
        LogUtils.e(TAG, push.getPushName() + " token: " + token);
        if (!StringUtils.isEmpty(token)) {
            RetrofitClient.getInstance().getService(ApiService.class)
                    .registerDevice(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * The vendor channel lives in the app's own package and is loaded by name, so a build
     * without it falls back to JPush.
     */
    private IPush createPush() {
        if ("meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                return (IPush) Class.forName(FLYME_PUSH).newInstance();
            } catch (Exception e) {
                LogUtils.e(TAG, "no flyme push: " + e);
            }
        }
        return new JPush();
    }

    /**
     * JPush registers itself when the app starts; its registration id is the token.
     */
    private static class JPush implements IPush {
        private Application application;

        @Override
        public void init(Application application) {
            this.application = application;
        }

        @Override
        public String getPushToken() {
            String id = JPushInterface.getRegistrationID(application);
            return StringUtils.isEmpty(id) ? null : id;
        }

        @Override
        public void logout() {
        }

        @Override
        public void clear() {
            JPushInterface.setBadgeNumber(application, 0);
        }

        @Override
        public String getPushName() {
            return "JPUSH";
        }
    }
}
