/*
 * Presenter for the bind-phone step of a double check. Its handlers turn SMS-captcha results and
 * phone-binding results into onGetCaptcha and onBindPhone calls on the attached
 * IBindPhoneFragment. Success handlers branch on the response's failed flag, and error handlers
 * take the message from getError's second entry.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.doublecheck.IBindPhoneFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

public class BindPhoneFragPresenter extends BasePresenter<IBindPhoneFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * 获取短信验证码
     * @param mobile 手机号
     */
    public void getSmsCaptcha(String mobile, String type, String ticket, String randStr, String captcha) {

    }
    /**
     * 绑定手机号
     * @param phoneNumber 手机号
     * @param captchCode 验证码
     */
    public void bindPhone(String phoneNumber, String captchCode, String captchaKey, String captchaType, String uid) {

    }
    /**
     * 获取短信验证码回调
     * @param captcha
     */
    private void onSmsCaptchaAccept(Captcha captcha) {
        if (!captcha.isFailed()) {
            // The Captcha object is passed on only when the answer did not fail; both branches
            // forward the server code and message.
            getView().onGetCaptcha(true, captcha.getCode(), captcha, captcha.getMessage());
        } else {
            getView().onGetCaptcha(false, captcha.getCode(), null, captcha.getMessage());
        }
    }

    private void onSmsCaptchaError(Throwable throwable) {
        String[] error = getError(throwable);
        // A thrown error has no server code and no captcha object, so both are null.
        getView().onGetCaptcha(false, null, null, error[1]);

    }

    /**
     * 绑定手机号回调
     * @param response
     */
    private void onBindPhoneAccept(Response response) {
        // Both branches forward the server message; only the boolean differs.
        if (!response.isFailed()) {
            getView().onBindPhone(true, response.getMessage());
        } else {
            getView().onBindPhone(false, response.getMessage());
        }
    }

    private void onBindPhoneError(Throwable throwable) {
        String[] error = getError(throwable);
        // An error whose getError code string equals "5" is reported as a successful bind with an
        // empty message, so code "5" gives onBindPhone(true, ""). Any other code reports failure
        // with the error message.
        if (String.valueOf(5).equals(error[0])) {
            getView().onBindPhone(true, "");
        } else {
            getView().onBindPhone(false, error[1]);
        }
    }


}
