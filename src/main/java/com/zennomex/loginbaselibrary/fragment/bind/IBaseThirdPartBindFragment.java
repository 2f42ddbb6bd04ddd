/*
 * View contract for the third-party bind screen: the login-view callbacks plus one result callback
 * for the register-and-bind request.
 */
package com.zennomex.loginbaselibrary.fragment.bind;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;

/**
 * <pre>
 *     desc   : IBase第三方绑定界面View
 * </pre>
 */
public interface IBaseThirdPartBindFragment extends IBaseLoginFragment {


    /**
     * Receives the success flag, a message and the user info produced by the request.
     */
    void onRegisterBindSuccess(boolean isSuccess, String message, GlzUserInfo registerInfo) ;


}
