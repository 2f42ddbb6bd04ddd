package com.zennomex.glzshoppingcart.dto;

/**
 * Reply of the "receive coupon" call: the code of the coupon received.
 */
public class RcResponse {
    private String couponCode;
}
