/*
 * Holds one footstep entry, which getType marks as a date row or a goods row by comparison with
 * TYPE_DATE and TYPE_GOODS. The other fields describe a SKU: SPU and SKU codes, name, image URL,
 * shelf status, price, stock flag, score, activity type and shop code. Accessors only store and
 * return values, with no checks.
 */
package com.zennomex.glz.category.bean;

public class Footstep {

    /**
     * Boxed codes for the two row kinds. getType returns int, so comparing it with these constants
     * unboxes them and compares numbers.
     */
    public static final Integer TYPE_DATE = 0;
    public static final Integer TYPE_GOODS = 1;

    private String activityType;
    /**
     * Creation time is kept twice, as creationTime and creationTimestamp, both strings, and
     * nothing here keeps them consistent.
     */
    private String creationTime;
    private String creationTimestamp;
    private String platformSkuCode;
    private String platformSkuImageUrl;
    private String platformSkuName;
    private String platformSkuShelfStatusCode;
    private String platformSpuCode;
    private String score;
    /**
     * An int here, while FavorProduct holds stockFlag as a boolean, so code reading this field
     * must decide which numbers count as in stock.
     */
    private int stockFlag;
    private double unitPrice;
    /**
     * A primitive int, so an entry whose type was never set reads as 0, which equals TYPE_DATE. In
     * Comment, by contrast, an unset type counts as the content kind.
     */
    private int type;
    private String onlineShopCode;

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setCreationTimestamp(String creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public String getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setPlatformSpuCode(String platformSpuCode) {
        this.platformSpuCode = platformSpuCode;
    }

    public String getPlatformSpuCode() {
        return platformSpuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuName(String platformSkuName) {
        this.platformSkuName = platformSkuName;
    }

    public String getPlatformSkuName() {
        return platformSkuName;
    }

    public void setPlatformSkuImageUrl(String platformSkuImageUrl) {
        this.platformSkuImageUrl = platformSkuImageUrl;
    }

    public String getPlatformSkuImageUrl() {
        return platformSkuImageUrl;
    }

    public void setPlatformSkuShelfStatusCode(String platformSkuShelfStatusCode) {
        this.platformSkuShelfStatusCode = platformSkuShelfStatusCode;
    }

    public String getPlatformSkuShelfStatusCode() {
        return platformSkuShelfStatusCode;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setStockFlag(int stockFlag) {
        this.stockFlag = stockFlag;
    }

    public int getStockFlag() {
        return stockFlag;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setOnlineShopCode(String onlineShopCode) {
        this.onlineShopCode = onlineShopCode;
    }

    public String getOnlineShopCode() {
        return onlineShopCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
