/*
 * Carries the assignment way, client type, coupon definition code, scene and tenant for a coupon
 * claim, as plain fields with getters and setters and no checks.
 */
package com.zennomex.glz.category.dto;

public class CouponReceiveRequest {
    private String assignedWayCode;
    private String clientType;
    private String couponDefineCode;
    private String sceneCode;
    /**
     * Held as Integer rather than int, so it stays null until set instead of defaulting to 0.
     */
    private Integer tenantId;

    public String getAssignedWayCode() {
        return assignedWayCode;
    }

    public void setAssignedWayCode(String assignedWayCode) {
        this.assignedWayCode = assignedWayCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getCouponDefineCode() {
        return couponDefineCode;
    }

    public void setCouponDefineCode(String couponDefineCode) {
        this.couponDefineCode = couponDefineCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }
}
