/*
 * Checks whether an app with a fixed package name is installed by asking PackageManager for its
 * info.
 */
package com.zennomex.glzunifypay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 用于判断是否安装这个应用程序
 */
public class PakegeUtils {

    /**
     * 用于判断是否安装中国银联支付客户端
     */
    public static boolean isInstalledUnionPay(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 requests basic info only. A missing package throws NameNotFoundException,
            // which leaves packageInfo null so the method returns false.
            packageInfo = packageManager.getPackageInfo("com.unionpay", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        }else {
            return true;
        }
    }
}
