/*
 * Reports the steps separately: registration, the arrival of an access token, then login. Errors
 * carry a numeric code and a message.
 */
package com.zennomex.loginbaselibrary.fragment.register;

import com.zennomex.baselibrary.dto.RegisterResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/** Callbacks of BasePasswordSetPresenter to the set-password step of registration. */
public interface IBasePasswordSetFragment extends IBaseFragment {

    void onRegisterSuccess(RegisterResponse registerResponse);

    /**
     * Carries no token, only the signal that one arrived.
     */
    void onAccessToken();

    void onLoginSuccess();

    void onLoginError(int code, String message);

    void onError(int code, String message);
}
