/*
 * Write-only request body with five string fields that have setters and no getters. Fields that
 * are never set stay null.
 */
package com.zennomex.glzhome.bean;

/**
 * Body of the "receive coupon" call made from a coupon area.
 */
public class RcRequest {
    private String assignedWayCode;
    private String clientType;
    private String couponDefineCode;
    private String deviceId;
    private String sceneCode;

    public void setAssignedWayCode(String assignedWayCode) {
        this.assignedWayCode = assignedWayCode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCouponDefineCode(String couponDefineCode) {
        this.couponDefineCode = couponDefineCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }
}
