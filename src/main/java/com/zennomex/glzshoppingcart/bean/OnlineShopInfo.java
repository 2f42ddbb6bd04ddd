/*
 * Groups cart entries and order-level gifts under one shop, with the shop code and name, a user
 * id, several numeric flags and an invalid marker with a count. CartInfo lists these shops, and a
 * CartEntryInfo can point back to one. The two types can therefore form a two-way graph that this
 * class does not keep in step.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineShopInfo implements Serializable {
    private String shopCode;
    private String shopName;
    private long userId;
    /**
     * Kept by reference and may be null. Adding an entry to this list does not set that entry's
     * onlineShopInfo.
     */
    private List<CartEntryInfo> cartEntryList;
    private List<OrderGiftInfo> orderGiftList;
    /**
     * These flags are longs while selfSalesFlag is an int. The bean gives their values no meaning,
     * and they default to 0.
     */
    private long orderGiftListFlag;
    private long onlineShopCouponFlag;
    private long shopIsSelected;
    /**
     * invalid and invalidCount are set independently, so invalid can be false while invalidCount
     * is positive. Nothing here counts entries to fill either one.
     */
    private boolean invalid;
    private int selfSalesFlag;
    private int invalidCount;

    public void setSelfSalesFlag(int selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    public int getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrderGiftListFlag() {
        return orderGiftListFlag;
    }

    public void setOrderGiftListFlag(long orderGiftListFlag) {
        this.orderGiftListFlag = orderGiftListFlag;
    }

    public List<CartEntryInfo> getCartEntryList() {
        return cartEntryList;
    }

    public void setCartEntryList(List<CartEntryInfo> cartEntryList) {
        this.cartEntryList = cartEntryList;
    }

    public List<OrderGiftInfo> getOrderGiftList() {
        return orderGiftList;
    }

    public void setOrderGiftList(List<OrderGiftInfo> orderGiftList) {
        this.orderGiftList = orderGiftList;
    }

    public long getOnlineShopCouponFlag() {
        return onlineShopCouponFlag;
    }

    public void setOnlineShopCouponFlag(long onlineShopCouponFlag) {
        this.onlineShopCouponFlag = onlineShopCouponFlag;
    }

    public long getShopIsSelected() {
        return shopIsSelected;
    }

    public void setShopIsSelected(long shopIsSelected) {
        this.shopIsSelected = shopIsSelected;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }
}
