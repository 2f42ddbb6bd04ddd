/*
 * Callbacks come in success and error pairs: one pair for fetching the captcha and one for
 * checking the code the user typed.
 */
package com.zennomex.loginbaselibrary.fragment.password;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/** Callbacks of BasePasswordFindPresenter to a find-password screen. */
public interface IBaseFindPasswordFragment extends IBaseFragment {

    void onGetCaptchaSuccess(Captcha captcha);

    /**
     * An error carries a numeric code and a separate string captchaCode beside the message.
     */
    void onGetCaptchaError(int code, String captchaCode, String message);

    void onCheckCaptchaSuccess(String lastCheckKey);

    void onCheckCaptchaError(int code, String message);
}
