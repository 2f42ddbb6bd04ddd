/*
 * Mutable bean carrying the inputs for adding an item to a cart: user, SKU, catalog and catalog
 * version, quantity, shop, delivery type and a buy-again flag. Each field has one getter and one
 * setter that store and return the value unchanged, with no checks or conversion.
 */
package com.zennomex.glzbaselibrary.dto;

public class AddCartRequest {
    private String userId;
    private String platformSkuCode;
    private String catalogCode;
    private String catalogVersionCode;
    /**
     * Primitive int, so it reads 0 when never set and cannot be null; negative values are not
     * rejected here.
     */
    private int addQuantity;
    private String shopCode;
    private String deliveryTypeCode;
    /**
     * Held as a String rather than a boolean; leaving it unset leaves it null.
     */
    private String buyAgainFlag;

    public void setUserId(String userId) { this.userId = userId; }

    public String getUserId() { return userId; }

    public void setCatalogCode(String catalogCode) { this.catalogCode = catalogCode; }

    public String getCatalogCode() { return catalogCode; }

    public void setCatalogVersionCode(String catalogVersionCode) { this.catalogVersionCode = catalogVersionCode; }

    public String getCatalogVersionCode() { return catalogVersionCode; }

    public void setPlatformSkuCode(String platformSkuCode) { this.platformSkuCode = platformSkuCode; }

    public String getPlatformSkuCode() { return platformSkuCode; }

    public void setAddQuantity(int addQuantity) { this.addQuantity = addQuantity; }

    public int getAddQuantity() { return addQuantity; }

    public void setShopCode(String shopCode) { this.shopCode = shopCode; }

    public String getShopCode() { return shopCode; }

    public void setDeliveryTypeCode(String deliveryTypeCode) { this.deliveryTypeCode = deliveryTypeCode; }

    public String getDeliveryTypeCode() { return deliveryTypeCode; }

    public void setBuyAgainFlag(String buyAgainFlag) { this.buyAgainFlag = buyAgainFlag; }

    public String getBuyAgainFlag() { return buyAgainFlag; }
}
