/*
 * Callbacks for the account-binding screen. Loading the user's bindings, binding and unbinding
 * report a success flag and a message; unbinding a logged-in third-party account passes its
 * ThirdPartInfo and a message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.glzmine.bean.UserBindInfo;
import com.zennomex.glzmine.dto.BindResponse;

import java.util.List;

public interface IAccountAssociationActivity extends IBaseActivity {

    void onGetUserBindInfo(boolean success, String msg, List<UserBindInfo> userBindInfos);

    void onUserBind(boolean success, String msg, BindResponse userBindResult);

    void onUserUnBind(boolean success, String msg);

    /**
     * 用户针对第三方已登录账号解绑
     *
     * @param msg
     */
    void onUnBindThirdPart(ThirdPartInfo thirdPartInfo, String msg);
}
