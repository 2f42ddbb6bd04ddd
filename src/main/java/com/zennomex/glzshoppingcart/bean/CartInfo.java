/*
 * Carries cart-wide results: a coupon flag, several discount and amount totals, the list of
 * invalid entries and the list of shops. Each amount setter takes a primitive double and autoboxes
 * it, while each getter returns a Double. An amount therefore reads null until it is first set and
 * is never null afterwards.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;
import java.util.List;

public class CartInfo implements Serializable {
    private int couponFlag;
    /**
     * No code here ties totalDiscount to promotionDiscount plus couponDiscount, or totalAmount to
     * skuTotalAmount less discounts. Those sums are only as consistent as the caller that fills
     * them.
     */
    private Double promotionDiscount;
    private Double couponDiscount;
    private Double getedCouponAmount;
    private Double autoWillAmount;
    private Double totalDiscount;
    private Double totalAmount;
    private Double skuTotalAmount;
    /**
     * Both lists are held by reference and may be null. An entry in invalidCartEntryList is also
     * present in a shop's cartEntryList only if the caller puts the same object in both.
     */
    private List<CartEntryInfo> invalidCartEntryList;
    private List<OnlineShopInfo> onlineShopList;

    public List<OnlineShopInfo> getOnlineShopList() {
        return onlineShopList;
    }

    public void setOnlineShopList(List<OnlineShopInfo> onlineShopList) {
        this.onlineShopList = onlineShopList;
    }

    public int getCouponFlag() {
        return couponFlag;
    }

    public void setCouponFlag(int couponFlag) {
        this.couponFlag = couponFlag;
    }

    public Double getPromotionDiscount() {
        return promotionDiscount;
    }

    public void setPromotionDiscount(double d) {
        this.promotionDiscount = d;
    }

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double d) {
        couponDiscount = d;
    }

    public Double getGetedCouponAmount() {
        return getedCouponAmount;
    }

    public void setGetedCouponAmount(double d) {
        getedCouponAmount = d;
    }

    public Double getAutoWillAmount() {
        return autoWillAmount;
    }

    public void setAutoWillAmount(double d) {
        autoWillAmount = d;
    }

    public Double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double d) {
        totalDiscount = d;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double d) {
        totalAmount = d;
    }

    public Double getSkuTotalAmount() {
        return skuTotalAmount;
    }

    public void setSkuTotalAmount(double d) {
        skuTotalAmount = d;
    }

    public List<CartEntryInfo> getInvalidCartEntryList() {
        return invalidCartEntryList;
    }

    public void setInvalidCartEntryList(List<CartEntryInfo> invalidCartEntryList) {
        this.invalidCartEntryList = invalidCartEntryList;
    }
}
