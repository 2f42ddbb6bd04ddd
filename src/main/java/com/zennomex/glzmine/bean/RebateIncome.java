/*
 * Describes one rebate detail entry: ids and codes as strings, an amount and two balances as
 * doubles, readable meaning strings for the type and description codes, a BigDecimal score, a
 * creation time string and an int flag. Every method only stores or returns one field. Nothing
 * here ties the amount to the balances, or a code to its meaning string.
 */
package com.zennomex.glzmine.bean;

import java.math.BigDecimal;

public class RebateIncome {

    /**
     * detailId	返利明细ID
     * accountId	返利账户ID
     * detailCode	返利明细CODE
     * amount	金额
     * detailTypeCode	返利明细类型CODE
     * detailDescription	描述CODE
     * externalCode	平台订单ID
     * waitAmount	待入账
     * useableAmount	可用余额
     */
    private String detailId;
    /**
     * Ids and codes are strings kept exactly as set, so compare them with equals rather than ==.
     */
    private String accountId;
    private String detailCode;
    /**
     * amount, waitAmount and useableAmount are doubles that read 0.0 when unset, while score is a
     * BigDecimal that reads null. The two kinds therefore need different handling for sums and for
     * missing values.
     */
    private double amount;
    private String detailTypeCode;
    private String detailDescription;
    private String externalCode;
    private double waitAmount;
    private double useableAmount;
    /**
     * 红利明细账户类型含义	detailTypeMeaning
     * 红利明细账户类型详细描述	detailDescriptionMeaning
     */
    private String detailTypeMeaning;
    private String detailDescriptionMeaning;
    /**
     * redFlag is an int that reads 0 when never set, and no range of values is enforced here.
     */
    private int redFlag;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDetailTypeCode() {
        return detailTypeCode;
    }

    public void setDetailTypeCode(String detailTypeCode) {
        this.detailTypeCode = detailTypeCode;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public String getExternalCode() {
        return externalCode;
    }

    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }

    public double getWaitAmount() {
        return waitAmount;
    }

    public void setWaitAmount(double waitAmount) {
        this.waitAmount = waitAmount;
    }

    public double getUseableAmount() {
        return useableAmount;
    }

    public void setUseableAmount(double useableAmount) {
        this.useableAmount = useableAmount;
    }

    public String getDetailTypeMeaning() {
        return detailTypeMeaning;
    }

    public void setDetailTypeMeaning(String detailTypeMeaning) {
        this.detailTypeMeaning = detailTypeMeaning;
    }

    public String getDetailDescriptionMeaning() {
        return detailDescriptionMeaning;
    }

    public void setDetailDescriptionMeaning(String detailDescriptionMeaning) {
        this.detailDescriptionMeaning = detailDescriptionMeaning;
    }

    /**
     * Declared among the methods rather than with the other fields, which has no effect on
     * behaviour. score stays null until setScore is called.
     */
    private BigDecimal score; //分润金额

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    /**
     * Kept as the raw string that was set on it. Nothing here parses the value or checks its
     * format.
     */
    private String platformCreatedTime;

    public String getPlatformCreatedTime() {
        return platformCreatedTime;
    }

    public void setPlatformCreatedTime(String platformCreatedTime) {
        this.platformCreatedTime = platformCreatedTime;
    }

    public int getRedFlag() {
        return redFlag;
    }

    public void setRedFlag(int redFlag) {
        this.redFlag = redFlag;
    }
}
