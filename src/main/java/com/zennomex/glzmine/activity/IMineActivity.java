/*
 * Callbacks for the avatar upload and the user info update, carrying a success flag and the result
 * but no message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.glzmine.bean.AvatarUpdateInfo;

public interface IMineActivity extends IBaseActivity {

    void onUpdateAvatar(boolean success, AvatarUpdateInfo avatarUpdateInfo);

    void onUpdateUserInfo(boolean success, GlzUserInfo userInfo);

}
