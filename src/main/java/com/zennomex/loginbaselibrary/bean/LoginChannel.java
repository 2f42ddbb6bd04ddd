package com.zennomex.loginbaselibrary.bean;

/** One login channel the backend offers (login-init-params), e.g. appCode "wechat" or "qq". */
public class LoginChannel {

    private String appCode;
    private String appName;

    public String getAppCode() {
        return appCode;
    }

    public String getAppName() {
        return appName;
    }
}
