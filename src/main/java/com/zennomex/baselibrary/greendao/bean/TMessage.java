/*
 * greenDAO entity that holds a message id and its content string, under an auto-incremented Long
 * key distinct from messageId.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A cached message. */
@Entity
public class TMessage {

    @Id(autoincrement = true)
    private Long id;
    /**
     * A plain column, not the key; duplicates are not rejected here.
     */
    private String messageId;
    private String content;

    /**
     * Pass null for id when building a new message so the database assigns one on insert.
     */
    public TMessage(Long id, String messageId, String content) {
        this.id = id;
        this.messageId = messageId;
        this.content = content;
    }

    public TMessage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
