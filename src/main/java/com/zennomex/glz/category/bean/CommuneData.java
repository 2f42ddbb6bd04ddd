/*
 * Holds one answer's author nickname, publish time and text as plain strings, each with a getter
 * and setter; publishTime stays as text, so any sorting or date formatting must parse it first,
 * and every field is null until set.
 */
package com.zennomex.glz.category.bean;

/**
 * One answer in a question's answer list.
 */
public class CommuneData {

    private String nickName;
    private String publishTime;
    private String answerContent;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }
}
