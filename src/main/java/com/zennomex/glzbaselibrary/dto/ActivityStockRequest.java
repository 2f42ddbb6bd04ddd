/*
 * Plain mutable holder for a product reference made of three string codes: a master product code,
 * a platform product code and a platform SKU code. It has no logic, no validation and no defaults
 * other than null.
 */
package com.zennomex.glzbaselibrary.dto;

public class ActivityStockRequest {
    private String masterProductCode;
    private String platformProductCode;
    private String platformSkuCode;

    public ActivityStockRequest() {
    }

    /**
     * Stores the three codes as given, in parameter order master product, platform product,
     * platform SKU; null arguments are accepted and kept.
     */
    public ActivityStockRequest(String masterProductCode, String platformProductCode, String platformSkuCode) {
        this.masterProductCode = masterProductCode;
        this.platformProductCode = platformProductCode;
        this.platformSkuCode = platformSkuCode;
    }

    public String getMasterProductCode() {
        return masterProductCode;
    }

    public void setMasterProductCode(String masterProductCode) {
        this.masterProductCode = masterProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }
}
