/*
 * Describes a gift attached to a cart entry: the gift's platform SKU code, its title, a master SKU
 * code and a quantity. CartEntryInfo keeps these in its entryGiftList.
 */
package com.zennomex.glzshoppingcart.bean;

import java.io.Serializable;

public class EntryGiftInfo implements Serializable {
    private String platformSkuCode;
    private String skuTitle;
    private String masterSkuCode;
    /**
     * Defaults to 0 and is not checked for negative values.
     */
    private int giftQuantity;

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setMasterSkuCode(String masterSkuCode) {
        this.masterSkuCode = masterSkuCode;
    }

    public String getMasterSkuCode() {
        return masterSkuCode;
    }

    public void setGiftQuantity(int giftQuantity) {
        this.giftQuantity = giftQuantity;
    }

    public int getGiftQuantity() {
        return giftQuantity;
    }
}
