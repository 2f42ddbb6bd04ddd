/*
 * Describes one order-level gift listed under a shop: gift and master SKU codes, a title, a
 * quantity, a media URL and a description. OnlineShopInfo holds these in orderGiftList, and this
 * bean only stores the values without checking any of them.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;

public class OrderGiftInfo implements Serializable {
    private String platformSkuCode;
    private String skuTitle;
    private String masterSkuCode;
    /**
     * Reads 0 when unset, while each String field here stays null, so display code must handle
     * both defaults.
     */
    private int orderGiftQuantity;
    /**
     * A plain string that nothing here parses or validates.
     */
    private String orderGiftMediaUrl;
    private String orderGiftDescription;

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setMasterSkuCode(String masterSkuCode) {
        this.masterSkuCode = masterSkuCode;
    }

    public String getMasterSkuCode() {
        return masterSkuCode;
    }

    public void setOrderGiftQuantity(int orderGiftQuantity) {
        this.orderGiftQuantity = orderGiftQuantity;
    }

    public int getOrderGiftQuantity() {
        return orderGiftQuantity;
    }

    public void setOrderGiftMediaUrl(String orderGiftMediaUrl) {
        this.orderGiftMediaUrl = orderGiftMediaUrl;
    }

    public String getOrderGiftMediaUrl() {
        return orderGiftMediaUrl;
    }

    public void setOrderGiftDescription(String orderGiftDescription) {
        this.orderGiftDescription = orderGiftDescription;
    }

    public String getOrderGiftDescription() {
        return orderGiftDescription;
    }
}
