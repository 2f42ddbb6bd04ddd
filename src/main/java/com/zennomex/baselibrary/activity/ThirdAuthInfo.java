package com.zennomex.baselibrary.activity;

/**
 * Answer of thirdPartyLogin/getDetailByClientId: the third-party application asking for login.
 */
public class ThirdAuthInfo {
    private String applicationName;
    private String applicationIcon;
    private String redirectUri;

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationIcon() {
        return applicationIcon;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
