/*
 * Holds a list of coupon code strings. The setter stores the given list, and the getter returns
 * that same reference.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

/**
 * Desc:  领取优惠券的请求
 */
public class CouponRequest {
    private List<String> couponCodeList;

    public void setCouponCodeList(List<String> couponCodeList) {
        this.couponCodeList = couponCodeList;
    }

    public List<String> getCouponCodeList() {
        return couponCodeList;
    }
}
