/*
 * Carries a WeChat pay result as a code and a message, Serializable so it can be passed as one
 * object.
 */
package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** WeChat pay result passed back to the cash desk. */
public class WxpayInfo implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
