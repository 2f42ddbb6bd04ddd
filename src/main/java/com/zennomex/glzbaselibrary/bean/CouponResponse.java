/*
 * Describes one coupon, covering its name, code, type, counts, limits, validity and receiving
 * times, status and discount results, plus an itemType number and shop and product codes. Fields
 * are declared in several groups through the class, and every accessor only stores or returns its
 * field. The class is Serializable, Cloneable through a shallow field copy, and Comparable only by
 * whether couponStatusCode is empty. Integer constants are declared for three coupon states and,
 * in ItemType, for three item types; none is read inside this class.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.utils.StringUtils;

import java.io.Serializable;

public class CouponResponse implements Serializable, Cloneable, Comparable<CouponResponse> {
    /**
     * These are boxed Integer constants; they unbox automatically when compared with or assigned
     * to int values.
     */
    public static final Integer TYPE_COUPON_AVAILABLE = 0;
    public static final Integer TYPE_COUPON_RECEIVED = 1;
    public static final Integer TYPE_COUPON_CAN_RECEIVED = 2;
    private String name;//优惠券名称（优惠券标题）
    private String code;//优惠券代码
    private String description;
    /**
     * total is a String, while the other counts such as available, recvCount and availableRec are
     * ints, so any arithmetic with total needs parsing first.
     */
    private String total;//可领取最大数量
    private String couponTypeCode;//优惠券类型
    private String couponTypeMeaning;//优惠券的代码的解释声明
    /**
     * The int flag fields default to 0 when unset, which falls on the no side of each flag as
     * described.
     */
    private int superimposedPromotionFlag;//是否叠加。0是不叠加，1是叠加
    private int available;// 可用数量
    private int recvCount;// 已领取数量
    private int availableRec;//可领取数量
    private String result;//优惠结果（xx折优惠/满xx元减xx元）
    private int tenantId; //租户id
    private int allMembersFlag;// 是否全渠道通用,0否，1是
    private int allProductFlag;// 是否所有商品可用,0否，1是,
    private int receiveButtonFlag;// 是否可领取
    /**
     * limitAmount is a double and defaults to 0.0 when not set.
     */
    private double limitAmount; //平台优惠券使用限制总金额
    /**
     * All times here are strings as set, with no parsing or ordering done in this class.
     */
    private String startTime; // 优惠券开始时间
    private String endTime; // 优惠券结束时间
    private String receivingEndTime; // 领取优惠券结束时间
    /**
     * compareTo looks only at whether this code is empty, never at its actual value.
     */
    private String couponStatusCode; //优惠券状态 N：未生效，1：有效，2：失效
    private String couponType; //优惠券类型
    private String enabledDate; //优惠券领取时间（我的优惠券中显示字段）
    private String markCode; // 优惠劵适用群组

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

    /**
     * The numeric discount and reduction are stored separately from the result text and are not
     * derived from it.
     */
    private double resultDiscount;//折扣
    private double resultReduction;//减多少钱
    private double reducedMny;
    /**
     * timeLimit is a plain int that defaults to 0, and nothing here interprets it.
     */
    private int timeLimit;
    private String couponLevelCode;//优惠券渠道
    private String couponDescription;//优惠券描述
    private String useConditionDescription;//优惠券使用条件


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

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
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

    /**
     * itemType defaults to 0; its values 0, 1 and 2 are the same numbers as ItemType.TYPE_TITLE,
     * TYPE_INFO and TYPE_COUPON.
     */
    private int itemType;//0 "我能领取的优惠券" ,1 "优惠券信息" ,2 优惠券列表
    private String onlineShopCode;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getEnabledDate() {
        return enabledDate;
    }

    public void setEnabledDate(String enabledDate) {
        this.enabledDate = enabledDate;
    }

    private String productSpu;

    public String getProductSpu() {
        return productSpu;
    }

    public void setProductSpu(String productSpu) {
        this.productSpu = productSpu;
    }

    @Override
    public Object clone() {
        // Because the class implements Cloneable, Object.clone returns a field-by-field copy:
        // primitives are copied, and strings are shared references, which cannot change since
        // String is immutable. If the call ever threw, the catch would print the trace and this
        // method would return null.
        CouponResponse response = null;
        try {
            response = (CouponResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public int compareTo(CouponResponse response) {
        // response must not be null, since its getter is called directly; StringUtils.isEmpty
        // decides emptiness for both sides.
        boolean thisEmpty = StringUtils.isEmpty(couponStatusCode);
        boolean otherEmpty = StringUtils.isEmpty(response.getCouponStatusCode());
        // A coupon with a status sorts after one without; for example, this code "1" against
        // another whose code is empty returns 1.
        if (otherEmpty && !thisEmpty) {
            return 1;
        }
        if (thisEmpty && !otherEmpty) {
            return -1;
        }
        // Both empty or both set return 0, so a stable sort such as List.sort keeps those coupons
        // in their input order.
        return 0;
    }

    /**
     * Holds only item-type constants whose numbers match those in the itemType comment; it has no
     * state or methods.
     */
    public static class ItemType {

        public static final Integer TYPE_TITLE = 0;
        public static final Integer TYPE_INFO = 1;
        public static final Integer TYPE_COUPON = 2;
    }

}
