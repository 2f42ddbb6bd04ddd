/*
 * Response subclass with read-only captcha and captchaKey fields and no setters.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * 图形验证码：captcha 为图片（base64），captchaKey 与输入的验证码一起提交
 */
public class PicCaptcha extends Response {
    private String captcha;
    private String captchaKey;

    public String getCaptcha() {
        return captcha;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }
}
