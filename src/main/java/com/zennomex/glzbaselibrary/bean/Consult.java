/*
 * Models one consultation: its question text, id and code, the author's nickname and creation
 * date, an optional official reply, and a list of follow-up customer replies. The replies are held
 * in two nested static classes. getCustomerReplyList never returns null, and CustomerReply.getType
 * falls back to the answer-content code when no type was set, so readers can iterate and switch
 * without null checks.
 */
package com.zennomex.glzbaselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 咨询回复内容
 */
public class Consult implements Serializable {
    private String consultCode;
    private List<CustomerReply> customerReplyList;
    private OfficialReply officialReply;
    private String consultContent;
    private String consultId;
    private String creationDate;
    private String nickName;

    public String getConsultCode() {
        return consultCode;
    }

    public void setConsultCode(String consultCode) {
        this.consultCode = consultCode;
    }

    /**
     * A null field yields a new empty ArrayList that is not stored, so items added to it are lost;
     * a non-null field is returned directly, so edits to it change this Consult.
     */
    public List<CustomerReply> getCustomerReplyList() {
        return customerReplyList == null ? new ArrayList<>() : customerReplyList;
    }

    public void setCustomerReplyList(List<CustomerReply> customerReplyList) {
        this.customerReplyList = customerReplyList;
    }

    /**
     * Unlike the reply list, this has no fallback and returns null when no official reply was set.
     */
    public OfficialReply getOfficialReply() {
        return officialReply;
    }

    public void setOfficialReply(OfficialReply officialReply) {
        this.officialReply = officialReply;
    }

    public String getConsultContent() {
        return consultContent;
    }

    public void setConsultContent(String consultContent) {
        this.consultContent = consultContent;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 官方咨询回复内容
     */
    public static class OfficialReply implements Serializable {
        private String officialReplyContent;
        private String officialReplyDate;

        public String getOfficialReplyContent() {
            return officialReplyContent;
        }

        public void setOfficialReplyContent(String officialReplyContent) {
            this.officialReplyContent = officialReplyContent;
        }

        public String getOfficialReplyDate() {
            return officialReplyDate;
        }

        public void setOfficialReplyDate(String officialReplyDate) {
            this.officialReplyDate = officialReplyDate;
        }
    }

    /**
     * 顾客追从回复内容
     */
    public static class CustomerReply implements Serializable {

        /**
         * These are the type codes for a CustomerReply; code 0 is also what getType returns when
         * type is null.
         */
        public static final Integer TYPE_ANSWER_CONTENT = 0;
        public static final Integer TYPE_OFFICIAL_ANSWER_CONTENT = 1;
        public static final Integer TYPE_CANT_ANSWER_TIP = 2;
        private String customerReplyContent;
        private String customerReplyDate;
        private String nickName;
        /**
         * Boxed so that null can mean never set; setType takes an int, which is autoboxed when
         * stored.
         */
        private Integer type;

        public String getCustomerReplyContent() {
            return customerReplyContent;
        }

        public void setCustomerReplyContent(String customerReplyContent) {
            this.customerReplyContent = customerReplyContent;
        }

        public String getCustomerReplyDate() {
            return customerReplyDate;
        }

        public void setCustomerReplyDate(String customerReplyDate) {
            this.customerReplyDate = customerReplyDate;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * For example, a reply created without setType returns 0 here, and after setType(2) it
         * returns 2.
         */
        public int getType() {
            return type == null ? TYPE_ANSWER_CONTENT : type;
        }
    }
}
