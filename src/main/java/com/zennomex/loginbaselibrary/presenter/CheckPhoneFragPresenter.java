/*
 * Presenter for the check-phone step of a double check. Its handlers turn SMS-captcha results and
 * captcha-check results into onGetCaptcha and onCheckSmsCaptcha calls on the attached
 * ICheckPhoneFragment. A response flagged as failed is still delivered, with a false flag and its
 * message. A thrown error is reduced by getError to its message.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.CaptchaCheckResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.doublecheck.ICheckPhoneFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

public class CheckPhoneFragPresenter extends BasePresenter<ICheckPhoneFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * 获取短信验证码
     * @param mobile 手机号
     */
    public void getSmsCaptcha(String mobile, String type, String ticket, String randStr) {

    }
    /**
     * 校验验证码
     * @param phoneNumber 手机号
     * @param captchCode 验证码
     */
    public void checkCaptcha(String phoneNumber, String captchCode) {

    }
    /**
     * 获取短信验证码回调
     * @param captcha
     */
    private void onSmsCaptchaAccept(Captcha captcha) {
        if (!captcha.isFailed()) {
            // The Captcha object reaches the view only when the answer did not fail; the server
            // code and message go through in both cases.
            getView().onGetCaptcha(true, captcha.getCode(), captcha, captcha.getMessage());
        } else {
            getView().onGetCaptcha(false, captcha.getCode(), null, captcha.getMessage());
        }
    }

    private void onSmsCaptchaError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onGetCaptcha(false, null, null, error[1]);
    }

    /**
     * 校验验证码回调
     * @param captchaCheckResponse
     */
    private void onCaptchaCheckResponse(CaptchaCheckResponse captchaCheckResponse) {
        if (!captchaCheckResponse.isFailed()) {
            // The whole check response goes to the view in both branches, so the caller can read
            // it even on failure. The message slot is filled only when the check failed.
            getView().onCheckSmsCaptcha(true, captchaCheckResponse, null);
        } else {
            getView().onCheckSmsCaptcha(false, captchaCheckResponse, captchaCheckResponse.getMessage());
        }
    }

    private void onCaptchaCheckError(Throwable throwable) {
        String[] error = getError(throwable);
        // No response object exists for a thrown error, so the view gets null and the message from
        // getError.
        getView().onCheckSmsCaptcha(false, null, error[1]);
    }
}
