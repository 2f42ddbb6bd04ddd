package com.zennomex.loginbaselibrary.dto;

/** Body of register-bind-login: binds a WeChat/QQ account to the phone proven by the SMS code. */
public class ThirdBindRequest extends LoginRequest {

    private String openAccessToken;
    private String openId;
    private String unionId;
    private String provider;
    private String deviceId;

    public void setOpenAccessToken(String openAccessToken) {
        this.openAccessToken = openAccessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
