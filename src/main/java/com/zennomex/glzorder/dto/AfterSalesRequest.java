/*
 * Serves both as the body of the after-sales cancel, delete and confirm calls and as their answer.
 * The four codes have getters and setters for building the request. success and msg have only
 * getters, so code here never sets them.
 */
package com.zennomex.glzorder.dto;

import com.zennomex.baselibrary.dto.Response;

/**
 * Body of the after-sales cancel/delete/confirm calls, and their answer (success flag and msg).
 */
public class AfterSalesRequest extends Response {

    private String platformCode;
    private String platformExchangeCode;
    private String platformVersionNumber;
    private String billNum;
    /**
     * false until an answer fills it, so a new request object reads as not successful.
     */
    private boolean success;
    private String msg;

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformExchangeCode() {
        return platformExchangeCode;
    }

    public void setPlatformExchangeCode(String platformExchangeCode) {
        this.platformExchangeCode = platformExchangeCode;
    }

    public String getPlatformVersionNumber() {
        return platformVersionNumber;
    }

    public void setPlatformVersionNumber(String platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
