/*
 * Holds one message entry: creation time, numeric code, subject, content, a read flag, and
 * category and subcategory codes. Unlike AdviceResponse, it does not extend Response, so it
 * inherits none of Response's fields. Every accessor only stores or returns its field.
 */
package com.zennomex.glzmine.dto;

public class CheckMessageResponse {
    /**
     * 创建时间
     */
    private String creationTime;

    /**
     * 消息编号
     */
    private int messageCode;

    /**
     * 主题
     */
    private String subject;

    /**
     * 内容
     */
    private String content;

    /**
     * 是否已读
     */
    private int readFlag;

    /**
     * 消息类型代码
     */
    private String messageCategoryCode;

    /**
     * 消息子类型代码
     */
    private String messageSubcategoryCode;


    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Creation time is kept as raw text, and no parsing or format check happens here.
     */
    public String getCreationTime() {
        return creationTime;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The read flag is an int, not a boolean, so any integer can be stored. It reads 0 until set,
     * which is the same value an explicit 0 gives.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setMessageCategoryCode(String messageCategoryCode) {
        this.messageCategoryCode = messageCategoryCode;
    }

    public String getMessageCategoryCode() {
        return messageCategoryCode;
    }

    public void setMessageSubcategoryCode(String messageSubcategoryCode) {
        this.messageSubcategoryCode = messageSubcategoryCode;
    }

    public String getMessageSubcategoryCode() {
        return messageSubcategoryCode;
    }
}
