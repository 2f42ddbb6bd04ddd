/*
 * Carries the data for using a red packet: its code, the tenant, the assignment way, the
 * consumption type and the device. Plain getters and setters store each value as given, with no
 * validation or trimming.
 */
package com.zennomex.glzhome.dto;

public class UseRedPacketRequest {

    /**
     * 红包编号
     */
    private String redPacketCode;

    public String getRedPacketCode() {
        return redPacketCode;
    }

    public void setRedPacketCode(String redPacketCode) {
        this.redPacketCode = redPacketCode;
    }

    /**
     * 租户ID
     */
    private int tenantId;

    /**
     * An unset tenantId reads as 0, while the unset string fields read as null.
     */
    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * 分配方式
     */
    private String assignedWayCode;

    public String getAssignedWayCode() {
        return assignedWayCode;
    }

    public void setAssignedWayCode(String assignedWayCode) {
        this.assignedWayCode = assignedWayCode;
    }

    /**
     * 消费类型
     */
    private String consumeTypeCode;

    public String getConsumeTypeCode() {
        return consumeTypeCode;
    }

    public void setConsumeTypeCode(String consumeTypeCode) {
        this.consumeTypeCode = consumeTypeCode;
    }

    /**
     * 设备Id
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
