/*
 * Single callback for an order-list result: success flag, orders, totalPage, orderStatus and an
 * error message.
 */
package com.zennomex.glzorder.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.OrderInfo;

import java.util.List;

public interface IOrderListFragment extends IBaseFragment {
    void onGetOrderList(boolean success, List<OrderInfo> orderInfos, int totalPage, int orderStatus, String errorMsg);
}
