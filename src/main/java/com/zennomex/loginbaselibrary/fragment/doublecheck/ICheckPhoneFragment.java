package com.zennomex.loginbaselibrary.fragment.doublecheck;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.CaptchaCheckResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/** Callbacks of CheckPhoneFragPresenter to the check-phone step of the second check. */
public interface ICheckPhoneFragment extends IBaseFragment {

    void onGetCaptcha(boolean success, String errorCode, Captcha captcha, String message);

    void onCheckSmsCaptcha(boolean success, CaptchaCheckResponse response, String message);
}
