/*
 * Collects the catalog version, platform SKU, quantity and region code for a freight query, with
 * plain getters and setters.
 */
package com.zennomex.glz.category.dto;

public class FreightRequest {
    private String catalogVersionCode;
    private String platformSkuCode;
    /**
     * A primitive int, so it reads 0 until set, and the code here places no lower bound on it.
     */
    private int quantity;
    private String regionCode;

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
