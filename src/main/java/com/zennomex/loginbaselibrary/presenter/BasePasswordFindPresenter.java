/*
 * Presenter for the find-password screen, turning captcha replies and errors into
 * IBaseFindPasswordFragment callbacks. The reply handlers check isFailed on the returned object
 * and pass the view either the result or its message, using 0 as the code for server-side
 * failures. Thrown errors are split by getError into a numeric code string and a message.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.CaptchaCheckResponse;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.password.IBaseFindPasswordFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

public class BasePasswordFindPresenter extends BasePresenter<IBaseFindPasswordFragment> {

    private ApiService apiService;

    public BasePasswordFindPresenter(){
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 获取邮箱验证码
     * @param email 邮箱地址
     */
    public void getEmailCaptcha(String email){

    }

    /**
     * 获取手机验证码
     * @param phone 手机号码
     * @param internationalTelCode 地区码
     */
    public void getPhoneCaptcha(String phone, String internationalTelCode ,String userType, String captcha, String captchaKey){

    }

    /**
     * 验证验证码
     */
    public void checkCaptcha(String userName, String captcha){

    }

    private void onGetCaptchaSuccess(Captcha captcha){
        // A captcha counts as received unless isFailed is set; on failure the view gets 0 together
        // with the server's own code and message.
        if(!captcha.isFailed()){
            getView().onGetCaptchaSuccess(captcha);
        }else{
            getView().onGetCaptchaError(0, captcha.getCode(),captcha.getMessage());
        }
    }

    private void onGetCaptchaError(Throwable e){
        // error[0] is parsed with Integer.valueOf, so getError must put numeric text first; the
        // server code argument is null for thrown errors.
        String[] error = getError(e);
        getView().onGetCaptchaError(Integer.valueOf(error[0]), null, error[1]);
    }

    private void onCheckCaptchaSuccess(CaptchaCheckResponse captchaCheckResponse){
        if(!captchaCheckResponse.isFailed()){
            // On success the view receives only the last check key from the response.
            getView().onCheckCaptchaSuccess(captchaCheckResponse.getLastCheckKey());
        }else{
            getView().onCheckCaptchaError(0, captchaCheckResponse.getMessage());
        }
    }

    private void onCheckCaptchaError(Throwable e){
        String[] error = getError(e);
        getView().onCheckCaptchaError(Integer.valueOf(error[0]), error[1]);
    }
}
