/*
 * Holds one invoice record for an order: format, type, title type, content and status are each
 * stored as a code plus its display meaning, alongside the title, amount, contact details, company
 * bank data, and time and path strings. The class is a plain mutable bean that extends the shared
 * Response type and is Serializable, so it can be carried as a response body or passed between
 * components. No method validates or converts anything: every getter returns exactly what the
 * matching setter last stored, and unset fields stay null, 0 or 0.0.
 */
package com.zennomex.glzorder.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;

/**
 * Java serialization writes the fields of Response only if Response is itself Serializable;
 * otherwise those fields are skipped, and Response needs an accessible no-argument constructor for
 * deserialization. No serialVersionUID is declared, so Java derives one from the class shape, and
 * adding, removing or retyping a field makes instances serialized earlier fail to load.
 */
public class InvoiceInfo extends Response implements Serializable {

    /**
     * User identifier as a plain string; nothing here checks it against tenantId or any other
     * field.
     */
    private String userId;
    //平台单号
    private String platformOrderCode;
    //发票格式编码
    private String invoiceFormatCode;
    //发票格式含义
    private String invoiceFormatMeaning;
    //发票类型编码
    private String invoiceTypeCode;
    //发票类型含义
    private String invoiceTypeMeaning;
    //发票抬头类型编码
    private String invoiceTitleTypeCode;
    //发票抬头类型含义
    private String invoiceTitleTypeMeaning;
    //发票抬头
    private String invoiceName;
    //发票内容编码
    private String invoiceContentCode;
    //发票内容含义
    private String invoiceContentMeaning;
    //发票金额
    private double invoiceAmount;
    //手机号
    private String mobilePhone;
    //邮箱
    private String email;
    //平台购单时间
    private String invoiceAppliedTime;
    //平台更新时间
    private String platformUpdateTime;
    //发票序列号
    private String invoiceSerialNum;
    //发票状态编码
    private String invoiceStatusCode;
    //发票状态含义
    private String invoiceStatusMeaning;
    /**
     * Shop code is kept as given; OrderDetailInfo.OrderShopInfo has a field with the same name,
     * but nothing here links the two.
     */
    private String onlineShopCode;
    /**
     * Score is kept as text, so any numeric use must parse it and handle null or non-numeric
     * strings.
     */
    private String score;
    /**
     * Tenant identifier, stored and returned unchanged.
     */
    private String tenantId;
    //单位地址
    private String companyAddress;
    //	电话
    private String companyTelephone;
    //开户银行
    private String invoiceBank;
    //银行账户
    private String invoiceBankAccount;
    /**
     * Independent of invoiceSerialNum; neither getter falls back to the other.
     */
    private String invoiceCode;
    //路径
    private String invoicePath;

    /**
     * Remarks and invoice time are raw strings like the other time fields, so their format and
     * time zone are whatever the setter received.
     */
    private String invoiceRemarks;
    private String invoiceTime;
    /**
     * This is an int rather than a boolean, so callers compare it against specific numbers; an
     * instance that never had it set reports 0.
     */
    private int exchangeInvoiceFlag;

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store references directly; passing null simply clears the field.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public String getInvoiceFormatCode() {
        return invoiceFormatCode;
    }

    public void setInvoiceFormatCode(String invoiceFormatCode) {
        this.invoiceFormatCode = invoiceFormatCode;
    }

    public String getInvoiceFormatMeaning() {
        return invoiceFormatMeaning;
    }

    public void setInvoiceFormatMeaning(String invoiceFormatMeaning) {
        this.invoiceFormatMeaning = invoiceFormatMeaning;
    }

    public String getInvoiceTypeCode() {
        return invoiceTypeCode;
    }

    public void setInvoiceTypeCode(String invoiceTypeCode) {
        this.invoiceTypeCode = invoiceTypeCode;
    }

    public String getInvoiceTypeMeaning() {
        return invoiceTypeMeaning;
    }

    public void setInvoiceTypeMeaning(String invoiceTypeMeaning) {
        this.invoiceTypeMeaning = invoiceTypeMeaning;
    }

    public String getInvoiceTitleTypeCode() {
        return invoiceTitleTypeCode;
    }

    public void setInvoiceTitleTypeCode(String invoiceTitleTypeCode) {
        this.invoiceTitleTypeCode = invoiceTitleTypeCode;
    }

    public String getInvoiceTitleTypeMeaning() {
        return invoiceTitleTypeMeaning;
    }

    public void setInvoiceTitleTypeMeaning(String invoiceTitleTypeMeaning) {
        this.invoiceTitleTypeMeaning = invoiceTitleTypeMeaning;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceContentCode() {
        return invoiceContentCode;
    }

    public void setInvoiceContentCode(String invoiceContentCode) {
        this.invoiceContentCode = invoiceContentCode;
    }

    public String getInvoiceContentMeaning() {
        return invoiceContentMeaning;
    }

    public void setInvoiceContentMeaning(String invoiceContentMeaning) {
        this.invoiceContentMeaning = invoiceContentMeaning;
    }

    /**
     * The amount is a double, so values such as 0.1 are binary approximations; round or format
     * before display and avoid exact equality checks.
     */
    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    /**
     * Any double is accepted, including negatives and NaN; nothing range-checks the amount.
     */
    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getInvoiceSerialNum() {
        return invoiceSerialNum;
    }

    public void setInvoiceSerialNum(String invoiceSerialNum) {
        this.invoiceSerialNum = invoiceSerialNum;
    }

    /**
     * Like platformUpdateTime and invoiceTime, this time is an unparsed string returned exactly as
     * stored.
     */
    public String getInvoiceAppliedTime() {
        return invoiceAppliedTime;
    }

    public void setInvoiceAppliedTime(String invoiceAppliedTime) {
        this.invoiceAppliedTime = invoiceAppliedTime;
    }

    public String getPlatformUpdateTime() {
        return platformUpdateTime;
    }

    public void setPlatformUpdateTime(String platformUpdateTime) {
        this.platformUpdateTime = platformUpdateTime;
    }

    public String getInvoiceStatusCode() {
        return invoiceStatusCode;
    }

    public void setInvoiceStatusCode(String invoiceStatusCode) {
        this.invoiceStatusCode = invoiceStatusCode;
    }

    public String getInvoiceStatusMeaning() {
        return invoiceStatusMeaning;
    }

    public void setInvoiceStatusMeaning(String invoiceStatusMeaning) {
        this.invoiceStatusMeaning = invoiceStatusMeaning;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvoiceBank() {
        return invoiceBank;
    }

    public void setInvoiceBank(String invoiceBank) {
        this.invoiceBank = invoiceBank;
    }

    public String getInvoiceBankAccount() {
        return invoiceBankAccount;
    }

    public void setInvoiceBankAccount(String invoiceBankAccount) {
        this.invoiceBankAccount = invoiceBankAccount;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoicePath() {
        return invoicePath;
    }

    public void setInvoicePath(String invoicePath) {
        this.invoicePath = invoicePath;
    }

    public String getInvoiceRemarks() {
        return invoiceRemarks;
    }

    public void setInvoiceRemarks(String invoiceRemarks) {
        this.invoiceRemarks = invoiceRemarks;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public int getExchangeInvoiceFlag() {
        return exchangeInvoiceFlag;
    }

    public void setExchangeInvoiceFlag(int exchangeInvoiceFlag) {
        this.exchangeInvoiceFlag = exchangeInvoiceFlag;
    }
}
