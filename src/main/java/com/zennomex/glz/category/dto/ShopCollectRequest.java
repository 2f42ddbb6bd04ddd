/*
 * Holds the catalog, online shop and catalog version codes for a shop collect call, as plain
 * getters and setters.
 */
package com.zennomex.glz.category.dto;

public class ShopCollectRequest {
    private String catalogCode;
    private String onlineShopCode;
    private String catalogVersionCode;

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }
}
