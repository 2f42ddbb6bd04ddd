/*
 * Serves as both the query and the answer of a stock check: it extends Response and is
 * Serializable, and the same object carries the two lookup codes and the returned flag.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;

/**
 * Description :门店库存，请求时带 shopCode/platformSkuCode，返回 flag（"0" 无货）
 */
public class ShopStock extends Response implements Serializable {
    private String shopCode;
    private String platformSkuCode;
    /**
     * Kept as a String, so callers compare its text rather than a number; it is null when the
     * response did not set it.
     */
    private String flag;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
