package com.zennomex.baselibrary.rxbus;

import com.zennomex.baselibrary.bean.GlzUserInfo;

/** RxBus event: the user's info was loaded or changed. */
public class GlzUserInfoEvent {

    private final GlzUserInfo userInfo;

    public GlzUserInfoEvent(GlzUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public GlzUserInfo getUserInfo() {
        return userInfo;
    }
}
