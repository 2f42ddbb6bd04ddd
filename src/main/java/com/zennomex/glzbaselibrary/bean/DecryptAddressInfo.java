/*
 * Carries a decrypted delivery address's contact, mobile phone and street as plain strings; the
 * class holds no decryption logic itself, and each field is null until set.
 */
package com.zennomex.glzbaselibrary.bean;

/**
 * Description :订单收货地址解密结果
 */
public class DecryptAddressInfo {
    private String contact;
    private String mobilePhone;
    private String streetName;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
