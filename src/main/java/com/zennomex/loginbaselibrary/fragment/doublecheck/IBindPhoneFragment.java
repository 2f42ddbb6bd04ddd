package com.zennomex.loginbaselibrary.fragment.doublecheck;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/** Callbacks of BindPhoneFragPresenter to the bind-phone step of the second check. */
public interface IBindPhoneFragment extends IBaseFragment {

    void onGetCaptcha(boolean success, String errorCode, Captcha captcha, String message);

    void onBindPhone(boolean success, String message);
}
