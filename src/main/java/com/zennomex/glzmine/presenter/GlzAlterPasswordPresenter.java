/*
 * Handles the change-password screen in two calls: sendCaptcha asks the server for a captcha, and
 * alterPassword submits the request the view builds. Both run on the io scheduler and report back
 * to the view on the main thread with a success flag, a message and a response object.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzmine.activity.IAlterPasswordActivity;
import com.zennomex.glzmine.dto.AlterPasswordResponse;
import com.zennomex.glzmine.dto.AlterPsdRequest;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzAlterPasswordPresenter extends BasePresenter<IAlterPasswordActivity> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void sendCaptcha() {
        apiService
                .sendCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCaptchaAccept, this::onCaptchaError);
    }

    private void onCaptchaAccept(GenBeanResponse<String> captcha) {
        getView().onGetCaptcha(true, "success", captcha);
    }

    private void onCaptchaError(Throwable e) {
        // the view toasts response.getMessage() on failure too
        GenBeanResponse<String> response = new GenBeanResponse<>();
        response.setMessage(Utils.getError(e)[1]);
        getView().onGetCaptcha(false, response.getMessage(), response);
    }

    public void alterPassword(AlterPsdRequest request){
        apiService
                .alterPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( this::onAlterPasswordSuccess, this::onAlterPasswordError);
    }

    private void onAlterPasswordSuccess(AlterPasswordResponse response) {
        // A reply counts as success only when isFailed is false and isSuccess is true. For
        // example, isFailed false with isSuccess false still takes the failure branch, and the
        // server's message and the response go to the view.
        if(response.isFailed()||(!response.isSuccess())){
            getView().onAlterPassword(false,response.getMessage(),response);
            return;
        }
        getView().onAlterPassword(true,"success",response);
    }

    private void onAlterPasswordError(Throwable e) {
        getView().onAlterPassword(false, Utils.getError(e)[1], null);
    }
}
