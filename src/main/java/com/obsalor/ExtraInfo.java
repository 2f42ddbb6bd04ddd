/*
 * Holds the extras of a push notification, which Gson fills from JSON by field name and the push
 * receiver reads to choose a screen. The two refund codes read back as empty strings when unset,
 * while pointValue and url return whatever was stored, including null.
 */
package com.obsalor;

/**
 * 附加参数
 */
public class ExtraInfo {

    private String refundTypeCode;
    private String platformRefundCode;
    private String pointValue;

    private String url;

    public void setRefundTypeCode(String refundTypeCode) {
        this.refundTypeCode = refundTypeCode;
    }

    public String getRefundTypeCode() {
        // Null becomes "" so that putting this into the receiver's JSONObject keeps the key rather
        // than dropping it.
        return refundTypeCode == null ? "" : refundTypeCode;
    }

    public void setPlatformRefundCode(String platformRefundCode) {
        this.platformRefundCode = platformRefundCode;
    }

    public String getPlatformRefundCode() {
        return platformRefundCode == null ? "" : platformRefundCode;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public String getUrl() {
        // Null when the extras JSON has no url key.
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
