/*
 * Extends MineComponent with a user info object and a set of setting type constants.
 */
package com.zennomex.glzmine.bean;

import com.zennomex.baselibrary.bean.GlzUserInfo;

public class SettingComponent extends MineComponent {
    private GlzUserInfo userInfo;

    /**
     * Each constant is offset from TYPE_SETTING_USER_INFO, giving 2, 3, 4, 5 and 6 in order, so
     * changing the base shifts all five together.
     */
    public static class SettingType {
        public static final Integer TYPE_SETTING_USER_INFO = 2;
        public static final Integer TYPE_SETTING_GENERAL = TYPE_SETTING_USER_INFO + 1;
        public static final Integer TYPE_SETTING_LOGOUT = TYPE_SETTING_USER_INFO + 2;
        public static final Integer TYPE_SETTING_DIVIDER = TYPE_SETTING_USER_INFO + 3;
        public static final Integer TYPE_SETTING_URL = TYPE_SETTING_USER_INFO + 4;
    }

    public GlzUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GlzUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
