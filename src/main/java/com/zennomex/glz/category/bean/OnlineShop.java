/*
 * Carries one online shop's profile, score and display flags, and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor walk the same fields in the
 * same order. Each nullable Integer is written as a presence byte followed by its int, and each
 * String is written directly. The nested Score and nothing of the Response superclass are part of
 * that stream. Apart from the parcel pair and getCollectFlag, which reads null as 0, the class
 * only stores and returns values.
 */
package com.zennomex.glz.category.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennomex.baselibrary.dto.Response;

public class OnlineShop extends Response implements Parcelable {
    //网上商店启用状态
    private Integer activeFlag;
    //网上商店描述
    private String onlineShopDescription;
    //服务电话
    private String servicePhone;
    //网上商店营业结束时间
    private String shopCloseDate;
    //网上商店营业开始时间
    private String shopOpenDate;
    //自营类型
    private Integer selfSalesFlag;
    //网上商店媒体地址
    private String shopMediaUrl;
    //评分信息是否展示
    private Integer scoreShowFlag;
    //网上商店评分详情
    private String scoreDetail;
    //网上商店编号
    private String onlineShopCode;
    //网上商店名称
    private String onlineShopName;
    //平台对应编号
    private String platformCode;
    /**
     * Not written to or read from the parcel, so a shop recreated through CREATOR has a null
     * score.
     */
    private Score score;
    /**
     * Boxed and nullable. It is null until set, or after reading a parcel whose presence byte for
     * it is 0.
     */
    private Integer collectFlag;
    //广告媒体地址
    private String advertisementMediaUrl;
    //广告关联链接
    private String advertisementLink;
    /**
     * 经营许可证
     */
    private String businessLicenceUrl;


    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public String getAdvertisementMediaUrl() {
        return advertisementMediaUrl;
    }

    public void setAdvertisementMediaUrl(String advertisementMediaUrl) {
        this.advertisementMediaUrl = advertisementMediaUrl;
    }

    /**
     * Plain holder for the shop's score values. All of them, including followCount, are kept as
     * Strings exactly as set, and nothing here converts or validates them.
     */
    public static class Score {

        private String followCount;
        private String logisticsScore;
        private String productScore;
        // 销售评分
        private String saleScore;

        public String getSaleScore() {
            return saleScore;
        }

        public void setSaleScore(String saleScore) {
            this.saleScore = saleScore;
        }

        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public String getLogisticsScore() {
            return logisticsScore;
        }

        public void setLogisticsScore(String logisticsScore) {
            this.logisticsScore = logisticsScore;
        }

        public String getProductScore() {
            return productScore;
        }

        public void setProductScore(String productScore) {
            this.productScore = productScore;
        }
    }

    public Integer getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getOnlineShopDescription() {
        return onlineShopDescription;
    }

