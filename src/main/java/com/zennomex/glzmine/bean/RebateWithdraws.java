/*
 * Describes one withdrawal: an id, a code, an amount, a status code with its meaning, audit
 * remarks and an audit date, a confirm date, a BigDecimal score and a creation time string. Each
 * field sits behind a plain getter and setter with no checks.
 */
package com.zennomex.glzmine.bean;

import java.math.BigDecimal;

/**
 * 提现对象
 */
public class RebateWithdraws {

    /**
     * withdrawId	提现ID
     * withdrawCode	提现单号
     * withdrawAmount	提现金额
     * withdrawStatusCode	提现状态CODE
     * auditRemarks	审批批注
     * auditDate	审核时间
     * confirmWithdrawDate	用户确认提现日期
     * withdrawStatusMeaning	提现状态详细描述
     */
    private String withdrawId;
    private String withdrawCode;
    /**
     * withdrawAmount is a double that reads 0.0 when never set, so a missing amount and a zero
     * amount look the same.
     */
    private double withdrawAmount;
    /**
     * Unlike the string status codes in the other rebate beans, this status code is an int and
     * reads 0 when never set. withdrawStatusMeaning is a separate string and is not derived from
     * it.
     */
    private int withdrawStatusCode;
    private String auditRemarks;
    /**
     * auditDate and confirmWithdrawDate are strings kept as set. Nothing parses them or checks
     * that one comes after the other.
     */
    private String auditDate;
    private String confirmWithdrawDate;
    private String withdrawStatusMeaning;

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }

    public String getWithdrawCode() {
        return withdrawCode;
    }

    public void setWithdrawCode(String withdrawCode) {
        this.withdrawCode = withdrawCode;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public int getWithdrawStatusCode() {
        return withdrawStatusCode;
    }

    public void setWithdrawStatusCode(int withdrawStatusCode) {
        this.withdrawStatusCode = withdrawStatusCode;
    }

    public String getAuditRemarks() {
        return auditRemarks;
    }

    public void setAuditRemarks(String auditRemarks) {
        this.auditRemarks = auditRemarks;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getConfirmWithdrawDate() {
        return confirmWithdrawDate;
    }

    public void setConfirmWithdrawDate(String confirmWithdrawDate) {
        this.confirmWithdrawDate = confirmWithdrawDate;
    }

    public String getWithdrawStatusMeaning() {
        return withdrawStatusMeaning;
    }

    public void setWithdrawStatusMeaning(String withdrawStatusMeaning) {
        this.withdrawStatusMeaning = withdrawStatusMeaning;
    }

    /**
     * score is a BigDecimal and stays null until set, unlike withdrawAmount, which reads 0.0.
     */
    private BigDecimal score;

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    private String platformCreatedTime;

    public String getPlatformCreatedTime() {
        return platformCreatedTime;
    }

    public void setPlatformCreatedTime(String platformCreatedTime) {
        this.platformCreatedTime = platformCreatedTime;
    }
}
