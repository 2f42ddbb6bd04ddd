/*
 * Both fields stay null until set; the phone and its calling code are sent together to ask for the
 * reset-password code.
 */
package com.zennomex.loginbaselibrary.dto;

/** Body of the reset-password captcha call. */
public class PwdCaptchaRequest {

    private String phone;
    private String internationalTelCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInternationalTelCode(String internationalTelCode) {
        this.internationalTelCode = internationalTelCode;
    }
}
