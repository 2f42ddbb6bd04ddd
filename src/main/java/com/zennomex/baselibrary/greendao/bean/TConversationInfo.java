/*
 * greenDAO entity that pairs a conversation id with a title, under an auto-incremented Long key
 * separate from that id.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A cached conversation. */
@Entity
public class TConversationInfo {

    /**
     * Stays null until inserted, then holds the row id the database assigned; conversationId is a
     * separate column with no constraint.
     */
    @Id(autoincrement = true)
    private Long id;
    private String conversationId;
    private String title;

    public TConversationInfo(Long id, String conversationId, String title) {
        this.id = id;
        this.conversationId = conversationId;
        this.title = title;
    }

    /**
     * Empty constructor for filling through the setters.
     */
    public TConversationInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
