/*
 * Request body whose fields have setters only: the SMS code, its key and the new password. Any
 * field not set stays null.
 */
package com.zennomex.glzmine.dto;

/**
 * 修改密码：短信验证码及其 key、新密码
 */
public class AlterPsdRequest {
    private String captcha;
    private String captchaKey;
    private String password;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
