/*
 * Holds a parcel record and an order record side by side as one value. Both fields start null and
 * are only stored and returned through plain accessors, with no checks on either.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;

public class MineTabInfo {
    private ParcelInfo parcelInfo;
    private OrderInfo orderInfo;

    public ParcelInfo getParcelInfo() {
        return parcelInfo;
    }

    public void setParcelInfo(ParcelInfo parcelInfo) {
        this.parcelInfo = parcelInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
