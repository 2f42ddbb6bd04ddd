package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A splash or banner advertisement. */
public class AdsInfo implements Parcelable {

    private String id;
    private String picUrl;
    private String subMenuId;
    private String subMenuName;
    private String lastUpdateDate;
    private String splash1080x1920;
    private String splash1080x2340;
    private String bangsPicUrl;
    private String materialTitle;
    private String materialType;
    private String pageArgs;
    private String redirectUrl;
    private String splashType;
    private String validDateFrom;
    private String validDateTo;
    private int showIconFlag;
    private int notShowFlag;
    private int showTime;

    public AdsInfo() {
    }

    protected AdsInfo(Parcel in) {
        id = in.readString();
        picUrl = in.readString();
        subMenuId = in.readString();
        subMenuName = in.readString();
        lastUpdateDate = in.readString();
        splash1080x1920 = in.readString();
        splash1080x2340 = in.readString();
        bangsPicUrl = in.readString();
        materialTitle = in.readString();
        materialType = in.readString();
        pageArgs = in.readString();
        redirectUrl = in.readString();
        splashType = in.readString();
        validDateFrom = in.readString();
        validDateTo = in.readString();
        showIconFlag = in.readInt();
        notShowFlag = in.readInt();
        showTime = in.readInt();
    }

    public static final Creator<AdsInfo> CREATOR = new Creator<AdsInfo>() {
        @Override
        public AdsInfo createFromParcel(Parcel in) {
            return new AdsInfo(in);
        }

        @Override
        public AdsInfo[] newArray(int size) {
            return new AdsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(picUrl);
        dest.writeString(subMenuId);
        dest.writeString(subMenuName);
        dest.writeString(lastUpdateDate);
        dest.writeString(splash1080x1920);
        dest.writeString(splash1080x2340);
        dest.writeString(bangsPicUrl);
        dest.writeString(materialTitle);
        dest.writeString(materialType);
        dest.writeString(pageArgs);
        dest.writeString(redirectUrl);
        dest.writeString(splashType);
        dest.writeString(validDateFrom);
        dest.writeString(validDateTo);
        dest.writeInt(showIconFlag);
        dest.writeInt(notShowFlag);
        dest.writeInt(showTime);
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getSplash1080x1920() {
        return splash1080x1920;
    }

    public void setSplash1080x1920(String splash1080x1920) {
        this.splash1080x1920 = splash1080x1920;
    }

    public String getSplash1080x2340() {
        return splash1080x2340;
    }

    public void setSplash1080x2340(String splash1080x2340) {
        this.splash1080x2340 = splash1080x2340;
    }

    public String getBangsPicUrl() {
        return bangsPicUrl;
    }

    public void setBangsPicUrl(String bangsPicUrl) {
        this.bangsPicUrl = bangsPicUrl;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getPageArgs() {
        return pageArgs;
    }

    public void setPageArgs(String pageArgs) {
        this.pageArgs = pageArgs;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSplashType() {
        return splashType;
    }

    public void setSplashType(String splashType) {
        this.splashType = splashType;
    }

    public String getValidDateFrom() {
        return validDateFrom;
    }

    public void setValidDateFrom(String validDateFrom) {
        this.validDateFrom = validDateFrom;
    }

    public String getValidDateTo() {
        return validDateTo;
    }

    public void setValidDateTo(String validDateTo) {
        this.validDateTo = validDateTo;
    }

    public int getShowIconFlag() {
        return showIconFlag;
    }

    public void setShowIconFlag(int showIconFlag) {
        this.showIconFlag = showIconFlag;
    }

    public int getNotShowFlag() {
        return notShowFlag;
    }

    public void setNotShowFlag(int notShowFlag) {
        this.notShowFlag = notShowFlag;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

}
