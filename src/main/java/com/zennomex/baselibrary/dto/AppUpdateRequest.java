/*
 * Carries the app's current version and platform name, both as strings, for an upgrade check.
 */
package com.zennomex.baselibrary.dto;

/** Request of the app upgrade check. */
public class AppUpdateRequest {

    private String appVersion;
    private String platform;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
