/*
 * Holds address, cart entry, platform SKU, activity and catalog version codes plus a quantity,
 * each behind a plain getter and setter with no validation.
 */
package com.zennomex.glzshoppingcart.dto;

public class SubmitRequest {

    /**
     * The String codes stay null until set.
     */
    private String addressCode;
    private String cartEntryCode;
    private String platformSkuCode;
    private String activityCode;
    private String catalogVersionCode;
    /**
     * A primitive int, so a request whose quantity was never set carries 0 rather than null; zero
     * and negative values are stored as given.
     */
    private int quantity;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getCartEntryCode() {
        return cartEntryCode;
    }

    public void setCartEntryCode(String cartEntryCode) {
        this.cartEntryCode = cartEntryCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
