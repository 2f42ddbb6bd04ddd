/*
 * Options bean holding a list of TabDetail entries, each with a title, subtitle, recommendCode and
 * tenantId as strings, read through getters only.
 */
package com.zennomex.glzhome.bean;

import java.util.List;

/**
 * Options of a "Tab" component: the recommend feeds shown as tabs.
 */
public class TabInfo {
    /**
     * Stays null unless filled, so a reader must check before iterating the tabs.
     */
    private List<TabDetail> tabList;

    public List<TabDetail> getTabList() {
        return tabList;
    }

    public static class TabDetail {
        private String title;
        private String subTitle;
        private String recommendCode;
        private String tenantId;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public String getTenantId() {
            return tenantId;
        }
    }
}
