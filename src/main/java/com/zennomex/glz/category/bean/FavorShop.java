/*
 * Holds one shop record of the favor data: owner id, shop code, name and image URL, catalog codes,
 * add and modify times, flags and a follower count. Every field is a String that starts as null.
 * Each setter simply stores its argument, and setters are listed before getters.
 */
package com.zennomex.glz.category.bean;

public class FavorShop {

    /**
     * Flags are strings, so a check must compare text with equals rather than test a boolean.
     */
    private String activeFlag;
    private String catalogCode;
    private String catalogVersionCode;
    private String addTime;
    private String modifiedTime;
    private String onlineShopName;
    private String userId;
    /**
     * Named onlineShopCode, while FavorProduct holds both shopCode and onlineShopId, so matching a
     * shop to its products means choosing which product field to compare.
     */
    private String onlineShopCode;
    private String selfSalesFlag;
    private String shopMediaUrl;
    /**
     * A count kept as text. Parse it before doing arithmetic (for example Integer.parseInt("12")
     * gives 12), and guard against null or non-numeric values first.
     */
    private String followCount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setOnlineShopName(String onlineShopName) {
        this.onlineShopName = onlineShopName;
    }

    public String getOnlineShopName() {
        return onlineShopName;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setSelfSalesFlag(String selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    public String getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public void setShopMediaUrl(String shopMediaUrl) {
        this.shopMediaUrl = shopMediaUrl;
    }

    public String getShopMediaUrl() {
        return shopMediaUrl;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getFollowCount() {
        return followCount;
    }
}
