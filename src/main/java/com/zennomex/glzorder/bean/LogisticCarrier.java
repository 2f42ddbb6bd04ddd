package com.zennomex.glzorder.bean;

/**
 * A carrier matched to a waybill number; the user's number is set on it before upload.
 */
public class LogisticCarrier {

    private String carrierCode;
    private String carrierName;
    private String expressNum;

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }
}
