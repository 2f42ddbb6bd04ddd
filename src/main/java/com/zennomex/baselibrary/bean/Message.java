/*
 * Holds a message's forward, share, expiry, display type and preview settings together with two
 * lists of parts. Rich text parts carry a page address and a title, and link parts carry a
 * redirect address and a title. The nested part types are Serializable, so the whole message
 * serializes as one object graph.
 */
package com.zennomex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** A pushed message opened in the web page. */
public class Message implements Serializable {

    private String forward;
    private String shareTo;
    /**
     * A String, so nothing here parses it or decides whether the message has expired.
     */
    private String expire;
    /**
     * An int that no setter checks, and it defaults to 0 when never set.
     */
    private int UIType;
    private boolean preview;
    /**
     * Either list stays null until set, since nothing here creates an empty list.
     */
    private ArrayList<RichTextMsg> rtMsgs;
    private ArrayList<UrlMsg> urlMsgs;

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getUIType() {
        return UIType;
    }

    public void setUIType(int UIType) {
        this.UIType = UIType;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public ArrayList<RichTextMsg> getRtMsgs() {
        return rtMsgs;
    }

    public void setRtMsgs(ArrayList<RichTextMsg> rtMsgs) {
        this.rtMsgs = rtMsgs;
    }

    public ArrayList<UrlMsg> getUrlMsgs() {
        return urlMsgs;
    }

    public void setUrlMsgs(ArrayList<UrlMsg> urlMsgs) {
        this.urlMsgs = urlMsgs;
    }

    public static class RichTextMsg implements Serializable {

        private String rtMsgUrl;
        private String title;

        public String getRtMsgUrl() {
            return rtMsgUrl;
        }

        public void setRtMsgUrl(String rtMsgUrl) {
            this.rtMsgUrl = rtMsgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public static class UrlMsg implements Serializable {

        /**
         * Java serialization records this exact field name, so renaming it would stop previously
         * serialized data from filling the field.
         */
        private String redirectUrll;
        private String title;

        public String getRedirectUrll() {
            return redirectUrll;
        }

        public void setRedirectUrll(String redirectUrll) {
            this.redirectUrll = redirectUrll;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
