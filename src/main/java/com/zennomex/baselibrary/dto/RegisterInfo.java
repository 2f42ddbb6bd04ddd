/*
 * Holds what a registration form collects: the phone number with its international dialling code,
 * the password, and the captcha answer with its captchaKey. It is Serializable, so it can be put
 * into an Intent extra or a Bundle.
 */
package com.zennomex.baselibrary.dto;

import java.io.Serializable;

/** Registration data. */
public class RegisterInfo implements Serializable {

    private String phone;
    private String internationalTelCode;
    private String password;
    private String captcha;
    /**
     * Set alongside captcha; the getters and setters do no checks, so either value may be null.
     */
    private String captchaKey;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInternationalTelCode() {
        return internationalTelCode;
    }

    public void setInternationalTelCode(String internationalTelCode) {
        this.internationalTelCode = internationalTelCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

}
