/*
 * Serializable holder of a partner's name, phone, ID card number, bank account, bank province and
 * city, address, signature picture, and signing flag and URL. Only the signature picture has a
 * setter; the other fields are read-only here.
 */
package com.zennomex.glzmine.bean;

import java.io.Serializable;

/**
 * 合伙人信息（实名、银行卡、签约状态）
 */
public class PartnerInfo implements Serializable {
    private String partnerName;
    private String mobilePhone;
    private String idCard;
    private String accountNumber;
    private String bankProvince;
    private String bankCity;
    private String address;
    private String addressDetail;
    private String ygmSignPic;
    /**
     * An int flag with a getter only; this class does not interpret its values.
     */
    private int bblgSignFlag;
    private String bblgSignUrl;

    public String getPartnerName() {
        return partnerName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * Write-only in this class: ygmSignPic has a setter but no getter.
     */
    public void setYgmSignPic(String ygmSignPic) {
        this.ygmSignPic = ygmSignPic;
    }

    public int getBblgSignFlag() {
        return bblgSignFlag;
    }

    public String getBblgSignUrl() {
        return bblgSignUrl;
    }
}
