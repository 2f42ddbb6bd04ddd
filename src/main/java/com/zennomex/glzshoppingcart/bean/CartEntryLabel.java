/*
 * Groups a cart entry's display markers as int flags plus one picture string. The bean stores
 * whatever the caller sets and gives no meaning to particular numbers.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;

/**
 * Each int flag starts at 0 and bigPromotionPic at null until set. With no serialVersionUID, any
 * field change alters the serialized class ID.
 */
public class CartEntryLabel implements Serializable {
    private int bigPromotionFlag;
    private int activityFlag;
    private int entryGiftListFlag;
    private int selfSalesFlag;
    /**
     * This is the only non-flag field. Nothing ties it to bigPromotionFlag, so a picture can be
     * set while that flag stays 0.
     */
    private String bigPromotionPic;
    private int newFlag;
    private int promotionGroupListFlag;

    public int getBigPromotionFlag() {
        return bigPromotionFlag;
    }

    public void setBigPromotionFlag(int bigPromotionFlag) {
        this.bigPromotionFlag = bigPromotionFlag;
    }

    public String getBigPromotionPic() {
        return bigPromotionPic;
    }

    public void setBigPromotionPic(String bigPromotionPic) {
        this.bigPromotionPic = bigPromotionPic;
    }

    public int getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    public int getEntryGiftListFlag() {
        return entryGiftListFlag;
    }

    public void setEntryGiftListFlag(int entryGiftListFlag) {
        this.entryGiftListFlag = entryGiftListFlag;
    }

    public int getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public void setSelfSalesFlag(int selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public void setPromotionGroupListFlag(int promotionGroupListFlag) {
        this.promotionGroupListFlag = promotionGroupListFlag;
    }

    public int getPromotionGroupListFlag() {
        return promotionGroupListFlag;
    }
}
