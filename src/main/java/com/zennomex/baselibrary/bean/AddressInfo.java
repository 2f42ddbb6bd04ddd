package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import android.os.Parcel;
import android.os.Parcelable;

/** A delivery address of the customer. */
public class AddressInfo extends Response implements Parcelable {

    private String addressCode;
    private String countryCode;
    private String countryName;
    private String regionCode;
    private String regionName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String detailAddress;
    private String consignee;
    private String mobilePhone;
    private String mobilePhoneMask;
    private String mobilePhoneMd5;
    private String adcode;
    private String lastUpdateDate;
    private Integer defaultFlag;
    private int platformVersionNumber;
    private boolean deleteFlag;

    public AddressInfo() {
    }

    protected AddressInfo(Parcel in) {
        addressCode = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        regionCode = in.readString();
        regionName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        detailAddress = in.readString();
        consignee = in.readString();
        mobilePhone = in.readString();
        mobilePhoneMask = in.readString();
        mobilePhoneMd5 = in.readString();
        adcode = in.readString();
        lastUpdateDate = in.readString();
        defaultFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        platformVersionNumber = in.readInt();
        deleteFlag = in.readByte() != 0;
    }

    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressCode);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(regionCode);
        dest.writeString(regionName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(detailAddress);
        dest.writeString(consignee);
        dest.writeString(mobilePhone);
        dest.writeString(mobilePhoneMask);
        dest.writeString(mobilePhoneMd5);
        dest.writeString(adcode);
        dest.writeString(lastUpdateDate);
        dest.writeValue(defaultFlag);
        dest.writeInt(platformVersionNumber);
        dest.writeByte((byte) (deleteFlag ? 1 : 0));
    }


    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getPlatformVersionNumber() {
        return platformVersionNumber;
    }

    public void setPlatformVersionNumber(int platformVersionNumber) {
        this.platformVersionNumber = platformVersionNumber;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

}
