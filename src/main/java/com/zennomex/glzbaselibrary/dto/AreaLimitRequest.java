/*
 * Plain request bean with three string fields, a product code, a tenant id and a region code, each
 * null until its setter is called.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :区域限售查询请求参数
 */
public class AreaLimitRequest {
    private String platformProductCode;
    private String tenantId;
    /**
     * Nothing here checks that a field is present or well formed before the bean is sent.
     */
    private String regionCode;

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
