/*
 * Mutable holder for the fields of a payment order request, set and read through plain accessors.
 * Every setter stores its argument as given, with no validation, trimming or format checks. Unset
 * string fields stay null and the amount stays 0.0, so callers must fill every field the receiver
 * needs. Values such as the expiry time and return address are kept as raw strings, so their
 * format is whatever the caller supplies.
 */
package com.zennomex.glzorder.dto;

public class OtRequest {

    /**
     * 商户支付订单号
     *
     */
    private String merchantOrderNum;
    /**
     * 平台主订单号
     *
     */
    private String platformOrderCode;
    /**
     * 支付渠道编码
     *
     */
    private String channelCode;
    /**
     * 支付金额
     *
     */
    private double paymentAmount;
    /**
     * 客户标识
     *
     */
    private String paymentCustomer;
    /**
     * 商户站点地址
     *
     */
    private String returnUrl;
    /**
     * 到期时间
     *
     */
    private String expiredTime;
    /**
     * Carries no documentation; its value passes through unchanged like the other string fields.
     */
    private String configCode;
    /**
     * Stored as given, with no check against the channel code.
     */
    private String channelOpenId;
    /**
     * 支付方式
     *
     */
    private String channelTrxType;
    /**
     * 表述
     *
     */
    private String paymentDescription;
    /**
     * 标题
     *
     */
    private String paymentSubject;
    /**
     * 币种
     *
     */
    private String currencyCode;
    /**
     * Like every other field here, it remains null until its setter is called.
     */
    private String supportBank;

    /**
     * Accepts null, which simply clears any value set before.
     */
    public void setSupportBank(String supportBank) {
        this.supportBank = supportBank;
    }

    public String getSupportBank() {
        return supportBank;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMerchantOrderNum() {
        return merchantOrderNum;
    }

    public void setMerchantOrderNum(String merchantOrderNum) {
        this.merchantOrderNum = merchantOrderNum;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public String getPaymentCustomer() {
        return paymentCustomer;
    }

    public void setPaymentCustomer(String paymentCustomer) {
        this.paymentCustomer = paymentCustomer;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public String getPaymentSubject() {
        return paymentSubject;
    }

    public void setPaymentSubject(String paymentSubject) {
        this.paymentSubject = paymentSubject;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getChannelOpenId() {
        return channelOpenId;
    }

    public void setChannelOpenId(String channelOpenId) {
        this.channelOpenId = channelOpenId;
    }

    public String getChannelTrxType() {
        return channelTrxType;
    }

    public void setChannelTrxType(String channelTrxType) {
        this.channelTrxType = channelTrxType;
    }


    /**
     * Returns 0.0 when setPaymentAmount was never called, so an unset amount reads the same as a
     * zero amount.
     */
    public double getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * Negative or zero values are stored without checks.
     */
    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
