package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * Description :领取优惠券返回体，失败时 code 为错误码
 */
public class CouponReceived extends Response {
}
