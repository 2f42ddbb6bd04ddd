/*
 * Callbacks a coupon dialog receives for its coupon list, receive and detail requests, each with a
 * success flag, a message and the response data; CouponTicketDialog implements them.
 */
package com.zennomex.glzshoppingcart.view;

import com.zennomex.glzshoppingcart.dto.CouponResponse;
import com.zennomex.glzshoppingcart.dto.RcResponse;

import java.util.List;

public interface ICouponDialog {
    /**
     * 获取优惠券列表回调
     */
    void onGetCouponData(boolean isSuccess, String msg, List<CouponResponse> data);

    /**
     * 领券接口回调
     */
    void onReceiveCoupon(boolean isSuccess, String msg, RcResponse data);

    /**
     * 优惠券详情接口回调
     */
    void getCouponDetail(boolean isSuccess, String msg, CouponResponse data);
}
