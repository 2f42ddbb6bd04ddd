/*
 * Carries every value sent when an address is written. That covers the address's own code and
 * type, the consignee, the phone in plain, masked and hashed forms, and country, region, city and
 * district codes with their names. It also holds the detail line, a default flag, a tenant id, a
 * version number and a last-update date. It is a bare bean of getters and setters with no checks
 * or derived values, so the caller fills each field the server expects.
 */
package com.zennomex.glzbaselibrary.dto;

/**
 * Description :保存/修改收货地址请求参数
 */
public class SaveAddressRequest {
    /**
     * Every String field here is null and the int field is 0 until set; the class requires none of
     * them.
     */
    private String addressCode;
    private String addressTypeCode;
    private String consignee;
    /**
     * The phone travels three ways, plain, masked and MD5; nothing here derives the masked or
     * hashed value from mobilePhone, so each is set separately.
     */
    private String mobilePhone;
    private String mobilePhoneMask;
    private String mobilePhoneMd5;
    private String countryCode;
    /**
     * Region, city and district each come as a code and a name with separate setters, so nothing
     * here keeps a code and its name matching.
     */
    private String regionCode;
    private String regionName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String detailAddress;
    /**
     * Held as a String rather than a boolean, so any text passes through unchecked.
     */
    private String defaultFlag;
    private String tenantId;
    /**
     * A primitive int that reads 0 until set, unlike the String fields, which read null.
     */
    private int platformVersionNumber;
    /**
     * A date kept as a String and passed through without parsing or format checks.
     */
    private String lastUpdateDate;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressTypeCode() {
        return addressTypeCode;
    }

    public void setAddressTypeCode(String addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhoneMask() {
        return mobilePhoneMask;
    }

    public void setMobilePhoneMask(String mobilePhoneMask) {
        this.mobilePhoneMask = mobilePhoneMask;
    }

    public String getMobilePhoneMd5() {
        return mobilePhoneMd5;
    }

    public void setMobilePhoneMd5(String mobilePhoneMd5) {
        this.mobilePhoneMd5 = mobilePhoneMd5;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getPlatformVersionNumber() {
        return platformVersionNumber;
    }

    public void setPlatformVersionNumber(int platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

}