    public void setOnlineShopDescription(String onlineShopDescription) {
        this.onlineShopDescription = onlineShopDescription;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getShopCloseDate() {
        return shopCloseDate;
    }

    public void setShopCloseDate(String shopCloseDate) {
        this.shopCloseDate = shopCloseDate;
    }

    public String getShopOpenDate() {
        return shopOpenDate;
    }

    public void setShopOpenDate(String shopOpenDate) {
        this.shopOpenDate = shopOpenDate;
    }

    public Integer getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public void setSelfSalesFlag(Integer selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    public String getShopMediaUrl() {
        return shopMediaUrl;
    }

    public void setShopMediaUrl(String shopMediaUrl) {
        this.shopMediaUrl = shopMediaUrl;
    }

    public Integer getScoreShowFlag() {
        return scoreShowFlag;
    }

    public void setScoreShowFlag(Integer scoreShowFlag) {
        this.scoreShowFlag = scoreShowFlag;
    }

    public String getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(String scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getOnlineShopName() {
        return onlineShopName;
    }

    public void setOnlineShopName(String onlineShopName) {
        this.onlineShopName = onlineShopName;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    /**
     * Returns 0 for a null flag, so callers cannot tell an unset flag from an explicit 0. For
     * example, after setCollectFlag(null) this returns 0.
     */
    public Integer getCollectFlag() {
        if(collectFlag==null){
            return 0;
        }
        return collectFlag;
    }

    public void setCollectFlag(Integer collectFlag) {
        this.collectFlag = collectFlag;
    }

    /**
     * This is the only declared constructor, so code outside this package and its subclasses gets
     * instances through CREATOR. Reads must match writeToParcel exactly in order and type;
     * inserting a field in one but not the other shifts every later read. The implicit no-arg
     * Response constructor runs first, and no Response state is read.
     */
    protected OnlineShop(Parcel in) {
        // Presence byte: 0 means the Integer was null and no int follows, and any other value
        // means an int follows. For activeFlag = 5 the stream holds byte 1 then int 5.
        if (in.readByte() == 0) {
            activeFlag = null;
        } else {
            activeFlag = in.readInt();
        }
        onlineShopDescription = in.readString();
        servicePhone = in.readString();
        shopCloseDate = in.readString();
        shopOpenDate = in.readString();
        if (in.readByte() == 0) {
            selfSalesFlag = null;
        } else {
            selfSalesFlag = in.readInt();
        }
        shopMediaUrl = in.readString();
        if (in.readByte() == 0) {
            scoreShowFlag = null;
        } else {
            scoreShowFlag = in.readInt();
        }
        scoreDetail = in.readString();
        onlineShopCode = in.readString();
        onlineShopName = in.readString();
        platformCode = in.readString();
        if (in.readByte() == 0) {
            collectFlag = null;
        } else {
            collectFlag = in.readInt();
        }
        // The three trailing strings are read last because writeToParcel writes them last.
        advertisementMediaUrl = in.readString();
        advertisementLink = in.readString();
        businessLicenceUrl = in.readString();
    }

    public String getAdvertisementLink() {
        return advertisementLink;
    }

    public void setAdvertisementLink(String advertisementLink) {
        this.advertisementLink = advertisementLink;
    }

    /**
     * Required static factory for Parcelable. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of size entries, all null.
     */
    public static final Creator<OnlineShop> CREATOR = new Creator<OnlineShop>() {
        @Override
        public OnlineShop createFromParcel(Parcel in) {
            return new OnlineShop(in);
        }

        @Override
        public OnlineShop[] newArray(int size) {
            return new OnlineShop[size];
        }
    };

    /**
     * Writes fields in the order the Parcel constructor reads them, and ignores flags. score and
     * any Response state are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null Integer becomes a single 0 byte, and a set value becomes byte 1 plus the int. For
        // example, selfSalesFlag = 2 writes 1 then 2, and the reader returns Integer 2.
        if (activeFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(activeFlag);
        }
        dest.writeString(onlineShopDescription);
        dest.writeString(servicePhone);
        dest.writeString(shopCloseDate);
        dest.writeString(shopOpenDate);
        if (selfSalesFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(selfSalesFlag);
        }
        dest.writeString(shopMediaUrl);
        if (scoreShowFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(scoreShowFlag);
        }
        dest.writeString(scoreDetail);
        dest.writeString(onlineShopCode);
        dest.writeString(onlineShopName);
        dest.writeString(platformCode);
        // Uses the raw field, not getCollectFlag, so a null flag survives the round trip as null
        // rather than becoming 0.
        if (collectFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(collectFlag);
        }
        dest.writeString(advertisementMediaUrl);
        dest.writeString(advertisementLink);
        dest.writeString(businessLicenceUrl);
    }

    /**
     * 0 signals that no file descriptors are among the written values, which holds since only
     * bytes, ints and Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Debug text covering the fields up to platformCode. collectFlag, score, the advertisement
     * fields and businessLicenceUrl are not included.
     */
    @Override
    public String toString() {
        return "OnlineShop{" +
                "activeFlag=" + activeFlag +
                ", onlineShopDescription='" + onlineShopDescription + '\'' +
                ", servicePhone='" + servicePhone + '\'' +
                ", shopCloseDate='" + shopCloseDate + '\'' +
                ", shopOpenDate='" + shopOpenDate + '\'' +
                ", selfSalesFlag=" + selfSalesFlag +
                ", shopMediaUrl='" + shopMediaUrl + '\'' +
                ", scoreShowFlag=" + scoreShowFlag +
                ", scoreDetail='" + scoreDetail + '\'' +
                ", onlineShopCode='" + onlineShopCode + '\'' +
                ", onlineShopName='" + onlineShopName + '\'' +
                ", platformCode='" + platformCode + '\'' +
                '}';
    }
}
