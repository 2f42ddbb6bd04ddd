/*
 * Backs the change-phone fragment in four calls. It requests a captcha for the current phone,
 * validates phone and captcha, requests a captcha for the new phone with a token, and binds the
 * new phone with captcha, validate token and validate type. Each call runs on the io scheduler and
 * reports to the fragment view on the main thread. Both captcha requests report through the same
 * onGetCaptcha callback with the same arguments, so the view sees no difference between them.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.dto.ValidateResponse;
import com.zennomex.glzmine.fragment.IBaseChangePhoneFragment;
import com.zennomex.glzmine.net.ApiService;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class GlzBaseChangePhonePresenter extends BasePresenter<IBaseChangePhoneFragment> {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getPhoneCaptcha() {
        apiService
                .getPhoneCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCaptchaAccept, this::onCaptchaError);
    }

    private void onCaptchaAccept(GlzCaptcha glzCaptcha) {
        getView().onGetCaptcha(true, "success", glzCaptcha);
    }

    private void onCaptchaError(Throwable e) {
        getView().onGetCaptcha(false, Utils.getError(e)[1], null);
    }

    /**
     * The ValidateResponse goes to the view unchanged. This presenter keeps no state between
     * steps, so the caller must pass any token into the later calls itself.
     */
    public void validate(String phone, String captcha){
        apiService
                .validate(phone, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onValidateAccept, this::onValidateError);
    }

    private void onValidateAccept(ValidateResponse validateResponse) {
        getView().onValidate(true, "success", validateResponse);
    }

    private void onValidateError(Throwable e) {
        getView().onValidate(false, Utils.getError(e)[1], null);
    }

    public void getNewPhoneCaptcha(String newPhone, String token){
        apiService
                .getNewPhoneCaptcha(newPhone, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewPhoneCaptchaAccept, this::onNewPhoneCaptchaError);
    }

    private void onNewPhoneCaptchaAccept(GlzCaptcha glzCaptcha) {
        getView().onGetCaptcha(true, "success", glzCaptcha);
    }

    private void onNewPhoneCaptchaError(Throwable e) {
        getView().onGetCaptcha(false, Utils.getError(e)[1], null);
    }

    /**
     * The stream yields the full Retrofit Response, so the HTTP status can be checked and not just
     * a parsed body.
     */
    public void bindNewPhone(String phone, String captcha, String validateToken, String validateType){
        apiService
                .bindNewPhone(phone, captcha, validateToken, validateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindNewPhoneAccept, this::onBindNewPhoneError);
    }

    private void onBindNewPhoneAccept(Response<com.zennomex.baselibrary.dto.Response> response) {
        // Only HTTP 204 counts as success, and a 204 reply has no content, so body() is normally
        // null here. Any other code is turned into a Throwable and sent down the error path. For
        // example, a 400 reply has no parsed body in Retrofit, so its HTTP reason phrase becomes
        // the message; a 200 with a body uses that body's message.
        if(response.code() == 204){
            getView().bindNewPhone(true, "success", response.body());
        }else {
            com.zennomex.baselibrary.dto.Response body = response.body();
            onBindNewPhoneError(new Throwable(body != null ? body.getMessage() : response.message()));
        }
    }

    private void onBindNewPhoneError(Throwable e) {
        getView().bindNewPhone(false, Utils.getError(e)[1], null);
    }
}
