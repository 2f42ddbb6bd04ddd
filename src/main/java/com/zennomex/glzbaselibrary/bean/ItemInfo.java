/*
 * A plain Serializable holder with one string per property and a getter/setter pair for each; it
 * adds no checks, so null, empty or malformed values pass through untouched.
 */
package com.zennomex.glzbaselibrary.bean;

import java.io.Serializable;

/**
 * Description :CMS 组件中的一项（图片、标题、跳转链接、生效时间）
 */
public class ItemInfo implements Serializable {
    private String url;
    private String title;
    private String link;
    /**
     * componentActiveTimeFrom and componentActiveTimeTo stay as text in whatever format the source
     * sends; this class parses neither, so any visibility check must convert both before comparing
     * them with the current time.
     */
    private String componentActiveTimeFrom;
    private String componentActiveTimeTo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getComponentActiveTimeFrom() {
        return componentActiveTimeFrom;
    }

    public void setComponentActiveTimeFrom(String componentActiveTimeFrom) {
        this.componentActiveTimeFrom = componentActiveTimeFrom;
    }

    public String getComponentActiveTimeTo() {
        return componentActiveTimeTo;
    }

    public void setComponentActiveTimeTo(String componentActiveTimeTo) {
        this.componentActiveTimeTo = componentActiveTimeTo;
    }
}
