/*
 * Pairs an activity code with a platform SKU code, set through either the constructor or the
 * setters.
 */
package com.zennomex.glz.category.dto;

public class DetailGroupRequest {
    /**
     * Leaves both codes null, for code that fills them through the setters.
     */
    public DetailGroupRequest() {
    }

    public DetailGroupRequest(String activityCode, String platformSkuCode) {
        this.activityCode = activityCode;
        this.platformSkuCode = platformSkuCode;
    }

    private String activityCode;
    private String platformSkuCode;

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }
}
