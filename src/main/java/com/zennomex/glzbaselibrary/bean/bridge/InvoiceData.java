/*
 * Mutable holder for invoice data: paid amount, order code, two int flags, an invoicing content
 * code and an address, each with one unchecked getter and setter. Strings and the address start
 * null and the int flags start 0, which is what a getter returns when its setter was never called.
 */
package com.zennomex.glzbaselibrary.bean.bridge;

import com.zennomex.glzbaselibrary.bean.OrderInfo;

/**
 * 发票相关要传递到h5页面的数据
 */
public class InvoiceData {
    private String paidAmount;//实付款
    private String platformOrderCode;//订单编号
    private int exchangeInvoiceFlag;//是否是换开发票的标识
    private int fitGbFlag; // 是否是国补
    private String invoiceFormatCode; //开票内容的Code值
    /**
     * Holds the reference the caller passed in, so later changes to that AddressInfo object are
     * seen here too.
     */
    private OrderInfo.AddressInfo addressInfo;//地址信息


    public void setFitGbFlag(int fitGbFlag) {
        this.fitGbFlag = fitGbFlag;
    }

    public int getFitGbFlag() {
        return fitGbFlag;
    }

    public OrderInfo.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(OrderInfo.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getExchangeInvoiceFlag() {
        return exchangeInvoiceFlag;
    }

    public void setExchangeInvoiceFlag(int exchangeInvoiceFlag) {
        this.exchangeInvoiceFlag = exchangeInvoiceFlag;
    }

    public String getInvoiceFormatCode() {
        return invoiceFormatCode;
    }

    public void setInvoiceFormatCode(String invoiceFormatCode) {
        this.invoiceFormatCode = invoiceFormatCode;
    }
}
