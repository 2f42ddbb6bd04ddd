/*
 * Adds a captcha key to the fields inherited from Response.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

/** A captcha key. */
public class Captcha extends Response {

    private String captchaKey;

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

}
