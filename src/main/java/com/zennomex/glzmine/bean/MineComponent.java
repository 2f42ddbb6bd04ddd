/*
 * Models one item of the mine page: an int type and, for entrance items, a MineEntrance with a
 * route name and type, a resource id, a page route, a login flag, extra params and a badge count.
 * Both classes are Serializable, so they can travel in a Bundle or Intent, and the values in
 * params must then be serializable too.
 */
package com.zennomex.glzmine.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 我的页面的组件：类型加一个入口（入口来自 assets 下的 json 配置）
 */
public class MineComponent implements Serializable {

    /**
     * Integer type codes compared against the int type; 0, 1 and 7 are the ones defined here.
     */
    public static class MineType {
        public static final Integer TYPE_TITLE = 0;
        public static final Integer TYPE_ENTRANCE = 1;
        public static final Integer TYPE_ENTRANCE_URL = 7;
    }

    private int type;
    private MineEntrance mineEntrance;

    /**
     * Leaves type at 0, which equals TYPE_TITLE, and mineEntrance null.
     */
    public MineComponent() {
    }

    /**
     * Sets only the type; mineEntrance stays null until setMineEntrance is called.
     */
    public MineComponent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MineEntrance getMineEntrance() {
        return mineEntrance;
    }

    public void setMineEntrance(MineEntrance mineEntrance) {
        this.mineEntrance = mineEntrance;
    }

    public static class MineEntrance implements Serializable {
        private String routeName;
        private int routeType;
        private String routeResId;
        private String pageRoute;
        private boolean needLogin;
        /**
         * Extra route parameters as raw Objects; a caller casts each value to the type it expects.
         */
        private Map<String, Object> params;
        /**
         * The only entrance field with a setter, so the badge count can change after the entrance
         * is loaded.
         */
        private int badgeQuantity;

        public String getRouteName() {
            return routeName;
        }

        public int getRouteType() {
            return routeType;
        }

        public String getRouteResId() {
            return routeResId;
        }

        public String getPageRoute() {
            return pageRoute;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public int getBadgeQuantity() {
            return badgeQuantity;
        }

        public void setBadgeQuantity(int badgeQuantity) {
            this.badgeQuantity = badgeQuantity;
        }
    }
}
