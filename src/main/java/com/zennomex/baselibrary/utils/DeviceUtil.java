/*
 * Reads device and package facts through the application context from Hippius. getDeviceID falls
 * back to a random id persisted in SPConfig. isNavigationBarExist reports the bottom
 * navigation-bar inset from window insets instead of from screen size.
 */
package com.zennomex.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;

import java.util.UUID;

/** Facts about the device and the installed app. */
public final class DeviceUtil {

    private static final String SP_DEVICE_ID = "sp_device_id";

    private DeviceUtil() {
    }

    private static Context context() {
        return Hippius.getApplicationContext();
    }

    /** ANDROID_ID, or a random id kept in SPConfig when there is none. */
    public static String getDeviceID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isEmpty(id)) {
            return id;
        }
        // The stored fallback is reused, so the id stays stable until SPConfig is cleared.
        id = SPConfig.getString(SP_DEVICE_ID, null);
        if (StringUtils.isEmpty(id)) {
            // Without the dashes, a UUID string is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SPConfig.putString(SP_DEVICE_ID, id);
        }
        return id;
    }

    public static String getAppName() {
        ApplicationInfo info = context().getApplicationInfo();
        return String.valueOf(context().getPackageManager().getApplicationLabel(info));
    }

    public static String getAppVersion() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields the empty string.
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static Point getScreenSize() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Height of the splash's bottom icon area: 450 px on a 1080 px wide screen. */
    public static int getSplashIconHeight() {
        // Scales with screen width: 720 px wide gives 720 × 450 / 1080 = 300, and 1440 px gives
        // 600.
        return Math.round(getScreenSize().x * 450f / 1080f);
    }

    /** Reports whether the activity's window shows a navigation bar, and its height. */
    public static void isNavigationBarExist(Activity activity, OnNavigationStateListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Replaces any insets listener already set on the decor view. It fires on each insets
        // dispatch, so the callback may be called more than once.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            int height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            listener.onNavigationState(height > 0, height);
            // Insets still go through default handling, so the decor view applies them as usual.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
        // Forces a new insets pass so the listener fires even if insets were already dispatched.
        ViewCompat.requestApplyInsets(decorView);
    }

    public interface OnNavigationStateListener {
        void onNavigationState(boolean hasNavigationBar, int navigationHeight);
    }
}
