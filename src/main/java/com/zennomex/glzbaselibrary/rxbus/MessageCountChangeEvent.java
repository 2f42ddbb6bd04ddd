/*
 * Wraps one MessageCount value, set by the constructor and read or replaced through the getter and
 * setter, so the count travels as one object.
 */
package com.zennomex.glzbaselibrary.rxbus;

import com.zennomex.glzbaselibrary.bean.MessageCount;

public class MessageCountChangeEvent {

    private MessageCount messageCount;

    public MessageCountChangeEvent(MessageCount messageCount) {
        this.messageCount = messageCount;
    }

    public MessageCount getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(MessageCount messageCount) {
        this.messageCount = messageCount;
    }
}
