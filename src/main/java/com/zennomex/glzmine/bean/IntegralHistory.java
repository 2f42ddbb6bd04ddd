/*
 * Plain mutable record of one points transaction, with optional red-packet and coupon details,
 * exposed through one getter and setter per field and no logic. The key list in the doc comment
 * covers only the first eleven fields; the packet, coupon, description and score fields sit
 * outside it. Amounts here are ints, unlike the double money fields in InvoiceInfo, so a
 * fractional value cannot be held.
 */
package com.zennomex.glzmine.bean;

public class IntegralHistory {

    /**
     * pointTransactionId : 0
     * pointTypeCode : string
     * transactionCode : string
     * transactionPoint : 0
     * remark : string
     * channelTypeCode : string
     * transactionTime : string
     * orderCode : string
     * refundCode : string
     * transactionTypeCode : string
     * customerId : 0
     */

    private int pointTransactionId;
    private String pointTypeCode;
    private String transactionCode;
    /**
     * A plain int with no sign rule or range applied here, so whether a spending entry is negative
     * depends entirely on what filled the bean.
     */
    private int transactionPoint;
    private String remark;
    private String channelTypeCode;
    private String transactionTime;
    private String orderCode;
    /**
     * orderCode and refundCode are independent Strings, and either is null when never set. Nothing
     * here links a refund to its order.
     */
    private String refundCode;
    private String transactionTypeCode;
    private int customerId;
    /**
     * As ints, the packet and coupon ids and amounts read 0, not null, when never set, so a real 0
     * can't be told apart from an absent value.
     */
    private int packetId;
    private String packetName;
    private int packetAmount;
    private int couponId;
    private String couponName;
    private int couponLimitAmount;
    /**
     * couponReduction and couponDiscount are separate ints. Nothing here says which one applies or
     * how either combines with couponLimitAmount.
     */
    private int couponReduction;
    private int couponDiscount;
    /**
     * IntegralRule has a field of the same name, but the two beans are not linked.
     */
    private String description;

    public void setPointTransactionId(int pointTransactionId) {
        this.pointTransactionId = pointTransactionId;
    }

    public int getPointTransactionId() {
        return pointTransactionId;
    }

    public void setPointTypeCode(String pointTypeCode) {
        this.pointTypeCode = pointTypeCode;
    }

    public String getPointTypeCode() {
        return pointTypeCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionPoint(int transactionPoint) {
        this.transactionPoint = transactionPoint;
    }

    public int getTransactionPoint() {
        return transactionPoint;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setChannelTypeCode(String channelTypeCode) {
        this.channelTypeCode = channelTypeCode;
    }

    public String getChannelTypeCode() {
        return channelTypeCode;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public void setTransactionTypeCode(String transactionTypeCode) {
        this.transactionTypeCode = transactionTypeCode;
    }

    public String getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public int getPacketId() {
        return packetId;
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

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponName() {
        return couponName;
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

    /**
     * score is declared below its accessors. Java lets methods use a field declared later in the
     * class, so this order has no effect.
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Score is text, not a number, so summing it needs parsing, e.g. Integer.parseInt("5"), which
     * throws NumberFormatException on non-digit or null input.
     */
    public String getScore() {
        return score;
    }

    /**
     * 分数
     */
    private String score;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
