/*
 * Carries an address code and an integer version number as a request payload. The int reads 0
 * until it is set, so an unset version looks the same as zero.
 */
package com.zennomex.glzmine.dto;

public class AddressOperateRequest {

    private String addressCode;
    private int platformVersionNumber;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public int getPlatformVersionNumber() {
        return platformVersionNumber;
    }

    public void setPlatformVersionNumber(int platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }
}
