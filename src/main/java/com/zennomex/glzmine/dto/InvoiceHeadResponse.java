/*
 * Response for a stored invoice title, extending the shared Response type. It has the request's
 * eight fields, a readable meaning for each of the two codes, and a title id, version, operator
 * id, tenant id and creation time. Every field is a plain property with no logic. An unset int
 * reads 0 and an unset String reads null.
 */
package com.zennomex.glzmine.dto;

import com.zennomex.baselibrary.dto.Response;

public class InvoiceHeadResponse extends Response {

    /**
     * 开票格式编码
     */
    private String invoiceFormatCode;
    /**
     * 开票格式含义
     */
    private String invoiceFormatMeaning;
    /**
     * 抬头类型
     */
    private String invoiceTitleTypeCode;
    /**
     * 抬头类型含义
     */
    private String invoiceTitleTypeMeaning;
    /**
     * 抬头名称
     */
    private String invoiceName;
    /**
     * 纳税人识别号
     */
    private String invoiceCode;
    /**
     * 开户行
     */
    private String invoiceBank;
    /**
     * 开户行账号
     */
    private String invoiceBankAccount;
    /**
     * 公司地址
     */
    private String companyAddress;
    /**
     * 公司电话
     */
    private String companyTelephone;
    /**
     * 版本
     */
    private int platformVersionNumber;
    /**
     * 操作人Id
     */
    private int userId;
    /**
     * 租户ID
     */
    private int tenantId;
    /**
     * 创建时间
     */
    private String creationTime;
    /**
     * 抬头id
     */
    private String invoiceTitleCode;

    /**
     * invoiceTitleCode identifies the stored title itself, while invoiceTitleTypeCode only
     * classifies it, so keep the two apart when matching records.
     */
    public void setInvoiceTitleCode(String invoiceTitleCode) {
        this.invoiceTitleCode = invoiceTitleCode;
    }

    public String getInvoiceTitleCode() {
        return invoiceTitleCode;
    }

    /**
     * Format and title type each come as a code plus a separate meaning string. Only the codes
     * have matching fields in InvoiceHeadRequest, so the meanings are not sent back.
     */
    public void setInvoiceFormatCode(String invoiceFormatCode) {
        this.invoiceFormatCode = invoiceFormatCode;
    }

    public String getInvoiceFormatCode() {
        return invoiceFormatCode;
    }

    public void setInvoiceTitleTypeCode(String invoiceTitleTypeCode) {
        this.invoiceTitleTypeCode = invoiceTitleTypeCode;
    }

    public String getInvoiceTitleTypeCode() {
        return invoiceTitleTypeCode;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceBank(String invoiceBank) {
        this.invoiceBank = invoiceBank;
    }

    public String getInvoiceBank() {
        return invoiceBank;
    }

    public void setInvoiceBankAccount(String invoiceBankAccount) {
        this.invoiceBankAccount = invoiceBankAccount;
    }

    public String getInvoiceBankAccount() {
        return invoiceBankAccount;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    /**
     * platformVersionNumber, userId and tenantId are primitive ints, so an unset value reads 0 and
     * cannot be told apart from a real 0.
     */
    public void setPlatformVersionNumber(int platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }

    public int getPlatformVersionNumber() {
        return platformVersionNumber;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getTenantId() {
        return tenantId;
    }

    /**
     * creationTime is kept as a raw String, with no date parsing or time zone handling here, so
     * any parsing is up to the caller.
     */
    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    /**
     * The meaning setters are separate from the code setters. Setting a code never updates its
     * meaning, so the two can drift apart if only one is changed.
     */
    public void setInvoiceFormatMeaning(String invoiceFormatMeaning) {
        this.invoiceFormatMeaning = invoiceFormatMeaning;
    }

    public String getInvoiceFormatMeaning() {
        return invoiceFormatMeaning;
    }

    public void setInvoiceTitleTypeMeaning(String invoiceTitleTypeMeaning) {
        this.invoiceTitleTypeMeaning = invoiceTitleTypeMeaning;
    }

    public String getInvoiceTitleTypeMeaning() {
        return invoiceTitleTypeMeaning;
    }
}
