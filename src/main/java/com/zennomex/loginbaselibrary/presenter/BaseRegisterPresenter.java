/*
 * Presenter for captcha-based registration screens. It holds an ApiService from the shared
 * RetrofitClient and turns captcha-request and captcha-check results into calls on the attached
 * IBaseRegisterFragment. Each success handler branches on the response's failed flag. Each error
 * handler turns the Throwable into a numeric code and a message through getError.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.CaptchaCheckResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.register.IBaseRegisterFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

public class BaseRegisterPresenter extends BasePresenter<IBaseRegisterFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getPhoneCaptcha(String mobile, String type, String ticket, String randStr, String captcha) {

    }

    public void checkCaptcha(String phoneNumber, String captcha) {

    }

    public void getEmailCaptcha(String email) {

    }

    private void onGetCaptchaSuccess(Captcha captcha) {
        // A failed answer goes to the error callback with a fixed code of 0, plus the server's own
        // code and message.
        if (!captcha.isFailed()) {
            getView().onGetCaptchaSuccess(captcha);
        } else {
            getView().onGetCaptchaError(0, captcha.getCode(), captcha.getMessage());
        }
    }

    private void onGetCaptchaError(Throwable throwable) {
        String[] error = getError(throwable);
        // getError's first entry must parse as an int, or Integer.valueOf throws. A thrown error
        // has no server code, so null takes that slot.
        getView().onGetCaptchaError(Integer.valueOf(error[0]), null, error[1]);
    }

    private void onCheckCaptchaSuccess(CaptchaCheckResponse captchaCheckResponse) {
        if (!captchaCheckResponse.isFailed()) {
            // Only a passing check yields the last check key. A failed one reports code 0 and the
            // server message.
            getView().onCheckCaptchaSuccess(captchaCheckResponse.getLastCheckKey());
        } else {
            getView().onCheckCaptchaError(0, captchaCheckResponse.getMessage());
        }
    }

    private void onCheckCaptchaError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onCheckCaptchaError(Integer.valueOf(error[0]), error[1]);
    }
}
