/*
 * Adds an unread total to the fields of Response; the count is an int that reads 0 when never set,
 * so 0 also stands for a missing value.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

import java.io.Serializable;

/**
 * Description :消息中心未读数
 */
public class MessageCount extends Response implements Serializable {
    private int totalUnreadMessageCount;

    public int getTotalUnreadMessageCount() {
        return totalUnreadMessageCount;
    }

    public void setTotalUnreadMessageCount(int totalUnreadMessageCount) {
        this.totalUnreadMessageCount = totalUnreadMessageCount;
    }
}
