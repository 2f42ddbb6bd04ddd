/*
 * Stores a bank branch's bankCode and lName as a plain bean. Each getter returns its field, and
 * each setter overwrites it.
 */
package com.zennomex.glzhome.bean;

/**
 * Description :银行支行的信息
 */
public class BankBranchInfo {
    private String bankCode;
    private String lName;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }
}
