/*
 * Sends the password-reset request and reports the outcome through IBasePasswordResetFragment.
 * resetPassword calls ApiService on the io scheduler and delivers on the main thread. Because the
 * reply is a raw Retrofit Response, success is decided from its body, and thrown errors become
 * onError with a code and message from getError. A LoginPresenter is built with this object as its
 * listener, so login results arrive at the ILoginPresenter methods.
 */
package com.zennomex.loginbaselibrary.presenter;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.loginbaselibrary.fragment.password.IBasePasswordResetFragment;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class BasePasswordResetPresenter extends BasePresenter<IBasePasswordResetFragment> implements
        ILoginPresenter {

    private static final String TAG = "BasePasswordResetPresen";

    private LoginPresenter loginPresenter;
    private ApiService apiService;

    public BasePasswordResetPresenter(){
        loginPresenter = new LoginPresenter(this);
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void resetPassword(String account, String newPassword, String captchaKey, String captcha) {

        // Arguments reach ApiService in this method's own order: account, new password, captcha
        // key, captcha.
        apiService.resetPassword(account,newPassword,captchaKey,captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResetPasswordSuccess,this::onError);
    }

    public void startLogin(String account, String password) {

    }


    private void onResetPasswordSuccess(Response<com.zennomex.baselibrary.dto.Response> response) {
        // A missing body counts as success. A body counts as failure only when isFailed is set,
        // and then its message goes to the view with code 0.
        if(response.body()==null){
            getView().onResetPasswordSuccess();
        }else{
            com.zennomex.baselibrary.dto.Response body = response.body();
            if(body.isFailed()){
                getView().onError(0,body.getMessage());
            }else{
                getView().onResetPasswordSuccess();
            }
        }
    }

    private void onError(Throwable throwable) {
        // The stack trace is printed before the error is reduced; strings[0] must be numeric text
        // because Integer.valueOf parses it.
        throwable.printStackTrace();
        String[] strings = getError(throwable);
        getView().onError(Integer.valueOf(strings[0]),strings[1]);
    }

    @Override
    public void onLogin(boolean success, String code, String message, GlzUserInfo glzUserInfo) {

    }

    @Override
    public void onUnBindThirdPart(ThirdPartInfo thirdPartInfo, String message) {

    }

    @Override
    public void onGetMobilePhone(boolean success,String phoneNumber,String countryCode) {

    }
}
