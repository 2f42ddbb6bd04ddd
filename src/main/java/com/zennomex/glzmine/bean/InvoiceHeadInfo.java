/*
 * Mutable record of one invoice title: its codes, company and bank details, status, owner and
 * tenant ids, timestamps and readable meanings of two codes, with one getter and setter per field
 * and no logic. It extends Response and is Serializable, so it can be passed wherever a Response
 * is expected and written with Java serialization. The key list in the doc comment covers every
 * field except platformVersionNumber.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and copies written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class InvoiceHeadInfo extends Response implements Serializable{


    /**
     * invoiceTitleCode : G_9527
     * invoiceFormatCode : ELECTRONICS
     * invoiceTitleTypeCode : COMPANY
     * invoiceName
     * invoiceCode
     * invoiceBank
     * invoiceBankAccount
     * companyAddress
     * companyTelephone
     * companyStatus : AUDITING
     * userId: int,
     * tenantId: int,
     * creationTime
     * lastUpdateTime
     * invoiceFormatMeaning: "电子单",
     * invoiceTitleTypeMeaning: "公司"
     */

    private String invoiceTitleCode;
    private String invoiceFormatCode;
    /**
     * Each code field and its *Meaning counterpart are separate Strings. Setting
     * invoiceTitleTypeCode leaves invoiceTitleTypeMeaning untouched, so the pair can disagree.
     */
    private String invoiceTitleTypeCode;
    private String invoiceName;
    private String invoiceCode;
    private String invoiceBank;
    /**
     * Bank details are plain Strings with no format check.
     */
    private String invoiceBankAccount;
    private String companyAddress;
    private String companyTelephone;
    /**
     * Free-text status with no enum or check, so any value is kept as given.
     */
    private String companyStatus;
    /**
     * userId and tenantId are ints here and read 0 until set, whereas InvoiceInfo holds its
     * tenantId as a String.
     */
    private int userId;
    private int tenantId;
    /**
     * Times are kept as raw text and are never parsed here.
     */
    private String creationTime;
    private String lastUpdateTime;
    private String invoiceFormatMeaning;
    private String invoiceTitleTypeMeaning;
    /**
     * An int here but a String in InvoiceInfo, so copying it between the two beans needs an
     * explicit conversion. For example, String.valueOf(3) goes one way, and Integer.parseInt("3")
     * goes the other but throws NumberFormatException on non-digit text.
     */
    private int platformVersionNumber;

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }


    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setInvoiceTitleCode(String invoiceTitleCode) {
        this.invoiceTitleCode = invoiceTitleCode;
    }

    public String getInvoiceTitleCode() {
        return invoiceTitleCode;
    }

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

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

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
