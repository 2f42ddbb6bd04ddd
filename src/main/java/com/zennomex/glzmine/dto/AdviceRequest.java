/*
 * Holds a feedback type code and feedback text as a plain request body. Both strings stay null
 * until their setters are called.
 */
package com.zennomex.glzmine.dto;

public class AdviceRequest {

    private String feedbackTypeCode;
    private String feedbackContent;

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
}
