/*
 * Serializable holder for one share's content: title, description, an image given as a URL or as a
 * resource id, a page link, a category and a price. The constructor fills the six text and image
 * fields. The price and the three public flags keep their defaults until they are set afterwards.
 */
package com.zennomex.glzbaselibrary.bean;

import java.io.Serializable;

/**
 * Description :分享内容：标题、描述、图片（网络地址或本地资源）、页面链接、类目名和价格
 */
public class ShareInfo implements Serializable {
    private String shareTitle;
    private String shareDescription;
    private String shareImageUrl;
    private String sharePageUrl;
    private int shareImageResId;
    private String category;
    /**
     * The constructor does not set this, so it stays 0.0 until setSharePrice is called.
     */
    private double sharePrice;

    /**
     * 自定义活动页，小程序分享时需要带 query 参数
     */
    public boolean isCustom;
    /**
     * Like isCustom, these are public fields with no accessors, read and written directly; both
     * default to false.
     */
    public boolean isNewUserShare;
    public boolean isEmployeeShare;

    public ShareInfo(String shareTitle, String shareDescription, String shareImageUrl, String sharePageUrl, int shareImageResId, String category) {
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.shareImageUrl = shareImageUrl;
        this.sharePageUrl = sharePageUrl;
        this.shareImageResId = shareImageResId;
        this.category = category;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getSharePageUrl() {
        return sharePageUrl;
    }

    public int getShareImageResId() {
        return shareImageResId;
    }

    public void setShareImageResId(int shareImageResId) {
        this.shareImageResId = shareImageResId;
    }

    public String getCategory() {
        return category;
    }

    public double getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(double sharePrice) {
        this.sharePrice = sharePrice;
    }
}
