/*
 * Extends the base goods-detail contract with callbacks delivering loaded order details, or an
 * error message on failure.
 */
package com.zennomex.glzorder.fragment;

import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

import java.util.List;

public interface IOrderDetailFragment extends IBaseGoodsDetailFragment {
    void onGetOrderDetailSuccess(List<OrderInfo> orderInfos);

    void onGetOrderDetailError(String errorMsg);
}
