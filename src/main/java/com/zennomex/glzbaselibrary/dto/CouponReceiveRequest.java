/*
 * Bean holding the inputs for receiving one coupon: the coupon definition code, assigned way code,
 * client type, scene code, tenant id and device id. Fields are read and written only through
 * getters and setters, with no validation.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :领取优惠券入参定义
 */

public class CouponReceiveRequest {
    /**
     * couponDefineCode : 优惠券定义code
     */

    private String couponDefineCode;

    private String assignedWayCode;
    /**
     * clientType : 端类型
     */

    private String clientType;
    /**
     * sceneCode : 场景code
     */

    private String sceneCode;
    /**
     * tenantId : 当前租户id
     */

    private Integer tenantId;

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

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

    /**
     * Returns the boxed Integer as stored, so it is null until set; unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getTenantId() {
        return tenantId;
    }

    /**
     * Accepts null, which leaves the tenant id unset.
     */
    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }
}
