package com.zennomex.glzmine.dto;

/**
 * 新建或修改收货地址
 */
public class SaveAddressRequest {
    private String addressCode;
    private String addressTypeCode;
    private String consignee;
    private String mobilePhone;
    private String mobilePhoneMask;
    private String mobilePhoneMd5;
    private String countryCode;
    private String regionCode;
    private String regionName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String detailAddress;
    private String defaultFlag;
    private String lastUpdateDate;
    private long platformVersionNumber;
    private String tenantId;

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAddressTypeCode(String addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhoneMask(String mobilePhoneMask) {
        this.mobilePhoneMask = mobilePhoneMask;
    }

    public void setMobilePhoneMd5(String mobilePhoneMd5) {
        this.mobilePhoneMd5 = mobilePhoneMd5;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setPlatformVersionNumber(long platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
