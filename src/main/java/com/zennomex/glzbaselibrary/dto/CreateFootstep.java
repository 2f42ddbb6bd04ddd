/*
 * Holds the online shop code, platform product code and platform SKU code for creating a footstep
 * record. It has three string fields with plain accessors, each null until set, and no other
 * behaviour.
 */
package com.zennomex.glzbaselibrary.dto;

public class CreateFootstep
{
    private String onlineShopCode;
    private String platformProductCode;
    private String platformSkuCode;

    public String getOnlineShopCode()
    { return onlineShopCode; }

    public void setOnlineShopCode(String onlineShopCode)
    { this.onlineShopCode = onlineShopCode; }

    public String getPlatformProductCode()
    { return platformProductCode; }

    public void setPlatformProductCode(String platformProductCode)
    { this.platformProductCode = platformProductCode; }

    public String getPlatformSkuCode()
    { return platformSkuCode; }

    public void setPlatformSkuCode(String platformSkuCode)
    { this.platformSkuCode = platformSkuCode; }
}
