package com.zennomex.loginbaselibrary.dto;

/** Body of the reset-password call; the new password is RSA-encrypted by the caller. */
public class ModifyPwdRequest {

    private String phone;
    private String password;
    private String captcha;
    private String captchaKey;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }
}
