/*
 * Holds one coupon's data as plain fields with getters and setters and no logic, plus three boxed
 * Integer tags that share the type field's Integer type. Counters and flags are primitive ints
 * behind Integer accessors, so reads never return null while writes unbox. The remaining fields
 * are Strings, Doubles and one Integer, and they start null.
 */
package com.zennomex.glz.category.bean;

/**
 * 优惠券实体
 */
public class GoodsCoupon {
    //优惠券编号
    private String code;
    //优惠券名称
    private String name;
    /**
     * Primitive int, 0 until set. getTotal boxes it, so it never returns null. setTotal unboxes
     * its argument, so setTotal(null) throws NullPointerException. The same holds for
     * superimposedPromotionFlag, available, availableRec, recvCount and eachLimit.
     */
    private int total;
    //优惠券类型
    private String couponTypeCode;
    //优惠券是否允许类似优惠叠加
    private int superimposedPromotionFlag;
    private int available;
    private int availableRec;
    private int recvCount;

    //有效期开始时间或优惠券发放成功时间
    private String startTime;
    //有效期结束时间
    private String endTime;
    private String couponLevelCode;
    private String useConditionDescription;
    private String timeLimit;
    /**
     * Unlike the int counters, this is an Integer that stays null until setType runs. Unboxing
     * getType() straight into an int before then throws NullPointerException.
     */
    private Integer type;

    private String tenantId;
    //用券是否面向所有会员
    private String allMembersFlag;
    //用券是否面向全平台商品可用
    private String allProductFlag;
    //领取按钮是否展示
    private String receiveButtonFlag;
    /**
     * Boxed Double that is null until set, so a missing amount is distinct from 0.0.
     * resultReduction below works the same way.
     */
    private Double limitAmount;
    //优惠券领取记录展示领取截止时间
    private String receivingEndTime;
    //此优惠券对单个会员的发放限额
    private int eachLimit;
    /**
     * A free String: no set of allowed status codes is checked here.
     */
    private String couponStatusCode;
    //卡券标记单据号
    private String markCode;
    //优惠券领取记录展示优惠券发送时间
    private String assignedTime;
    private Double resultReduction;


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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getCouponTypeCode() {
        return couponTypeCode;
    }

    public void setCouponTypeCode(String couponTypeCode) {
        this.couponTypeCode = couponTypeCode;
    }

    public Integer getSuperimposedPromotionFlag() {
        return superimposedPromotionFlag;
    }

    public void setSuperimposedPromotionFlag(Integer superimposedPromotionFlag) {
        this.superimposedPromotionFlag = superimposedPromotionFlag;
    }

    public Integer getAvailable() {
        return available;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    public Integer getRecvCount() {
        return recvCount;
    }

    public void setRecvCount(Integer recvCount) {
        this.recvCount = recvCount;
    }

    public Integer getAvailableRec() {
        return availableRec;
    }

    public void setAvailableRec(Integer availableRec) {
        this.availableRec = availableRec;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Stored as given. Nothing here parses the time strings or checks that startTime comes before
     * endTime.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * May return null, so unboxing into a double needs a null check first.
     */
    public Double getResultReduction() {
        return resultReduction;
    }

    public void setResultReduction(Double resultReduction) {
        this.resultReduction = resultReduction;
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

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAllMembersFlag() {
        return allMembersFlag;
    }

    public void setAllMembersFlag(String allMembersFlag) {
        this.allMembersFlag = allMembersFlag;
    }

    public String getAllProductFlag() {
        return allProductFlag;
    }

    public void setAllProductFlag(String allProductFlag) {
        this.allProductFlag = allProductFlag;
    }

    public String getReceiveButtonFlag() {
        return receiveButtonFlag;
    }

    public void setReceiveButtonFlag(String receiveButtonFlag) {
        this.receiveButtonFlag = receiveButtonFlag;
    }

    public Double getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(Double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getReceivingEndTime() {
        return receivingEndTime;
    }

    public void setReceivingEndTime(String receivingEndTime) {
        this.receivingEndTime = receivingEndTime;
    }

    /**
     * Returns 0, not null, when no limit was ever set, since the field is a primitive int.
     */
    public Integer getEachLimit() {
        return eachLimit;
    }

    public void setEachLimit(Integer eachLimit) {
        this.eachLimit = eachLimit;
    }

    public String getCouponStatusCode() {
        return couponStatusCode;
    }

    public void setCouponStatusCode(String couponStatusCode) {
        this.couponStatusCode = couponStatusCode;
    }

    public String getMarkCode() {
        return markCode;
    }

    public void setMarkCode(String markCode) {
        this.markCode = markCode;
    }

    public String getAssignedTime() {
        return assignedTime;
    }

    public void setAssignedTime(String assignedTime) {
        this.assignedTime = assignedTime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
    /**
     * Boxed constants. Objects.equals(TYPE_COUPON, coupon.getType()) compares by value and gives
     * false for a null type instead of throwing.
     */
    public final static Integer TYPE_TITLE = 0;
    public final static Integer TYPE_INFO = 1;
    public final static Integer TYPE_COUPON = 2;

}
