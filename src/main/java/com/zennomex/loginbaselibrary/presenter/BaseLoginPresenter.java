/*
 * Serves the login screen in two ways. The login captcha, password-change captcha, password change
 * and channel list are requested directly from ApiService. getMobilePhone, registerWithOauth,
 * glzStartLoginWithPwd and thirdPartLogin are delegated to a LoginPresenter that holds this object
 * as its ILoginPresenter listener. Direct requests run on the io scheduler, switch to the main
 * thread, and turn both failure flags and thrown errors into IBaseLoginFragment callbacks.
 * Delegated results come back through onGetMobilePhone, onLogin and onUnBindThirdPart, each of
 * which just forwards to the view.
 */
package com.zennomex.loginbaselibrary.presenter;

import android.text.TextUtils;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.EncryptionUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;
import com.zennomex.loginbaselibrary.bean.GlzModifyPwdCaptcha;
import com.zennomex.loginbaselibrary.bean.LoginChannel;
import com.zennomex.loginbaselibrary.bean.ModifyPwdResponse;
import com.zennomex.loginbaselibrary.dto.ModifyPwdRequest;
import com.zennomex.loginbaselibrary.dto.PwdCaptchaRequest;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseLoginPresenter extends BasePresenter<IBaseLoginFragment>
        implements ILoginPresenter {

    private static final String TAG = "BaseLoginPresenter";

    private ApiService apiService;
    private LoginPresenter loginPresenter;

    /**
     * LoginPresenter receives this presenter so that its results return through the
     * ILoginPresenter methods below.
     */
    public BaseLoginPresenter(){
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        loginPresenter = new LoginPresenter(this);
    }

    public void getMobilePhone(String openId) {
        loginPresenter.getMobilePhone(openId);
    }

    //注册
    public void registerWithOauth(String username,String password,String captcha) {
        loginPresenter.registerWithOauth(username,password,captcha);
    }

    //用户密码+手机号登录接口
    public void glzStartLoginWithPwd(String phone,String password) {
        loginPresenter.glzStartLoginWithPwd(phone,password);
    }

    //第三方登录
    public void thirdPartLogin(String provider, String accessToken, String openId, String unionId) {
        loginPresenter.thirdPartLogin(provider,accessToken,openId,unionId);
    }


    //获取验证码
    public void getPhoneCaptcha(String phone){
        // Country code and user type are fixed to +86 and C here, so callers cannot choose them.
        apiService.getPhoneCaptcha(phone,"+86", "C")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCaptchaCodeSuccess,this::onGetCaptChaError);
    }

    private void onGetCaptchaCodeSuccess(GlzCaptcha glzCaptcha) {
        // A reply can arrive normally yet carry a failure flag, so isSuccess decides which view
        // callback runs.
        if(glzCaptcha.isSuccess()){
            getView().onGlzCaptchaCode(glzCaptcha);
        }else{
            getView().onGlzCaptchaCodeError(glzCaptcha.getMessage());
        }
    }

    private void onGetCaptChaError(Throwable throwable) {
        // Uses the exception's own message, whereas the other error handlers here take element 1
        // of Utils.getError.
        getView().onGlzCaptchaCodeError(throwable.getMessage());
    }

    public void getModifyPasswordCaptcha(String phone,String internationalTelCode) {
        PwdCaptchaRequest pwdCaptchaRequest = new PwdCaptchaRequest();
        pwdCaptchaRequest.setPhone(phone);
        // An empty or null code falls back to +86: ("12345", "") sends +86, while ("12345", "+44")
        // sends +44.
        pwdCaptchaRequest.setInternationalTelCode(TextUtils.isEmpty(internationalTelCode)?"+86":internationalTelCode);
        apiService.getModifyPasswordCaptcha(pwdCaptchaRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetModifyPwdCaptchaAccept,this::onGetModifyPwdCaptchaError);
    }

    private void onGetModifyPwdCaptchaAccept(GlzModifyPwdCaptcha glzModifyPwdCaptcha) {
        // Failed when isFailed is true or isSuccess is false; a reply counts as success only if it
        // passes both checks.
        if(glzModifyPwdCaptcha.isFailed() || !glzModifyPwdCaptcha.isSuccess()){
            getView().onGlzCaptchaCodeError(glzModifyPwdCaptcha.getMessage());
        }else{
            // Copies the reply into a GlzCaptcha so the view gets the same callback and type as
            // for the login captcha.
            GlzCaptcha glzCaptcha = new GlzCaptcha();
            glzCaptcha.setSuccess(glzModifyPwdCaptcha.isSuccess());
            glzCaptcha.setCaptchaKey(glzModifyPwdCaptcha.getCaptchaKey());
            glzCaptcha.setMessage(glzModifyPwdCaptcha.getMessage());
            getView().onGlzCaptchaCode(glzCaptcha);
        }
    }

    private void onGetModifyPwdCaptchaError(Throwable throwable) {
        String [] strings = Utils.getError(throwable);
        getView().onGlzCaptchaCodeError(strings[1]);
    }

    public void modifyPassword(String phone, String password, String captcha, String captchaKey) {
        ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest();
        modifyPwdRequest.setPhone(phone);
        // The password is RSA-encrypted with GlzConstants.PASSWORD_ENCRYPT_KEY before sending;
        // phone, captcha and captchaKey go as given.
        modifyPwdRequest.setPassword(EncryptionUtils.RSA.encrypt(password, GlzConstants.PASSWORD_ENCRYPT_KEY));
        modifyPwdRequest.setCaptcha(captcha);
        modifyPwdRequest.setCaptchaKey(captchaKey);
        apiService.modifyPassword(modifyPwdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModifyPwdAccept,this::onModifyPwdError);
    }

    private void onModifyPwdAccept(ModifyPwdResponse modifyPwdResponse) {
        if(modifyPwdResponse.isFailed() || !modifyPwdResponse.isSuccess()){
            // A server-side failure passes its code and message, while success passes null for
            // both.
            getView().onModifyPassword(false,modifyPwdResponse.getCode(),modifyPwdResponse.getMessage());
        }else{
            getView().onModifyPassword(true,null,null);
        }
    }

    private void onModifyPwdError(Throwable throwable) {
        String[] strings = Utils.getError(throwable);
        // A thrown error carries no server code, so null is passed for it along with the message
        // from Utils.getError.
        getView().onModifyPassword(false,null,strings[1]);
    }

    public void loginInitParam() {
        apiService.loginInitParams("APP","YOUR_CLIENT_ID","YOUR_CLIENT_SECRET")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginInitAccept,this::onLoginInitFailure);

    }

    private void onLoginInitAccept(List<LoginChannel> initParams) {
        // The message here is the literal "success"; on failure the list argument is null instead.
        getView().onLoginInit(true,"success",initParams);
    }

    private void onLoginInitFailure(Throwable throwable) {
        String[] strings = Utils.getError(throwable);
        getView().onLoginInit(false,strings[1],null);
    }

    @Override
    public void onGetMobilePhone(boolean success,String phoneNumber,String countryCode) {
        // Only a failed lookup comes here (a number found goes on to the one-key login), with its
        // message in phoneNumber.
        getView().onLoginSuccess(success,phoneNumber,"phone",null);
    }

    @Override
    public void onLogin(boolean success, String code, String message, GlzUserInfo glzUserInfo) {
        // Unlike onGetMobilePhone, the view's second and third arguments here carry the login code
        // and message.
        getView().onLoginSuccess(success,code,message,glzUserInfo);
    }

    @Override
    public void onUnBindThirdPart(ThirdPartInfo thirdPartInfo, String message) {
        getView().onThirdPartUnbind(thirdPartInfo,message);
    }


}
