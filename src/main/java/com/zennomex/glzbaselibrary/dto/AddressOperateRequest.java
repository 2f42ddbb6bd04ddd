/*
 * Carries an address code together with a platform version number for an address operation; it has
 * plain getters and setters only.
 */
package com.zennomex.glzbaselibrary.dto;

public class AddressOperateRequest {
    private String addressCode;

    /**
     * An int field, so an unset version number reads as 0.
     */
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
