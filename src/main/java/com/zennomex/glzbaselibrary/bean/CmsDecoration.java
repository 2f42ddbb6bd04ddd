/*
 * Stores a decorated page as a path, its content and a list of archived pages, all through getters
 * and setters with no logic; this class never chooses between content and an archived page, and
 * every field is null until set.
 */
package com.zennomex.glzbaselibrary.bean;

import java.util.List;

/**
 * Description :CMS 装修页面：path 对应的页面编码 content，以及按时间生效的归档页面
 */
public class CmsDecoration {
    private String path;
    private String content;
    /**
     * May be null or empty when no archived page was given; callers should check before iterating.
     */
    private List<archivePageInfo> archivePages;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<archivePageInfo> getArchivePages() {
        return archivePages;
    }

    public void setArchivePages(List<archivePageInfo> archivePages) {
        this.archivePages = archivePages;
    }

    /**
     * Each archived entry has its own content and a startTime/endTime window kept as strings;
     * nothing here parses those bounds or compares them with the clock.
     */
    public static class archivePageInfo {
        private String content;
        private String startTime;
        private String endTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
