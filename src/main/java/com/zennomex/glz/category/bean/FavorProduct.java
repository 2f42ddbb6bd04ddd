/*
 * Holds one product record of the favor data: owner and tenant ids, catalog and SKU codes, display
 * text, an image URL, a price, shelf and stock state, shop ids, sales attribute values and an
 * activity type. Each field has a plain setter and getter with no checks, with setters listed
 * before getters. Unset strings read as null, unitPrice as 0.0 and stockFlag as false. Times are
 * kept as strings and never parsed here.
 */
package com.zennomex.glz.category.bean;

import com.zennomex.glzbaselibrary.bean.SkuSalesAttrValue;

import java.util.List;

public class FavorProduct {

    private String userId;
    private String platformProductCode;
    private String catalogCode;
    private String catalogVersionCode;
    private String addTime;
    private String modifiedTime;
    private String platformSkuCode;
    private String tenantId;
    private String keyWord;
    private String mediaUrl;
    /**
     * Held as a double, so amounts are binary approximations. Format for display, for example
     * String.format("%.2f", 19.9) gives "19.90".
     */
    private double unitPrice;
    private String shelfStatusCode;
    private String spuTitle;
    private String platformSkuName;
    private String unit;
    /**
     * A boolean here, while Footstep keeps a field of the same name as an int, so the value cannot
     * be copied across directly.
     */
    private boolean stockFlag;
    private String shopCode;
    private String onlineShopId;
    /**
     * Sales attribute values for the SKU; null when unset.
     */
    private List<SkuSalesAttrValue> skuSalesAttrValueList;
    /**
     * A free-form string. Footstep has a field of the same name and type.
     */
    private String activityType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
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

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setShelfStatusCode(String shelfStatusCode) {
        this.shelfStatusCode = shelfStatusCode;
    }

    public String getShelfStatusCode() {
        return shelfStatusCode;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public void setPlatformSkuName(String platformSkuName) {
        this.platformSkuName = platformSkuName;
    }

    public String getPlatformSkuName() {
        return platformSkuName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setStockFlag(boolean stockFlag) {
        this.stockFlag = stockFlag;
    }

    public boolean getStockFlag() {
        return stockFlag;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setOnlineShopId(String onlineShopId) {
        this.onlineShopId = onlineShopId;
    }

    public String getOnlineShopId() {
        return onlineShopId;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here.
     */
    public void setSkuSalesAttrValueList(List<SkuSalesAttrValue> skuSalesAttrValueList) {
        this.skuSalesAttrValueList = skuSalesAttrValueList;
    }

    public List<SkuSalesAttrValue> getSkuSalesAttrValueList() {
        return skuSalesAttrValueList;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityType() {
        return activityType;
    }
}
