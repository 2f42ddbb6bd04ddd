/*
 * Request object for the WeChat OpenSDK that carries a video user name; checkArgs always returns
 * false and getType returns 0.
 */
package com.zennomex.glzbaselibrary.utils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXOpenVideoChannelReq extends BaseReq {
    public String videoUserName;

    public void setVideoUserName(String videoUserName) {
        this.videoUserName = videoUserName;
    }

    public String getVideoUserName() {
        return videoUserName;
    }

    @Override
    public boolean checkArgs() {
        return false;
    }

    @Override
    public int getType() {
        return 0;
    }
}
