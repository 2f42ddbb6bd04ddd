package com.zennomex.glzbaselibrary.rxbus;

import com.zennomex.glzbaselibrary.bean.OrderInfo;

import java.util.List;

/**
 * Posted after red packets were chosen for a balance payment, with the refreshed orders.
 */
public class SelectRedPacketsEvent {

    private List<OrderInfo> orderInfoList;

    public SelectRedPacketsEvent(List<OrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }
}
