/*
 * Holds one coupon's data (name, codes, type, usage and receiving times, threshold, amounts,
 * tenant and int flags) behind plain getters and setters with no validation. Times stay strings
 * and amounts stay doubles, so any parsing or arithmetic happens in callers. clone gives a
 * field-by-field copy. compareTo orders coupons only by whether couponStatusCode is empty, so a
 * sorted list puts empty-status coupons first.
 */
package com.zennomex.glzshoppingcart.dto;

import com.zennomex.baselibrary.utils.StringUtils;

/**
 * Cloneable lets super.clone succeed in clone below, and Comparable lets coupon lists be sorted
 * directly with Collections.sort.
 */
public class CouponResponse implements Cloneable, Comparable<CouponResponse> {

    private String name;//优惠券名称
    private String code;//优惠券代码
    private String description;//描述
    private String total;//优惠券总数量
    private String couponTypeCode;//优惠券类型代码
    private String couponTypeMeaning;//优惠券类型描述
    private int superimposedPromotionFlag;//是否允许与促销活动叠加标识
    /**
     * Kept as a String, unlike the int flags in this class, and null until set.
     */
    private String available;
    /**
     * recvCount and availableRec are ints, so a coupon built without them reads 0 for both.
     */
    private int recvCount;
    private int availableRec;
    private String result;
    private String startTime;//使用开始时间
    private String endTime;//使用截止时间
    private int timeLimit;//使用时间限制
    private double reducedMny;

    /**
     * resultDiscount and resultReduction are only stored here; nothing in this class derives them
     * from reducedMny or limitAmount, so callers must set them.
     */
    private double resultDiscount;
    private double resultReduction;

    private String couponLevelCode;//优惠券等级
    private String useConditionDescription;//优惠券使用条件
    private int tenantId;//租户
    private int allMembersFlag;//是否允许全体用户领取
    private int allProductFlag;//是否允许所有的商品使用
    private int receiveButtonFlag;//是否展示领取按钮
    private double limitAmount;//使用门槛
    private String receivingEndTime;//领取结束时间
    /**
     * The only field compareTo reads, so it alone decides where a coupon lands when a list is
     * sorted.
     */
    private String couponStatusCode;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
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

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    public double getResultDiscount() {
        return resultDiscount;
    }

    public void setResultDiscount(double resultDiscount) {
        this.resultDiscount = resultDiscount;
    }

    public double getResultReduction() {
        return resultReduction;
    }

    public void setResultReduction(double resultReduction) {
        this.resultReduction = resultReduction;
    }

    public double getReducedMny() {
        return reducedMny;
    }

    public void setReducedMny(double reducedMny) {
        this.reducedMny = reducedMny;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getCouponLevelCode() {
        return couponLevelCode;
    }

    public void setCouponLevelCode(String couponLevelCode) {
        this.couponLevelCode = couponLevelCode;
    }

    public String getUseConditionDescription() {
        return useConditionDescription;
    }

    public void setUseConditionDescription(String useConditionDescription) {
        this.useConditionDescription = useConditionDescription;
    }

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

    public int getReceiveButtonFlag() {
        return receiveButtonFlag;
    }

    public void setReceiveButtonFlag(int receiveButtonFlag) {
        this.receiveButtonFlag = receiveButtonFlag;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getReceivingEndTime() {
        return receivingEndTime;
    }

    public void setReceivingEndTime(String receivingEndTime) {
        this.receivingEndTime = receivingEndTime;
    }

    public String getCouponStatusCode() {
        return couponStatusCode;
    }

    public void setCouponStatusCode(String couponStatusCode) {
        this.couponStatusCode = couponStatusCode;
    }

    @Override
    public Object clone() {
        // Starts as null so that, if copying fails, the method still returns and hands back null;
        // callers cast the Object result to CouponResponse.
        Object o = null;
        try {
            // Object.clone copies every field; all are primitives or Strings, which are immutable,
            // so the copy shares no mutable state and changing a field on either object leaves the
            // other unchanged.
            o = (CouponResponse) super.clone();//Object 中的clone()识别出你要复制的是哪一个对象。
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, since Object.clone throws this only for classes that do not
            // implement Cloneable.
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Orders by status code: a coupon whose code is empty per StringUtils.isEmpty sorts before one
     * whose code is not, and two coupons that are both empty or both non-empty compare as 0. Example:
     * with a's code "x" and b's code "", a.compareTo(b) is 1 and b.compareTo(a) is -1. another must
     * not be null.
     */
    @Override
    public int compareTo(CouponResponse another) {
        // Only emptiness is compared: coupons with codes "a" and "b" give 0, so a stable sort such
        // as Collections.sort keeps their input order and moves only the empty-code coupons ahead.
        if (StringUtils.isEmpty(another.getCouponStatusCode())) {
            return StringUtils.isEmpty(couponStatusCode) ? 0 : 1;
        } else {
            // Reached when another has a non-empty code: this coupon goes first (-1) only if its
            // own code is empty.
            return StringUtils.isEmpty(couponStatusCode) ? -1 : 0;
        }
    }
}
