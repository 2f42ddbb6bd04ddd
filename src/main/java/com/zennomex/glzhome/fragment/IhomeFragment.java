/*
 * Callbacks a home-screen fragment implements to receive results from its data requests. Each one
 * takes a success flag, a message and a response: typed beans for most results, and a raw
 * JSONObject for media info. It extends IBaseFragment, so an implementer also meets that base
 * contract.
 */
package com.zennomex.glzhome.fragment;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.TabResponse;

import org.json.JSONObject;

public interface IhomeFragment extends IBaseFragment {
    /**
     * The interface sets no rule on whether response may be null when isSuccess is false.
     * Implementers should check the flag before reading the response.
     */
    void getTabDetailInfo(boolean isSuccess, String msg, TabResponse response);

    void getLayoutinfo(boolean isSuccess, String msg, CustomLayoutInfo response);

    void getSiteInfo(boolean isSuccess, String msg, SiteInfo response);

    void getMessageCount(boolean isSuccess, String msg, MessageCount response);

    void getRedPacket(boolean isSuccess, String msg, RedPacketInfo response);

    void onCheckAppUpdate(boolean isSuccess, String msg, AppUpdateResponse response);

    /**
     * Unlike the others, this result arrives as an untyped JSONObject, so the implementer reads
     * its keys directly.
     */
    void getMediaInfo(boolean isSuccess, String msg, JSONObject response);

    void getUserInfo(boolean isSuccess, String msg, GlzUserInfo response);

}
