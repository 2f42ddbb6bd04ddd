/*
 * Reads the active network from ConnectivityManager through activeInfo and reduces it either to a
 * connected flag or to a NetType. Each public call queries afresh, so the answer reflects the
 * state at that moment. A missing service or no active network counts as not connected, or NONE.
 */
package com.zennomex.baselibrary.network_monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Current connection state. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static NetType getNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // Only a mobile network whose subtype is NR maps to FIVEG. Other mobile subtypes, and any
        // connected type that is neither Wi-Fi nor mobile, fall through to MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtype() == TelephonyManager.NETWORK_TYPE_NR) {
            return NetType.FIVEG;
        }
        return NetType.MOBILE;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
