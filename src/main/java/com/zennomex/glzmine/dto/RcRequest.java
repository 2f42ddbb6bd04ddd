/*
 * Setter-only request body naming the coupon definition, the way and scene of taking it, the
 * tenant, the client type and the device.
 */
package com.zennomex.glzmine.dto;

/**
 * 领取优惠券
 */
public class RcRequest {
    private String assignedWayCode;
    private String couponDefineCode;
    /**
     * An int, so if setTenantId is never called it holds 0 rather than null.
     */
    private int tenantId;
    private String clientType;
    private String sceneCode;
    private String deviceId;

    public void setAssignedWayCode(String assignedWayCode) {
        this.assignedWayCode = assignedWayCode;
    }

    public void setCouponDefineCode(String couponDefineCode) {
        this.couponDefineCode = couponDefineCode;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
