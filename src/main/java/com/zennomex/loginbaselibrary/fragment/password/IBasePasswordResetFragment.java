/*
 * Reports the reset and a later login as separate outcomes, and each error comes with a numeric
 * code and a message.
 */
package com.zennomex.loginbaselibrary.fragment.password;

import com.zennomex.baselibrary.fragment.IBaseFragment;

/** Callbacks of BasePasswordResetPresenter to a reset-password screen. */
public interface IBasePasswordResetFragment extends IBaseFragment {

    void onResetPasswordSuccess();

    void onLoginSuccess();

    void onLoginError(int code, String message);

    void onError(int code, String message);
}
