/*
 * Read-only row of a conversation list: shop name, content, logo and a long time value. This class
 * has getters only, no setters.
 */
package com.zennomex.glzmine.bean;

/**
 * 客服会话列表的一条消息
 */
public class CallMessageInfo {
    private String shopName;
    private String content;
    private String logo;
    private long time;

    public String getShopName() {
        return shopName;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public long getTime() {
        return time;
    }
}
