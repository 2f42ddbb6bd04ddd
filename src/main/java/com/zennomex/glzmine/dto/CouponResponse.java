/*
 * Describes one coupon: identity, validity times, counts, discount figures, int flags, codes and
 * shop. Beyond plain accessors, it can be copied through clone and written by Java serialization.
 * Its compareTo looks only at the other coupon's status code.
 */
package com.zennomex.glzmine.dto;

import com.zennomex.baselibrary.utils.StringUtils;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so each one can be written by Java serialization.
 */
public class CouponResponse implements Serializable, Cloneable, Comparable<CouponResponse> {
    private int tenantId;
    private String name;
    private String code;
    private String description;
    private String startTime;
    private String endTime;
    /**
     * total and availableRec are Strings while recvCount is an int, so counts arrive in two forms,
     * and the strings need parsing before any arithmetic.
     */
    private String total;
    private String markCode;
    private int recvCount;//已领取数量
    private String availableRec;//可领取数量
    /**
     * resultDiscount, resultReduction and reducedMny are doubles, so a sum such as 0.1 + 0.2 gives
     * 0.30000000000000004 rather than 0.3. Round or format them before display.
     */
    private double resultDiscount;
    private double resultReduction;
    private double reducedMny;
    /**
     * timeLimit and the int flag fields below read 0 until set, so a flag never filled in looks
     * the same as an explicit 0.
     */
    private int timeLimit;
    private String couponLevelCode;
    private String result;
    private int superimposedPromotionFlag;
    /**
     * available and result are strings, not booleans, and no parsing happens here.
     */
    private String available;
    private String couponTypeCode;
    private String couponTypeMeaning;
    private String useConditionDescription;
    private int allMembersFlag;
    private int allProductFlag;
    private int receiveButtonFlag;
    private String onlineShopCode;
    /**
     * limitAmount is a double stored as given; nothing in this class compares it with reducedMny
     * or any other amount.
     */
    private double limitAmount;
    private String receivingEndTime;
    /**
     * couponStatusCode is the only field compareTo reads, and it reads it only from the argument
     * coupon.
     */
    private String couponStatusCode;
    private String couponType;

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

    public String getAvailableRec() {
        return availableRec;
    }

    public void setAvailableRec(String availableRec) {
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

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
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

    /**
     * Uses Object.clone, which copies each field into a new instance. All fields here are
     * primitives or immutable Strings, so the copy shares no mutable state with the original. The
     * result is typed Object, so callers cast it back to CouponResponse.
     */
    @Override
    public Object clone() {
        CouponResponse o = null;
        try {
            o = (CouponResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Returns 1 when StringUtils.isEmpty reports the given coupon's status code as empty, and 0
     * otherwise. This coupon's own fields are not read, and the result is never negative. For
     * example, comparing any coupon to one with an empty status code gives 1, and comparing it to
     * one with a non-empty status code gives 0.
     */
    @Override
    public int compareTo(CouponResponse entity) {
        if (StringUtils.isEmpty(entity.getCouponStatusCode())) {
            return 1;
        } else {
            return 0;
        }
    }


}
