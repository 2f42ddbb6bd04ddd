/*
 * Holds the data of one comment: its text, scores, status and audit strings, order and SKU codes,
 * author details, attached media and replies. The same class can also stand for a row that carries
 * a CommentQuantity. getType, checked against the two type constants, tells the kinds apart, and
 * an unset type reads as a content row. Replies nest as further Comment objects, so a comment
 * forms a tree. The nested Media class moves its two strings through an Android Parcel in a fixed
 * order and is also Serializable.
 */
package com.zennomex.glz.category.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null and is filled only through setters, so callers must allow for null
 * from any getter except getType.
 */
public class Comment {

    /**
     * Boxed codes for the two row kinds that getType reports. Because getType returns int, a check
     * such as getType() == TYPE_COMMENT_QUANTITY unboxes the constant and compares numbers, not
     * references.
     */
    public static final Integer TYPE_COMMENT_QUANTITY = 0;
    public static final Integer TYPE_COMMENT_CONTENT = 1;

    /**
     * Flags, codes and dates are kept as raw strings and nothing in this class parses them, so
     * their formats depend entirely on whoever sets them.
     */
    private String activeFlag;
    /**
     * Scores are strings too, so a caller needing a number must parse them (for example
     * Float.parseFloat("4.5") gives 4.5) and handle null or malformed text itself.
     */
    private String averageCommentScore;
    private String catalogVersionCode;
    private String commentContent;
    private String commentId;
    private String commentStatusCode;
    private String commentTypeCode;
    private String createdBy;
    private String creationDate;
    private String displayStatus;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    private String describeScore;
    private String levelPath;
    private String logisticsScore;
    /**
     * Attachments for this comment, each a Media pair of type code and URL; the list is null when
     * never set.
     */
    private List<Comment.Media> medias;
    private String nickName;
    private String objectVersionNumber;
    private String parentId;
    private String platformOrderCode;
    private String platformOrderEntryCode;
    private String platformProductCode;
    private String platformSkuCode;
    private String platformSkuTitle;
    private String replyFlag;
    private String serviceScore;
    private String specs;
    /**
     * Replies are typed as Comment, so each reply can hold its own subComment list and the nesting
     * has no fixed depth.
     */
    private List<Comment> subComment;
    private String tenantId;
    private String userId;
    private String userMediaUrl;
    private String commentDate;
    /**
     * Count object for a quantity row; it stays null unless set, and nothing here ties it to the
     * value of type.
     */
    private CommentQuantity commentQuantity;
    /**
     * Boxed so that "never set" (null) can be told apart from 0; getType maps null to
     * TYPE_COMMENT_CONTENT.
     */
    private Integer type;

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getAverageCommentScore() {
        return averageCommentScore;
    }

    public void setAverageCommentScore(String averageCommentScore) {
        this.averageCommentScore = averageCommentScore;
    }

    public String getCatalogVersionCode() {
        return catalogVersionCode;
    }

    public void setCatalogVersionCode(String catalogVersionCode) {
        this.catalogVersionCode = catalogVersionCode;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentStatusCode() {
        return commentStatusCode;
    }

    public void setCommentStatusCode(String commentStatusCode) {
        this.commentStatusCode = commentStatusCode;
    }

    public String getCommentTypeCode() {
        return commentTypeCode;
    }

    public void setCommentTypeCode(String commentTypeCode) {
        this.commentTypeCode = commentTypeCode;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getDescribeScore() {
        return describeScore;
    }

    public void setDescribeScore(String describeScore) {
        this.describeScore = describeScore;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public void setLevelPath(String levelPath) {
        this.levelPath = levelPath;
    }

    public String getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(String logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this
     * Comment.
     */
    public List<Comment.Media> getMedias() {
        return medias;
    }

    public void setMedias(List<Comment.Media> medias) {
        this.medias = medias;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public String getPlatformOrderEntryCode() {
        return platformOrderEntryCode;
    }

    public void setPlatformOrderEntryCode(String platformOrderEntryCode) {
        this.platformOrderEntryCode = platformOrderEntryCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }

    public String getPlatformSkuTitle() {
        return platformSkuTitle;
    }

    public void setPlatformSkuTitle(String platformSkuTitle) {
        this.platformSkuTitle = platformSkuTitle;
    }

    public String getReplyFlag() {
        return replyFlag;
    }

    public void setReplyFlag(String replyFlag) {
        this.replyFlag = replyFlag;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    /**
     * Like getMedias, hands back the live list, which is null when no replies were set.
     */
    public List<Comment> getSubComment() {
        return subComment;
    }

    public void setSubComment(List<Comment> subComment) {
        this.subComment = subComment;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMediaUrl() {
        return userMediaUrl;
    }

    public void setUserMediaUrl(String userMediaUrl) {
        this.userMediaUrl = userMediaUrl;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public CommentQuantity getCommentQuantity() {
        return commentQuantity;
    }

    public void setCommentQuantity(CommentQuantity commentQuantity) {
        this.commentQuantity = commentQuantity;
    }

    /**
     * Returns the set type or, when none was set, 1 (TYPE_COMMENT_CONTENT). For example, new
     * Comment().getType() gives 1, while after setType(0) it gives 0.
     */
    public int getType() {
        return type == null ? TYPE_COMMENT_CONTENT : type;
    }

    /**
     * Takes a primitive, so once called the field can no longer be null. Any int is accepted,
     * including values other than the two constants.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Attached media item that can travel between Android components as a Parcelable or be stored
     * as a Serializable.
     */
    public static class Media implements Serializable, Parcelable {

        private String mediaTypeCode;
        private String mediaUrl;

        /**
         * Reads the two strings in the same order writeToParcel writes them; swapping either side
         * would put the URL into mediaTypeCode and the code into mediaUrl. It is the only
         * constructor declared, so no no-argument constructor exists.
         */
        protected Media(Parcel in) {
            mediaTypeCode = in.readString();
            mediaUrl = in.readString();
        }

        /**
         * Android's Parcelable contract requires a static field with exactly this name to rebuild
         * Media objects read back from a Parcel.
         */
        public static final Creator<Media> CREATOR = new Creator<Media>() {
            @Override
            public Media createFromParcel(Parcel in) {
                return new Media(in);
            }

            @Override
            public Media[] newArray(int size) {
                // Allocates an array of the requested size for reading Media arrays from a Parcel.
                return new Media[size];
            }
        };

        public String getMediaTypeCode() {
            return mediaTypeCode;
        }

        public void setMediaTypeCode(String mediaTypeCode) {
            this.mediaTypeCode = mediaTypeCode;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors, only the two strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: type code
            // first, then URL. writeString accepts null, so unset fields round-trip as null.
            dest.writeString(mediaTypeCode);
            dest.writeString(mediaUrl);
        }
    }
}
