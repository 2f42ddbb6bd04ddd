package com.zennomex.loginbaselibrary.bean;

/**
 * Answer of the SMS captcha calls: {success, captchaKey, message}. The key goes back with the code
 * the user typed.
 */
public class GlzCaptcha {

    private boolean success;
    private String captchaKey;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
