/*
 * Request body set once by its constructor with the phone and the image captcha text together with
 * its key.
 */
package com.zennomex.glzmine.dto;

/**
 * 合伙人短信验证码：手机号、图形验证码及其 key
 */
public class CaptchaRequest {
    private String mobilePhone;
    private String imageCaptcha;
    private String imageCaptchaKey;

    public CaptchaRequest(String mobilePhone, String imageCaptcha, String imageCaptchaKey) {
        this.mobilePhone = mobilePhone;
        this.imageCaptcha = imageCaptcha;
        this.imageCaptchaKey = imageCaptchaKey;
    }
}
