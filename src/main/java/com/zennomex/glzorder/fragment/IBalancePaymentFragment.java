/*
 * Callbacks delivering loaded order details as a list, or an error message when loading fails.
 */
package com.zennomex.glzorder.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.OrderInfo;

import java.util.List;

public interface IBalancePaymentFragment extends IBaseFragment {
    void onGetOrderDetailSuccess(List<OrderInfo> orderInfos);

    void onGetOrderDetailError(String errorMsg);
}
