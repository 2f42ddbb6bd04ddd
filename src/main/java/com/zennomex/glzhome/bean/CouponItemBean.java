/*
 * Holds one coupon's data: identity, counts, type and status codes, amounts, validity times, and
 * member and product applicability flags. Every method except compareTo is a plain getter or
 * setter that stores or returns a field unchanged. getCode fulfils CodedItem, so these beans can
 * share code-based handling with ComponentDetail.CouponItems. Serializable lets instances travel
 * in serialized form. Until set, int and double fields read as 0 and String fields as null.
 */
package com.zennomex.glzhome.bean;

import java.io.Serializable;

/**
 * Desc: 抢券界面列表数据
 */
public class CouponItemBean implements CodedItem,Serializable,Cloneable,Comparable<CouponItemBean>{
    /**
     * Returned by getCode, so it is the value any CodedItem consumer reads for this coupon.
     */
    private String code;
    private String name;
    /**
     * Separate from couponDescription further down; the two strings are set and read
     * independently.
     */
    private String description;
    //优惠券总数
    private int total;
    //券的类型编码
    private String couponTypeCode;
    //券的类型说明
    private String couponTypeMeaning;
    //叠加活动标识
    private int superimposedPromotionFlag;
    //内外券识别 0--》 外券 1--》内券
    private int availableRec;
    //总计可领
    private int available;
    //可领取 >0可领取
    private int recvCount;
    //是否可用
    private String statusCode;
    //金额
    private double resultReduction;
    /**
     * resultReduction and resultDiscount are both doubles that default to 0.0. Nothing in this
     * class chooses between them.
     */
    private double resultDiscount;
    private String couponLevelCode;
    /**
     * Times are kept as raw strings. No parsing, format check or start-before-end check happens
     * here.
     */
    private String startTime;
    private String endTime;

    private int receiveButtonFlag;//默认0 可以领取 1-->已经领取
    /**
     * A plain int that defaults to 0 until set.
     */
    private int limitAmount;
    /**
     * Kept as a raw string alongside startTime and endTime, with no check against them.
     */
    private String receivingEndTime;

    private String enabledDate;
    private String couponDescription;
    private String markCode;
    private String onlineShopCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns code, the field CodedItem consumers rely on to identify the coupon.
     */
    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCouponTypeCode() {
        return couponTypeCode;
    }

    public void setCouponTypeCode(String couponTypeCode) {
        this.couponTypeCode = couponTypeCode;
    }

    public String getCouponTypeMeaning() {
        return couponTypeMeaning;
    }

    public void setCouponTypeMeaning(String couponTypeMeaning) {
        this.couponTypeMeaning = couponTypeMeaning;
    }

    public int getSuperimposedPromotionFlag() {
        return superimposedPromotionFlag;
    }

    public void setSuperimposedPromotionFlag(int superimposedPromotionFlag) {
        this.superimposedPromotionFlag = superimposedPromotionFlag;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getRecvCount() {
        return recvCount;
    }

    public void setRecvCount(int recvCount) {
        this.recvCount = recvCount;
    }

    public int getAvailableRec() {
        return availableRec;
    }

    public void setAvailableRec(int availableRec) {
        this.availableRec = availableRec;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getResultReduction() {
        return resultReduction;
    }

    public void setResultReduction(double resultReduction) {
        this.resultReduction = resultReduction;
    }

    public void setResultDiscount(double resultDiscount) {
        this.resultDiscount = resultDiscount;
    }

    public double getResultDiscount() {
        return resultDiscount;
    }

    public String getCouponLevelCode() {
        return couponLevelCode;
    }

    public void setCouponLevelCode(String couponLevelCode) {
        this.couponLevelCode = couponLevelCode;
    }


    /**
     * These fields are declared after the methods but are still ordinary instance fields. Their
     * ints default to 0, which the flag comments below treat as off.
     */
    private int tenantId;
    private int allMembersFlag;/*    全部会员适用     0--> 不生效 1--> 生效    */
    private int allProductFlag;/*    全部产品适用     0--> 不生效 1--> 生效    */
    private String productSpu;/*    产品编码     */

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getAllMembersFlag() {
        return allMembersFlag;
    }

    public void setAllMembersFlag(int allMembersFlag) {
        this.allMembersFlag = allMembersFlag;
    }

    public int getAllProductFlag() {
        return allProductFlag;
    }

    public void setAllProductFlag(int allProductFlag) {
        this.allProductFlag = allProductFlag;
    }

    public String getProductSpu() {
        return productSpu;
    }

    public void setProductSpu(String productSpu) {
        this.productSpu = productSpu;
    }

    public int getReceiveButtonFlag() {
        return receiveButtonFlag;
    }

    public void setReceiveButtonFlag(int receiveButtonFlag) {
        this.receiveButtonFlag = receiveButtonFlag;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getReceivingEndTime() {
        return receivingEndTime;
    }

    public void setReceivingEndTime(String receivingEndTime) {
        this.receivingEndTime = receivingEndTime;
    }

    public String getEnabledDate() {
        return enabledDate;
    }

    public void setEnabledDate(String enabledDate) {
        this.enabledDate = enabledDate;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getMarkCode() {
        return markCode;
    }

    public void setMarkCode(String markCode) {
        this.markCode = markCode;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }


    @Override
    public int compareTo(CouponItemBean o) {
        return 0;
    }
}
