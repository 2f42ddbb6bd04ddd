/*
 * Carries client, scene and tenant strings, master and platform product and SKU codes, and a unit
 * price for a promotion coupon query. All fields are plain and unchecked, so a request only holds
 * what the caller set.
 */
package com.zennomex.glz.category.dto;

public class PromotionCouponRequest {

    private String clientType;
    private String masterProductCode;
    private String masterSkuCode;
    private String platformProductCode;
    private String platformSkuCode;
    private String sceneCode;
    /**
     * A String here, unlike the Integer tenant id in CouponReceiveRequest, so the two request
     * types do not share one tenant value type.
     */
    private String tenantId;
    /**
     * A primitive double that reads 0.0 until set. As binary floating point it cannot hold every
     * decimal price exactly; 0.1 + 0.2, for example, is not exactly 0.3.
     */
    private double unitPrice;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getMasterProductCode() {
        return masterProductCode;
    }

    public void setMasterProductCode(String masterProductCode) {
        this.masterProductCode = masterProductCode;
    }

    public String getMasterSkuCode() {
        return masterSkuCode;
    }

    public void setMasterSkuCode(String masterSkuCode) {
        this.masterSkuCode = masterSkuCode;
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

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
