/*
 * Holds one record as mutable fields: a record id, a detail id, entry, order and consume-type
 * codes, a consumed amount, a tenant id and a creation date string. It holds no collection; each
 * instance is a single record. Each field is read and written through a plain getter and setter
 * with no checks.
 */
package com.zennomex.glzhome.bean;

public class RedPacketRecordList {
    private int redPacketRecordId;     //领用记录ID
    private int redPacketDetailId;     //红包码
    private String redPacketEntryCode;     //平台红包编码
    private String relationOrderCode;       //订单编码
    private String consumeTypeCode;        //消费类型
    /**
     * consumeAmount is a binary double, so an amount like 0.1 is held only approximately, and
     * nothing here rounds it.
     */
    private double consumeAmount;          //消费金额
    private int tenantId;
    /**
     * creationDate is a String here but a Long in HomeLayoutInfo, so one cannot be copied into the
     * other without converting it.
     */
    private String creationDate;


    public int getRedPacketRecordId() {
        return redPacketRecordId;
    }

    public void setRedPacketRecordId(int redPacketRecordId) {
        this.redPacketRecordId = redPacketRecordId;
    }

    public int getRedPacketDetailId() {
        return redPacketDetailId;
    }

    public void setRedPacketDetailId(int redPacketDetailId) {
        this.redPacketDetailId = redPacketDetailId;
    }

    public String getRedPacketEntryCode() {
        return redPacketEntryCode;
    }

    public void setRedPacketEntryCode(String redPacketEntryCode) {
        this.redPacketEntryCode = redPacketEntryCode;
    }

    public String getRelationOrderCode() {
        return relationOrderCode;
    }

    public void setRelationOrderCode(String relationOrderCode) {
        this.relationOrderCode = relationOrderCode;
    }

    public String getConsumeTypeCode() {
        return consumeTypeCode;
    }

    public void setConsumeTypeCode(String consumeTypeCode) {
        this.consumeTypeCode = consumeTypeCode;
    }

    public double getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(double consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }


    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

}
