/*
 * Request body for an invoice title: eight string fields for format code, title type, title name,
 * taxpayer number, bank, bank account, company address and company phone. Each field has a plain
 * getter and setter with no checks, so any field may be null or empty when the request is sent.
 */
package com.zennomex.glzmine.dto;

public class InvoiceHeadRequest {

    /**
     * 开票格式编码
     */
    private String invoiceFormatCode;
    /**
     * 抬头类型
     */
    private String invoiceTitleTypeCode;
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
     * Codes are stored exactly as given. The readable meaning of a code has a field only in
     * InvoiceHeadResponse, not in this request.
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

    /**
     * Going by its field comment, invoiceCode holds the taxpayer identification number, not an
     * invoice number.
     */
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

    /**
     * The bank account is kept as a String, so leading zeros and long account numbers stay exactly
     * as typed.
     */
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
}
