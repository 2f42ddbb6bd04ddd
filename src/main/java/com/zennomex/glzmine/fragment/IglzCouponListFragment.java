/*
 * Result callbacks for a coupon page: receiving a coupon, loading the coupon list and loading one
 * coupon's detail. Each carries a success flag and a message with its data.
 */
package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzmine.dto.RcResponse;

import java.util.List;

public interface IglzCouponListFragment extends IBaseFragment {

    void onReceiveCoupon(boolean isSuccess, String msg, RcResponse rcResponse);

    void onGetCouponData(boolean result, String msg, List<CouponResponse> couponResponseList);

    /**
     * 获取优惠券详情
     *
     * @param result
     * @param msg
     * @param couponResponse
     */
    void getCouponDetail(boolean result, String msg, CouponResponse couponResponse);
}
