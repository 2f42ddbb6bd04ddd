package com.zennomex.loginbaselibrary.dto;

/** Body of register-with-oauth: the SMS code login, which registers an unknown phone. */
public class LoginRequest extends OneKeyLoginRequest {

    private String captcha;
    private String captchaKey;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }
}
