/*
 * Callback contract that the custom-layout presenter reports into: each method carries a success
 * flag, a message and, in most cases, a result payload. GlzHomeCustomFragment implements it,
 * acting on the layout, employee-existence and bind results and leaving the others empty.
 */
package com.zennomex.glzhome.activity;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.TabResponse;

import org.json.JSONObject;

import retrofit2.http.OPTIONS;

public interface ICustomFragment extends IBaseFragment {

    void getLayoutinfo(boolean isSuccess, String msg, CustomLayoutInfo customLayoutInfo);
    void getTabDetailInfo(boolean isSuccess, String msg,TabResponse tabDetail);
    void getMediaInfo(boolean isSuccess, String msg,JSONObject mediaInfo);
    @OPTIONS
    void getUserInfo(boolean isSuccess, String msg, GlzUserInfo user);
    /**
     * A GlzEmployeeLoginExist value of 0 on the user is what makes the fragment show the employee
     * info dialog.
     */
    void getEmployeeExit(boolean isSuccess, String msg, GlzUserInfo user);
    void bindEmployee(boolean isSuccess, String msg,Object result);
    void newBindEmployee(boolean isSuccess, String msg);
    void unBindEmployee(boolean isSuccess, String msg, Object result);
    @OPTIONS
    void getRedPacket(boolean isSuccess, String msg, RedPacketInfo result);

}
