/*
 * Plain mutable record of one point-consumption rule entry: an entry id, a rule id, a type string,
 * red-packet and coupon codes, a point amount and the reward's display details. It has one getter
 * and setter per field and no logic. The doc comment's key list covers only the first six fields.
 */
package com.zennomex.glzmine.bean;

public class IntegralRule {
    /**
     * consumeRuleEntryId : 0
     * pointConsumeRuleId : 0
     * pointConsumeType : EXCHANGE_RED_PACKET
     * redPacketCode : RED_001
     * couponCode : string
     * pointConsume : 0
     */

    private int consumeRuleEntryId;
    private int pointConsumeRuleId;
    /**
     * Free text rather than an enum, so any value passes through unchecked, and callers must match
     * the exact string, including case.
     */
    private String pointConsumeType;
    /**
     * redPacketCode and couponCode are both stored. Nothing here ties either one to
     * pointConsumeType or stops both being set at once.
     */
    private String redPacketCode;
    private String couponCode;
    /**
     * An int with no range check, so zero or negative values are accepted as given.
     */
    private int pointConsume;
    private String packetName;
    private int packetAmount;
    private String couponName;
    private String couponDescription;
    /**
     * These coupon fields mirror the ones in IntegralHistory but are separate declarations, so
     * changing a type in one bean does not change the other.
     */
    private int couponLimitAmount;
    private int couponReduction;
    private int couponDiscount;
    /**
     * An int, not a boolean: no values are defined or checked here, and it reads 0 until set.
     */
    private int canConsumeFlag;
    private String description;

    public void setConsumeRuleEntryId(int consumeRuleEntryId) {
        this.consumeRuleEntryId = consumeRuleEntryId;
    }

    public int getConsumeRuleEntryId() {
        return consumeRuleEntryId;
    }

    public void setPointConsumeRuleId(int pointConsumeRuleId) {
        this.pointConsumeRuleId = pointConsumeRuleId;
    }

    public int getPointConsumeRuleId() {
        return pointConsumeRuleId;
    }

    public void setPointConsumeType(String pointConsumeType) {
        this.pointConsumeType = pointConsumeType;
    }

    public String getPointConsumeType() {
        return pointConsumeType;
    }

    public void setRedPacketCode(String redPacketCode) {
        this.redPacketCode = redPacketCode;
    }

    public String getRedPacketCode() {
        return redPacketCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setPointConsume(int pointConsume) {
        this.pointConsume = pointConsume;
    }

    public int getPointConsume() {
        return pointConsume;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketAmount(int packetAmount) {
        this.packetAmount = packetAmount;
    }

    public int getPacketAmount() {
        return packetAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponLimitAmount(int couponLimitAmount) {
        this.couponLimitAmount = couponLimitAmount;
    }

    public int getCouponLimitAmount() {
        return couponLimitAmount;
    }

    public void setCouponReduction(int couponReduction) {
        this.couponReduction = couponReduction;
    }

    public int getCouponReduction() {
        return couponReduction;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public void setCanConsumeFlag(int canConsumeFlag) {
        this.canConsumeFlag = canConsumeFlag;
    }

    public int getCanConsumeFlag() {
        return canConsumeFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
