/*
 * Device description for the device collection endpoint, filled in one step by a static factory
 * from DeviceUtil and the Android build release string.
 */
package com.zennomex.baselibrary.dto;

import com.zennomex.baselibrary.utils.DeviceUtil;

/** Device record sent to the device collection endpoint. */
public class DeviceInfo {

    private String deviceId;
    private String deviceBrand;
    private String deviceType;
    private String appName;
    private String appVersion;
    /**
     * Preset here and never set by the factory, so every record reports ANDROID.
     */
    private String osType = "ANDROID";
    private String osVersion;

    public static DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.deviceId = DeviceUtil.getDeviceID();
        info.deviceBrand = DeviceUtil.getDeviceBrand();
        info.deviceType = DeviceUtil.getDeviceType();
        info.appName = DeviceUtil.getAppName();
        info.appVersion = DeviceUtil.getAppVersion();
        info.osVersion = android.os.Build.VERSION.RELEASE;
        return info;
    }
}
