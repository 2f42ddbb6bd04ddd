package com.zennomex.loginbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * Answer of the reset-password captcha call: {success, captchaKey, message}, or the gateway's
 * failure body {failed, code, message}.
 */
public class GlzModifyPwdCaptcha extends Response {

    private boolean success;
    private String captchaKey;

    public boolean isSuccess() {
        return success;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }
}
