/*
 * Extends the shared Response type with the fields of one feedback record: a token string, ids, a
 * type code and text, a version number and a tenant id. The type code and text reuse the
 * feedbackTypeCode and feedbackContent field names of AdviceRequest.
 */
package com.zennomex.glzmine.dto;

import com.zennomex.baselibrary.dto.Response;

public class AdviceResponse extends Response {

    /**
     * The leading underscore in the name makes its accessors get_token and set_token rather than
     * getToken.
     */
    private String _token;
    /**
     * The int ids and counters below read 0 when never set, so a zero id cannot be told apart from
     * one that is missing.
     */
    private int feedbackId;
    private int userId;
    private String feedbackTypeCode;
    private String feedbackContent;
    private int objectVersionNumber;
    private int tenantId;

    public int getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(int objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFeedbackTypeCode() {
        return feedbackTypeCode;
    }

    public void setFeedbackTypeCode(String feedbackTypeCode) {
        this.feedbackTypeCode = feedbackTypeCode;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
