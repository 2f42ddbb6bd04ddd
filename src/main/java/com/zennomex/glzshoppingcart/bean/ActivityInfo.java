/*
 * Holds the settings of one activity that a cart entry can reference: identifiers, type and level
 * labels, several date strings, a price, stock counts, per-buyer quantities, and the platform SKU
 * and product codes it applies to. Each field is a boxed type or a String, so each getter returns
 * null until its setter has run. Callers that unbox a Long or Double must check for null first.
 * The class only stores values. No setter validates a value, orders values or relates one field to
 * another.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;

/**
 * Relies on default Java serialization with no declared serialVersionUID, so the JVM derives the
 * ID from the class shape. Adding, removing or retyping a field makes streams written with the old
 * shape fail to deserialize.
 */
public class ActivityInfo implements Serializable {
    private Long activityId;
    private String activityCode;
    private String activityName;
    private String activityType;
    private String activityLevel;
    /**
     * The date fields from here down are plain strings with no parsing or format check. Nothing
     * here guarantees that a start date precedes its end date, or that two of these strings
     * compare in a meaningful way.
     */
    private String preHeatStartDate;
    private String activityStartDate;
    private String activityEndDate;
    private String balancetStartDate;
    private String balancetEndDate;
    private Long groupbuyMember;
    /**
     * This is a boxed binary floating-point value, so it can be null, and a price such as 0.1 is
     * stored only approximately. Sums built from it can drift by tiny fractions.
     */
    private Double activityPrice;
    /**
     * Current and original stock have independent setters. The bean does not keep activityStock at
     * or below originalStock, so any such rule has to live in the code that fills it.
     */
    private Long activityStock;
    private Long originalStock;
    /**
     * Neither per-buyer quantity is checked against the other, against zero or against the stock
     * fields.
     */
    private Long eachLimitQuantity;
    private Long eachBuyQuantity;
    private String platformSkuCode;
    private String platformProductCode;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(String activityLevel) {
        this.activityLevel = activityLevel;
    }

    public String getPreHeatStartDate() {
        return preHeatStartDate;
    }

    public void setPreHeatStartDate(String preHeatStartDate) {
        this.preHeatStartDate = preHeatStartDate;
    }

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public String getBalancetStartDate() {
        return balancetStartDate;
    }

    public void setBalancetStartDate(String balancetStartDate) {
        this.balancetStartDate = balancetStartDate;
    }

    public String getBalancetEndDate() {
        return balancetEndDate;
    }

    public void setBalancetEndDate(String balancetEndDate) {
        this.balancetEndDate = balancetEndDate;
    }

    public Long getGroupbuyMember() {
        return groupbuyMember;
    }

    public void setGroupbuyMember(Long groupbuyMember) {
        this.groupbuyMember = groupbuyMember;
    }

    public Double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(Double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public Long getActivityStock() {
        return activityStock;
    }

    public void setActivityStock(Long activityStock) {
        this.activityStock = activityStock;
    }

    public Long getOriginalStock() {
        return originalStock;
    }

    public void setOriginalStock(Long originalStock) {
        this.originalStock = originalStock;
    }

    public Long getEachLimitQuantity() {
        return eachLimitQuantity;
    }

    public void setEachLimitQuantity(Long eachLimitQuantity) {
        this.eachLimitQuantity = eachLimitQuantity;
    }

    public Long getEachBuyQuantity() {
        return eachBuyQuantity;
    }

    public void setEachBuyQuantity(Long eachBuyQuantity) {
        this.eachBuyQuantity = eachBuyQuantity;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }
}
