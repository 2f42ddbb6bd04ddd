/*
 * Request body holding one withdrawal amount, set through its only setter.
 */
package com.zennomex.glzmine.dto;

/**
 * 提现金额
 */
public class WithdrawsCashRequest {
    private double withdrawAmount;

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
