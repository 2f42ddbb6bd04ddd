/*
 * Holds a flattened view of one comment: a single reply kept as plain content and date strings
 * instead of nested objects, media as bare URL strings, and specs as a list of strings. It
 * inherits from Response, so the same object also carries whatever that base class defines. Every
 * field is a reference that starts as null; the accessors only store and return it.
 */
package com.zennomex.glz.category.bean;

import com.zennomex.baselibrary.dto.Response;

import java.util.List;

public class CommentData extends Response {

    private String avatar;
    private String commentCode;
    private String platformProductCode;
    private String nickName;
    private String commentContent;
    private String averageCommentScore;
    private String commentDate;
    /**
     * There is room for one reply only, unlike Comment, whose subComment holds a list.
     */
    private String subCommentContent;
    private String subCommentDate;
    /**
     * Bare URLs, without the type code that Comment.Media keeps. The getter returns the stored
     * list, not a copy.
     */
    private List<String> mediaUrls;
    /**
     * A list here, whereas Comment keeps specs as one string, so the value cannot move between the
     * two classes without conversion.
     */
    private List<String> specs;
    private String shopRepeat;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCommentCode() {
        return commentCode;
    }

    public void setCommentCode(String commentCode) {
        this.commentCode = commentCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getAverageCommentScore() {
        return averageCommentScore;
    }

    public void setAverageCommentScore(String averageCommentScore) {
        this.averageCommentScore = averageCommentScore;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getSubCommentContent() {
        return subCommentContent;
    }

    public void setSubCommentContent(String subCommentContent) {
        this.subCommentContent = subCommentContent;
    }

    public String getSubCommentDate() {
        return subCommentDate;
    }

    public void setSubCommentDate(String subCommentDate) {
        this.subCommentDate = subCommentDate;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public List<String> getSpecs() {
        return specs;
    }

    public void setSpecs(List<String> specs) {
        this.specs = specs;
    }

    public String getShopRepeat() {
        return shopRepeat;
    }

    public void setShopRepeat(String shopRepeat) {
        this.shopRepeat = shopRepeat;
    }
}
