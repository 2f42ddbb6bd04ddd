/*
 * Bean gathering the inputs for placing an order: order source, cart entry code, quantity, SKU,
 * catalog and catalog version, activity, delivery type, source shop, scene, group, address, a list
 * of coupon codes, device id and buy entry. It holds data only; every field has one getter and one
 * setter that store and return the value unchanged.
 */
package com.zennomex.glzbaselibrary.dto;

import java.util.List;

public class OrderRequest {
    private String orderFromCode;
    private String cartEntryCode;
    /**
     * Boxed Long, so quantity is null until set; unboxing it to a long in that state throws
     * NullPointerException.
     */
    private Long quantity;
    private String platformSkuCode;
    private String catalogCode;
    private String catalogVersionCode;
    private String activityCode;
    private String deliveryTypeCode;
    private String sourceShopCode;

    /**
     * Scene, group and address codes follow the item fields; all are strings and stay null unless
     * set.
     */
    private String sceneCode;
    private String groupCode;
    private String addressCode;
    /**
     * The setter keeps the caller's list reference and the getter returns that same object, so
     * later edits to the list show through both.
     */
    private List<String> collarCouponList;

    /**
     * Device id and buy entry are strings, and neither has any format check here.
     */
    private String deviceId;
    private String buyEntry;

    public String getOrderFromCode() {
        return orderFromCode;
    }

    public void setOrderFromCode(String orderFromCode) {
        this.orderFromCode = orderFromCode;
    }

    public String getCartEntryCode() {
        return cartEntryCode;
    }

    public void setCartEntryCode(String cartEntryCode) {
        this.cartEntryCode = cartEntryCode;
    }

    /**
     * May return null, so a caller that needs a primitive must check for null first.
     */
    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getDeliveryTypeCode() {
        return deliveryTypeCode;
    }

    public void setDeliveryTypeCode(String deliveryTypeCode) {
        this.deliveryTypeCode = deliveryTypeCode;
    }

    public String getSourceShopCode() {
        return sourceShopCode;
    }

    public void setSourceShopCode(String sourceShopCode) {
        this.sourceShopCode = sourceShopCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public List<String> getCollarCouponList() {
        return collarCouponList;
    }

    public void setCollarCouponList(List<String> collarCouponList) {
        this.collarCouponList = collarCouponList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBuyEntry() {
        return buyEntry;
    }

    public void setBuyEntry(String buyEntry) {
        this.buyEntry = buyEntry;
    }
}
