/*
 * Carries one account's user and tenant ids, an account number and five amounts held as doubles,
 * extending Response and marked Serializable. Every member is a plain accessor, and no amount is
 * derived from another, so totalAmount is whatever was set rather than a sum computed here.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or removing fields changes that value.
 */
public class PartnerAccount extends Response implements Serializable {

    private long userId;
    /**
     * Amounts are doubles that read 0.0 until set, and the ids are longs that read 0, so an unset
     * value cannot be told apart from a real zero.
     */
    private double waitAmount;
    private double useableAmount;
    private double drawingAmount;
    private double withdrawalAmount;
    private double totalAmount;
    private long tenantId;
    private String accountNumber;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public double getDrawingAmount() {
        return drawingAmount;
    }

    public void setDrawingAmount(double drawingAmount) {
        this.drawingAmount = drawingAmount;
    }

    public double getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(double withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
