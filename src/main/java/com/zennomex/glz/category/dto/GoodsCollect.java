/*
 * Holds the brand, catalog, shop, product, SKU and tenant identifiers for one goods collect entry,
 * as String fields with matching setters and getters. No field is checked or derived; each setter
 * stores its argument as is, and every getter returns null until the matching setter has run.
 */
package com.zennomex.glz.category.dto;

public class GoodsCollect {
    /**
     * brandCode : string
     * brandName : string
     * catalogCode : string
     * catalogVersionCode : string
     * onlineShopCode : string
     * onlineShopId : string
     * platformProductCode : string
     * platformSkuCode : string
     * shopCode : string
     * tenantId : 0
     */

    private String brandCode;
    private String brandName;
    private String catalogCode;
    private String catalogVersionCode;
    private String onlineShopCode;
    private String onlineShopId;
    private String platformProductCode;
    private String platformSkuCode;
    private String shopCode;
    /**
     * Kept as a String, so a numeric tenant id must be passed in text form, for example "0".
     */
    private String tenantId;

    /**
     * Setters store the given value with no trimming or null check, and each pair below follows
     * the same pattern.
     */
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public String getBrandName() {
        return brandName;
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

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }
    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopId(String onlineShopId) {
        this.onlineShopId = onlineShopId;
    }
    public String getOnlineShopId() {
        return onlineShopId;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }
    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }
    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
    public String getShopCode() {
        return shopCode;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
    public String getTenantId() {
        return tenantId;
    }

}
