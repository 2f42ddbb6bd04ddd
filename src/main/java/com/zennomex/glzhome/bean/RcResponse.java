package com.zennomex.glzhome.bean;

/**
 * Reply of the "receive coupon" call: couponCode on success, code and message on failure.
 */
public class RcResponse {
    private String couponCode;
    private String code;
    private String message;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
