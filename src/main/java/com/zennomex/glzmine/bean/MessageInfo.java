/*
 * Mutable record of one message: id, subject, content, read flag, category code and creation date.
 * It also carries a nested Args object holding media, target, red-packet name and amount strings.
 * Everything is reached through plain getters and setters.
 */
package com.zennomex.glzmine.bean;

public class MessageInfo {
    /**
     * messageId : 0
     * subject : 注册成功
     * content : 注册成功
     * readFlag : 1 已读
     * messageCategoryCode : AUTO
     * args:{
     * 	mediaUrl:''//图片的url
     *
     * 	}
     */

    private int messageId;
    private String subject;
    private String content;
    /**
     * An int flag with no values defined or checked here, and it reads 0 until set.
     */
    private int readFlag;
    private String messageCategoryCode;
    /**
     * Null until setArgs runs, so calling getArgs().getMediaUrl() on a fresh bean throws
     * NullPointerException.
     */
    private Args args;
    /**
     * Raw text, never parsed here.
     */
    private String creationDate;

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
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

    public void setArgs(Args args) {
        this.args = args;
    }

    public Args getArgs() {
        return args;
    }

    /**
     * Args is an inner class, not a static one, so each instance is tied to an enclosing
     * MessageInfo. Outside code must write message.new Args() rather than new MessageInfo.Args().
     */
    public class Args{
        private String mediaUrl;
        private String targetUrl;
        //领取成功 , 领取失败
        private String redPacketName;
        /**
         * A String here, whereas IntegralHistory and IntegralRule hold packetAmount as an int, so
         * moving the value across needs parsing.
         */
        private String packetAmount;

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public void setRedPacketName(String redPacketName) {
            this.redPacketName = redPacketName;
        }

        public String getRedPacketName() {
            return redPacketName;
        }

        public void setPacketAmount(String packetAmount) {
            this.packetAmount = packetAmount;
        }

        public String getPacketAmount() {
            return packetAmount;
        }
    }
}
