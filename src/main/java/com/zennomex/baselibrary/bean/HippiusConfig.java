/*
 * Holds the template type and an ordered list of tab functions, and answers two lookups over that
 * list by position. getPageIndex finds a tab by its page code, and getFunctionHomePageIndex picks
 * the starting tab. Both scan from index 0, return the first match and treat a null list as empty.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

/**
 * The app configuration (SPConfig/asset "hippius_config_new"): login template and the tab
 * functions.
 */
public class HippiusConfig {

    private String templateType;
    private ArrayList<Function> functions;

    public String getTemplateType() {
        return templateType;
    }

    public ArrayList<Function> getFunctions() {
        return functions;
    }

    /** Index of the function with that pageCode, or -1. */
    public int getPageIndex(String pageCode) {
        // A null pageCode returns -1 rather than matching a function whose pageCode is also null.
        // With codes [a, b, a] and pageCode a, the result is 0.
        if (functions != null && pageCode != null) {
            for (int i = 0; i < functions.size(); i++) {
                if (pageCode.equals(functions.get(i).getPageCode())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Index of the first function marked isHomePage = 1, else 0. */
    public int getFunctionHomePageIndex() {
        // Falls back to 0, not -1, so a non-empty list always yields a usable index. With no
        // functions the 0 still comes back and is out of range.
        if (functions != null) {
            for (int i = 0; i < functions.size(); i++) {
                if (functions.get(i).isHomePage == 1) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** A tab of the home screen. */
    public static class Function {

        private String pageCode;
        private String functionName;
        private String pageType;
        private int isPopPage;
        /**
         * Only the value 1 marks a home tab. Any other value, including the default 0, does not.
         */
        private int isHomePage;
        private Extra extra;

        public String getPageCode() {
            return pageCode;
        }

        public void setPageCode(String pageCode) {
            this.pageCode = pageCode;
        }

        public String getFunctionName() {
            return functionName;
        }

        public String getPageType() {
            return pageType;
        }

        public int getIsPopPage() {
            return isPopPage;
        }

        public Extra getExtra() {
            return extra;
        }
    }

    /** Where a tab's page comes from. */
    public static class Extra {

        private String routePath;
        private String flutterRoute;

        public String getRoutePath() {
            return routePath;
        }

        public String getFlutterRoute() {
            return flutterRoute;
        }
    }
}
