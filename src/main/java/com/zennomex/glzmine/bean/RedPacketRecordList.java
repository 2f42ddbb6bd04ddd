/*
 * Holds one usage record as an element of RedPacketInfo's record list. It carries entry and
 * related order codes, record and detail ids, a consume type code and amount, a tenant id and a
 * creation date string. Every field sits behind plain accessors.
 */
package com.zennomex.glzmine.bean;

public class RedPacketRecordList {
    /**
     * redPacketEntryCode also appears on RedPacketInfo, and nothing here checks that the two
     * values match.
     */
    private String redPacketEntryCode;
    private String relationOrderCode;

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

    /**
     * The ids and tenantId are ints that read 0 when never set, so 0 cannot be told apart from a
     * missing id.
     */
    private int redPacketRecordId;
    public void setRedPacketRecordId(int redPacketRecordId){
        this.redPacketRecordId=redPacketRecordId;
    }
    public int getRedPacketRecordId(){
        return this.redPacketRecordId;
    }

    private int redPacketDetailId;
    public void setRedPacketDetailId(int redPacketDetailId){
        this.redPacketDetailId=redPacketDetailId;
    }
    public int getRedPacketDetailId(){
        return this.redPacketDetailId;
    }

    private String consumeTypeCode;
    public void setConsumeTypeCode(String consumeTypeCode){
        this.consumeTypeCode=consumeTypeCode;
    }
    public String getConsumeTypeCode(){
        return this.consumeTypeCode;
    }

    /**
     * consumeAmount is a double that reads 0.0 by default. creationDate is a raw string with no
     * parsing.
     */
    private double consumeAmount;
    public void setConsumeAmount(double consumeAmount){
        this.consumeAmount=consumeAmount;
    }
    public double getConsumeAmount(){
        return this.consumeAmount;
    }

    private int tenantId;
    public void setTenantId(int tenantId){
        this.tenantId=tenantId;
    }
    public int getTenantId(){
        return this.tenantId;
    }

    private String creationDate;
    public void setCreationDate(String creationDate){
        this.creationDate=creationDate;
    }
    public String getCreationDate(){
        return this.creationDate;
    }
}
