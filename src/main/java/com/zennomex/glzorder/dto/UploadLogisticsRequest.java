/*
 * Mutable holder for the details of a logistics upload: the carrier's code and name, the tracking
 * number, and the platform order, exchange and version identifiers. Each setter stores its
 * argument unchecked, and unset fields stay null. Both the order code and the exchange code can be
 * held at once, and nothing here requires either one or keeps them consistent.
 */
package com.zennomex.glzorder.dto;

public class UploadLogisticsRequest {

    /**
     * 物流公司编码
     *
     */
    private String carrierCode;
    /**
     * 物流公司名称
     *
     */
    private String carrierName;
    /**
     * 物流单号
     *
     */
    private String expressNum;
    /**
     * 平台订单号
     *
     */
    private String platformCode;

    /**
     * 平台售后单号
     *
     */
    private String platformExchangeCode;

    /**
     * 平台订单版本号
     *
     */
    private String platformVersion;

    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * The code and name are set separately, so nothing ensures they refer to the same carrier.
     */
    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    /**
     * Stored exactly as passed, so any whitespace around the number is kept.
     */
    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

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

    public String getPlatformVersion() {
        return platformVersion;
    }

    /**
     * Stored as a string with no format or ordering check.
     */
    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }
}
