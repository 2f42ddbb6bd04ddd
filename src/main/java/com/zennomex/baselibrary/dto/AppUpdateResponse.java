/*
 * Adds an upgrade answer to the inherited Response fields: the latest version, a content text, a
 * download address and a force-upgrade flag.
 */
package com.zennomex.baselibrary.dto;

import com.zennomex.baselibrary.dto.Response;
import java.io.Serializable;

/** Answer of the app upgrade check. */
public class AppUpdateResponse extends Response implements Serializable {

    /**
     * Kept as a String, so comparing it with the installed version needs a version-aware
     * comparison. Plain string order puts 1.10 before 1.9.
     */
    private String appLatestVersion;
    private String content;
    private String downloadUrl;
    /**
     * An int that defaults to 0 when never set. Nothing here checks its range, so callers decide
     * which values force the upgrade.
     */
    private int forceUpgradeFlag;

    public String getAppLatestVersion() {
        return appLatestVersion;
    }

    public void setAppLatestVersion(String appLatestVersion) {
        this.appLatestVersion = appLatestVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getForceUpgradeFlag() {
        return forceUpgradeFlag;
    }

    public void setForceUpgradeFlag(int forceUpgradeFlag) {
        this.forceUpgradeFlag = forceUpgradeFlag;
    }

}
