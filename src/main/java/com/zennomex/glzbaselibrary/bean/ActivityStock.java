/*
 * Carries one promotional activity's schedule, prices, stock counts, per-person quantities and
 * rebate amounts for a platform SKU, as a Serializable bean that extends Response. Each field is
 * private and has a matching getter and setter that store or return it unchanged, with no checks
 * and nothing derived. Unset numbers therefore read as 0 or 0.0, and unset strings read as null.
 * Dates are plain strings, so any parsing, comparing or ordering of them is left to the code that
 * reads the bean.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;

/**
 * Implementing Serializable requires every field to be serializable too; all fields here are
 * primitives or String, so a new field of any other type must also be Serializable.
 */
public class ActivityStock extends Response implements Serializable {
    private int activityId;
    private String activityCode;
    private String activityName;
    private String activityType;
    /**
     * The preheat, start and end dates are kept as raw strings in whatever form they were set;
     * nothing here checks that preheat comes before start or start before end.
     */
    private String preHeatStartDate;
    private String activityStartDate;
    private String activityEndDate;
    /**
     * The balancet start and end dates pair with balancetPrice below and are likewise unchecked
     * strings.
     */
    private String balancetStartDate;
    private String balancetEndDate;
    private int groupbuyMember;
    /**
     * Money values are held as double, and any rounding for display is left to callers.
     */
    private double activityPrice;
    private String platformSkuCode;
    private String platformProductCode;
    /**
     * The three stock counts are stored independently and no getter derives one from the others,
     * so callers that need them consistent must set all three.
     */
    private int activityStock; // 活动剩余库存
    private int originalStock; // 商品总库存
    private int recvCount; // 已拍数量
    /**
     * No method compares eachBuyQuantity against eachLimitQuantity; any per-person limit is
     * enforced outside this bean.
     */
    private int eachLimitQuantity; // 每人限量
    private int eachBuyQuantity;
    /**
     * Deposit and balancet prices are stored separately from activityPrice, and nothing here sums
     * them or checks them against it.
     */
    private double depositPrice;
    private double balancetPrice;
    private String masterProductCode;
    /**
     * The three rebate amounts default to 0.0 when never set, which reads the same as an explicit
     * zero rebate.
     */
    private double partnerPurchaseRebateAmount;	// 合伙人自购返现金额
    private double partnerShareRebateAmount;	// 合伙人分享返现金额
    private double customerRebateAmount;    // 消费者返现金额

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setPreHeatStartDate(String preHeatStartDate) {
        this.preHeatStartDate = preHeatStartDate;
    }

    public String getPreHeatStartDate() {
        return preHeatStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public void setBalancetStartDate(String balancetStartDate) {
        this.balancetStartDate = balancetStartDate;
    }

    public String getBalancetStartDate() {
        return balancetStartDate;
    }

    public void setBalancetEndDate(String balancetEndDate) {
        this.balancetEndDate = balancetEndDate;
    }

    public String getBalancetEndDate() {
        return balancetEndDate;
    }

    public void setGroupbuyMember(int groupbuyMember) {
        this.groupbuyMember = groupbuyMember;
    }

    public int getGroupbuyMember() {
        return groupbuyMember;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }

    public int getActivityStock() {
        return activityStock;
    }

    public void setOriginalStock(int originalStock) {
        this.originalStock = originalStock;
    }

    public int getOriginalStock() {
        return originalStock;
    }

    public void setRecvCount(int recvCount) {
        this.recvCount = recvCount;
    }

    public int getRecvCount() {
        return recvCount;
    }

    public void setEachLimitQuantity(int eachLimitQuantity) {
        this.eachLimitQuantity = eachLimitQuantity;
    }

    public int getEachLimitQuantity() {
        return eachLimitQuantity;
    }

    public void setEachBuyQuantity(int eachBuyQuantity) {
        this.eachBuyQuantity = eachBuyQuantity;
    }

    public int getEachBuyQuantity() {
        return eachBuyQuantity;
    }

    public void setDepositPrice(double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public void setBalancetPrice(double balancetPrice) {
        this.balancetPrice = balancetPrice;
    }

    public double getBalancetPrice() {
        return balancetPrice;
    }

    public void setMasterProductCode(String masterProductCode) {
        this.masterProductCode = masterProductCode;
    }

    public String getMasterProductCode() {
        return masterProductCode;
    }

    /**
     * These rebate accessors list the getter before the setter, unlike the ones above; the order
     * has no effect on behaviour.
     */
    public double getPartnerPurchaseRebateAmount() {
        return partnerPurchaseRebateAmount;
    }

    public void setPartnerPurchaseRebateAmount(double partnerPurchaseRebateAmount) {
        this.partnerPurchaseRebateAmount = partnerPurchaseRebateAmount;
    }

    public double getPartnerShareRebateAmount() {
        return partnerShareRebateAmount;
    }

    public void setPartnerShareRebateAmount(double partnerShareRebateAmount) {
        this.partnerShareRebateAmount = partnerShareRebateAmount;
    }

    public double getCustomerRebateAmount() {
        return customerRebateAmount;
    }

    public void setCustomerRebateAmount(double customerRebateAmount) {
        this.customerRebateAmount = customerRebateAmount;
    }
}
