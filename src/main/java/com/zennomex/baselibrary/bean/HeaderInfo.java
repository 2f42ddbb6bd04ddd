/*
 * Holds four codes as plain Strings: default language, online shop, terminal type and tenant id.
 * Unlike SiteInfo's getTerminalTypeCode, the getter here returns null when the field was never
 * set.
 */
package com.zennomex.baselibrary.bean;

public class HeaderInfo {
    private String defLanguageCode;
    private String onlineShopCode;
    private String terminalTypeCode;
    private String tenantId;

    public String getDefLanguageCode() {
        return defLanguageCode;
    }

    public void setDefLanguageCode(String defLanguageCode) {
        this.defLanguageCode = defLanguageCode;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getTerminalTypeCode() {
        return terminalTypeCode;
    }

    public void setTerminalTypeCode(String terminalTypeCode) {
        this.terminalTypeCode = terminalTypeCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
