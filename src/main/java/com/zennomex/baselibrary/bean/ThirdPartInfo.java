/*
 * Carries seven Strings, from openId through pageFlag, so they can travel in a Parcel between
 * Android components. writeToParcel and the Parcel constructor move them in one fixed order, and
 * CREATOR is what Android calls to rebuild single instances and arrays.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartInfo implements Parcelable {


    /**
     * Six fields are public, so code can set them directly as well as through the setters;
     * pageFlag is reachable only through its accessors.
     */
    public String openId;
    public String openAccessToken;
    public String provider;
    public String unionId;
    public String type;
    public String message;
    private String pageFlag;


    public ThirdPartInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one must go in the same
     * position in the other, or every later value lands in the wrong field.
     */
    protected ThirdPartInfo(Parcel in) {
        openId = in.readString();
        openAccessToken = in.readString();
        provider = in.readString();
        unionId = in.readString();
        type = in.readString();
        message = in.readString();
        pageFlag = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 states that none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(openAccessToken);
        dest.writeString(provider);
        dest.writeString(unionId);
        dest.writeString(type);
        dest.writeString(message);
        dest.writeString(pageFlag);
    }

    public static final Creator<ThirdPartInfo> CREATOR = new Creator<ThirdPartInfo>() {
        @Override
        public ThirdPartInfo createFromParcel(Parcel in) {
            return new ThirdPartInfo(in);
        }

        @Override
        public ThirdPartInfo[] newArray(int size) {
            return new ThirdPartInfo[size];
        }
    };

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenAccessToken() {
        return openAccessToken;
    }

    public void setOpenAccessToken(String openAccessToken) {
        this.openAccessToken = openAccessToken;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }
}
