/*
 * Callbacks come in success and error pairs: one for fetching the captcha and one for checking the
 * code the user typed.
 */
package com.zennomex.loginbaselibrary.fragment.register;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/** Callbacks of BaseRegisterPresenter to a registration screen. */
public interface IBaseRegisterFragment extends IBaseFragment {

    void onGetCaptchaSuccess(Captcha captcha);

    void onGetCaptchaError(int code, String captchaCode, String message);

    void onCheckCaptchaSuccess(String lastCheckKey);

    void onCheckCaptchaError(int code, String message);
}
