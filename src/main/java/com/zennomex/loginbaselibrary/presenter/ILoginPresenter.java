/*
 * Callback contract through which LoginPresenter reports the outcome of fetching a phone number,
 * of logging in, and of a third-party login that is unbound or failed.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;

/**
 * 登录的回调接口
 */
public interface ILoginPresenter {

    /**
     * 获取手机号码的回调
     */
    void onGetMobilePhone(boolean success, String message, String mobilePhone);

    /**
     * 登录回调
     */
    void onLogin(boolean success, String message, String openAccessToken, GlzUserInfo glzUserInfo);

    void onUnBindThirdPart(ThirdPartInfo thirdCustomID, String message);

}
