package com.zennomex.glzmine.view;

import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzmine.dto.RcResponse;

/**
 * Result callbacks for loading a coupon's detail and for receiving it. isSuccess and msg carry
 * the outcome.
 */
public interface ICouponDetailDialog {
  void getCouponDetail(boolean isSuccess, String msg, CouponResponse response);
  void onReceiveCoupon(boolean isSuccess, String msg, RcResponse rcResponse);
}
