package com.zennomex.baselibrary.bean;

import java.io.Serializable;

/** An advertisement shown on an application page. */
public class AppAdsInfo2 implements Serializable {

    private String adUuid;
    private String title;
    private String redirectUrl;
    private String picUrl;

    public String getAdUuid() {
        return adUuid;
    }

    public void setAdUuid(String adUuid) {
        this.adUuid = adUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
