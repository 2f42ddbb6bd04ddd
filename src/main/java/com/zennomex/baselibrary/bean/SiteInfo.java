/*
 * Holds one site's configuration as plain Strings: catalog, shop, language, currency, country and
 * tenant codes, plus several resource URLs, a logo path and a currency symbol. Each accessor reads
 * or writes its own field. The exception is getTerminalTypeCode, which turns null into an empty
 * string, so every other getter can return null. Nothing checks fields or links them to each
 * other.
 */
package com.zennomex.baselibrary.bean;

public class SiteInfo {

    /**
     * No field has an initial value, so anything the source leaves out stays null until its setter
     * is called.
     */
    private String catalogCode; // 类目目录
    private String siteName;    // 站点名字
    /**
     * Read through getTerminalTypeCode, which hides a null here; HeaderInfo carries a field of the
     * same name whose getter does not.
     */
    private String terminalTypeCode;
    private String spuResourceUrl;
    private String onlineShopName;
    private String categoryResourceUrl;
    private String onlineShopCode;
    private String defLanguageCode;
    private String countryCode;
    private String tenantId;
    private String regionResourceUrl; //地址
    private String catalogVersionCode; //类目
    /**
     * Kept apart from currencySymbol; setting one never updates the other.
     */
    private String defCurrencyCode;

    private String cmsDecorationUrl; //代码化编辑页面跳转地址
    private String commentResourceUrl; //评论服务
    private String consultResourceUrl; // 品牌商品详情页咨询ip地址
    private String siteResourceUrl;
    private String pubLovResourceUrl;
    private String multilanguageUrl; //多语言
    private String logoPath;//证件图片
    private String currencySymbol; //币种符号

    public String getConsultResourceUrl() {
        return consultResourceUrl;
    }

    public void setConsultResourceUrl(String consultResourceUrl) {
        this.consultResourceUrl = consultResourceUrl;
    }

    public String getSiteResourceUrl() {
        return siteResourceUrl;
    }

    public void setSiteResourceUrl(String siteResourceUrl) {
        this.siteResourceUrl = siteResourceUrl;
    }

    public String getCommentResourceUrl() {
        return commentResourceUrl;
    }

    public void setCommentResourceUrl(String commentResourceUrl) {
        this.commentResourceUrl = commentResourceUrl;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getMultilanguageUrl() {
        return multilanguageUrl;
    }

    public void setMultilanguageUrl(String multilanguageUrl) {
        this.multilanguageUrl = multilanguageUrl;
    }

    public String getCmsDecorationUrl() {
        return cmsDecorationUrl;
    }

    public void setCmsDecorationUrl(String cmsDecorationUrl) {
        this.cmsDecorationUrl = cmsDecorationUrl;
    }

    public String getPubLovResourceUrl() {
        return pubLovResourceUrl;
    }

    public void setPubLovResourceUrl(String pubLovResourceUrl) {
        this.pubLovResourceUrl = pubLovResourceUrl;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Gives a caller a non-null String every time: a null field yields "", and a set code is
     * returned unchanged.
     */
    public String getTerminalTypeCode() {
        return terminalTypeCode == null ? "" : terminalTypeCode;
    }

    /**
     * Stores the argument as is, null included. Because the getter masks null on read, a caller
     * cannot tell an unset field from one set to "".
     */
    public void setTerminalTypeCode(String terminalTypeCode) {
        this.terminalTypeCode = terminalTypeCode;
    }

    public String getSpuResourceUrl() {
        return spuResourceUrl;
    }

    public void setSpuResourceUrl(String spuResourceUrl) {
        this.spuResourceUrl = spuResourceUrl;
    }

    public String getOnlineShopName() {
        return onlineShopName;
    }

    public void setOnlineShopName(String onlineShopName) {
        this.onlineShopName = onlineShopName;
    }

    public String getCategoryResourceUrl() {
        return categoryResourceUrl;
    }

    public void setCategoryResourceUrl(String categoryResourceUrl) {
        this.categoryResourceUrl = categoryResourceUrl;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getDefLanguageCode() {
        return defLanguageCode;
    }

    public void setDefLanguageCode(String defLanguageCode) {
        this.defLanguageCode = defLanguageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRegionResourceUrl() {
        return regionResourceUrl;
    }

    public void setRegionResourceUrl(String regionResourceUrl) {
        this.regionResourceUrl = regionResourceUrl;
    }

    public String getDefCurrencyCode() {
        return defCurrencyCode;
    }

    public void setDefCurrencyCode(String defCurrencyCode) {
        this.defCurrencyCode = defCurrencyCode;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }
}
