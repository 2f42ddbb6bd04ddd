/*
 * Extends the shared order bean with a single shop block (name, code and entry list) and a deposit
 * flag, and groups the integer codes for the kinds of sections an order detail view distinguishes.
 */
package com.zennomex.glzorder.bean;

import com.zennomex.glzbaselibrary.bean.OrderInfo;

import java.io.Serializable;
import java.util.List;

public class OrderDetailInfo extends OrderInfo {

    private OrderShopInfo orderShopInfo;

    public OrderShopInfo getOrderShopInfo() {
        return orderShopInfo;
    }

    public void setOrderShopInfo(OrderShopInfo orderShopInfo) {
        this.orderShopInfo = orderShopInfo;
    }

    /**
     * JavaBean naming makes the property name "deposit", with getter isDeposit and setter
     * setDeposit; reflection-based mappers rely on that naming.
     */
    private boolean isDeposit;

    public boolean isDeposit() {
        return isDeposit;
    }

    public void setDeposit(boolean deposit) {
        isDeposit = deposit;
    }

    /**
     * This class is Serializable on its own; whether it is written out as part of the outer object
     * depends on OrderInfo.
     */
    public static class OrderShopInfo implements Serializable{
        private String onlineShopName;
        private List<OrderEntry> orderEntries;
        private String onlineShopCode;

        public List<OrderEntry> getOrderEntries() {
            return orderEntries;
        }

        public void setOrderEntries(List<OrderEntry> orderEntries) {
            this.orderEntries = orderEntries;
        }

        public String getOnlineShopCode() {
            return onlineShopCode;
        }

        public void setOnlineShopCode(String onlineShopCode) {
            this.onlineShopCode = onlineShopCode;
        }

        public String getOnlineShopName() {
            return onlineShopName;
        }

        public void setOnlineShopName(String onlineShopName) {
            this.onlineShopName = onlineShopName;
        }
    }

    /**
     * Boxed Integer constants 0 to 9, one per section kind; compare them with equals or unbox
     * them, because == on Integer compares references.
     */
    public static class DetailType{
        public static final Integer TYPE_STATUS = 0;
        public static final Integer TYPE_ADDRESS = 1;
        public static final Integer TYPE_LOGISTIC = 2;
        public static final Integer TYPE_GOODS = 3;
        public static final Integer TYPE_DESCRIPTION = 4;
        public static final Integer TYPE_DEPOSIT = 5;
        public static final Integer TYPE_FOLLOW = 6;
        public static final Integer TYPE_ONLY_EXCHANGE = 7;
        public static final Integer TYPE_ZHULI = 8;// 助力
        public static final Integer TYPE_BUYER_NOTICE = 9;// 买家留言

    }
}
