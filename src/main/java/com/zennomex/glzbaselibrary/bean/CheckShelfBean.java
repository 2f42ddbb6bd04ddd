/*
 * Holds a SKU's shelf listing data, such as shop, tenant, title, shelf status, units of measure,
 * weight, volume and product codes, plus a nested GoodsDetails, as a bean extending Response.
 * Accessors only store and return fields, so unset strings and platformProductInfo stay null and
 * numbers stay 0; nothing is validated or derived.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * Unlike ActivityStock, this class does not declare Serializable itself.
 */
public class CheckShelfBean extends Response {

    /**
     * selfSalesFlag is a String while virtualFlag is an int, so each flag must be compared with a
     * value of its own type.
     */
    private String selfSalesFlag;
    private String firstOnlineDate;
    private String onlineShopCode;
    private String onlineShopName;
    private int tenantId;
    private int virtualFlag;
    private String skuTitle;
    /**
     * The shelf status is kept as a raw code, and no mapping to a meaning happens here.
     */
    private String shelfStatusCode;
    /**
     * The sales unit code and name are set separately, so nothing keeps them matching.
     */
    private String salesUomCode;
    private String salesUomName;
    private String skuImageUrl;
    /**
     * weight and volume are bare numbers whose units come only from weightUomCode and
     * volumeUomCode, so read each value together with its code.
     */
    private double weight;
    private String weightUomCode;
    private double volume;
    private String volumeUomCode;
    /**
     * platformProductCode, skuCode and productCode are independent identifiers, and none is
     * computed from another.
     */
    private String platformProductCode;
    private String title;
    private String templateCode;
    private String skuCode;
    private String productCode;
    /**
     * Holds a reference to a GoodsDetails object rather than a copy, so changes made through that
     * object show up here too.
     */
    private GoodsDetails platformProductInfo;

    public void setSelfSalesFlag(String selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    public String getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public void setFirstOnlineDate(String firstOnlineDate) {
        this.firstOnlineDate = firstOnlineDate;
    }

    public String getFirstOnlineDate() {
        return firstOnlineDate;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopName(String onlineShopName) {
        this.onlineShopName = onlineShopName;
    }

    public String getOnlineShopName() {
        return onlineShopName;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setVirtualFlag(int virtualFlag) {
        this.virtualFlag = virtualFlag;
    }

    public int getVirtualFlag() {
        return virtualFlag;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setShelfStatusCode(String shelfStatusCode) {
        this.shelfStatusCode = shelfStatusCode;
    }

    public String getShelfStatusCode() {
        return shelfStatusCode;
    }

    public void setSalesUomCode(String salesUomCode) {
        this.salesUomCode = salesUomCode;
    }

    public String getSalesUomCode() {
        return salesUomCode;
    }

    public void setSalesUomName(String salesUomName) {
        this.salesUomName = salesUomName;
    }

    public String getSalesUomName() {
        return salesUomName;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeightUomCode(String weightUomCode) {
        this.weightUomCode = weightUomCode;
    }

    public String getWeightUomCode() {
        return weightUomCode;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolumeUomCode(String volumeUomCode) {
        this.volumeUomCode = volumeUomCode;
    }

    public String getVolumeUomCode() {
        return volumeUomCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
    /**
     * Stores the caller's instance directly, so the caller and this bean share one GoodsDetails.
     */
    public void setPlatformProductInfo(GoodsDetails platformProductInfo) {
        this.platformProductInfo = platformProductInfo;
    }

    public GoodsDetails getPlatformProductInfo() {
        return platformProductInfo;
    }
}
