/*
 * Holds one field, couponCode, which has no accessor in this class.
 */
package com.zennomex.glzmine.dto;

/**
 * 领取优惠券的返回（领到的券码）
 */
public class RcResponse {
    private String couponCode;
}
