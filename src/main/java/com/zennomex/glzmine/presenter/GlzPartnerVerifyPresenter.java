/*
 * Backs the partner verification screen without card recognition. Each public method starts one
 * ApiService request on the io scheduler and delivers the result to the attached
 * IPartnerVerifyActivity on the main thread. Its private success and error handlers turn the body
 * or the thrown error into exactly one view callback carrying a flag, an optional payload and a
 * message. The ApiService field is the only shared state, and the presenter imposes no order
 * between the captcha, verification, contract, upload and partner query calls.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IPartnerVerifyActivity;
import com.zennomex.glzmine.bean.IdCardUpdateInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.PicCaptcha;
import com.zennomex.glzmine.dto.CaptchaRequest;
import com.zennomex.glzmine.dto.ContractResponse;
import com.zennomex.glzmine.dto.VerifyRequest;
import com.zennomex.glzmine.dto.VerifyResponse;
import com.zennomex.glzmine.dto.YgmSignRequest;
import com.zennomex.glzmine.net.ApiService;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class GlzPartnerVerifyPresenter extends BasePresenter<IPartnerVerifyActivity> {

    /**
     * Every request here goes through this service, obtained once per presenter from the
     * RetrofitClient singleton.
     */
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getPicCaptcha() {
        apiService.getPicCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetPicCodeAccept
                        , this::onGetPicCodeError);
    }

    private void onGetPicCodeAccept(PicCaptcha picCaptcha) {
        // A response flagged as failed reports false with the server's message, even though the
        // request itself completed.
        if (picCaptcha.isFailed()) {// 获取图形验证码失败
            getView().getPicCode(false, null, picCaptcha.getMessage());
        } else {// 获取图形验证码成功
            getView().getPicCode(true, picCaptcha, "success");
        }
    }

    private void onGetPicCodeError(Throwable t) {
        // The message is the second entry of the array Utils.getError returns for the throwable.
        getView().getPicCode(false, null, Utils.getError(t)[1]);
    }

    public void getCaptcha(CaptchaRequest request) {
        apiService.getCaptcha(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCaptchaAccept
                        , this::onGetCaptchaError);
    }

    private void onGetCaptchaAccept(GlzCaptcha captcha) {
        // This handler checks isSuccess, so its success branch comes first, the reverse of the
        // picture captcha handler.
        if (captcha.isSuccess()) {// 获取短信验证码 成功
            getView().getCaptcha(true, captcha, "success");
        } else {// 获取短信验证码 失败
            getView().getCaptcha(false, null, captcha.getMessage());
        }
    }

    private void onGetCaptchaError(Throwable t) {
        getView().getCaptcha(false, null, Utils.getError(t)[1]);
    }

    public void verifyInformation(VerifyRequest request) {
        apiService.verifyInformation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerifyAccept
                        , this::onVerifyError);
    }

    private void onVerifyAccept(VerifyResponse response) {
        if (response.isFailed()) {// 认证失败
            getView().verifyInformation(false, null, response.getMessage());
        } else {// 认证成功
            getView().verifyInformation(true, response, "success");
        }
    }

    private void onVerifyError(Throwable t) {
        getView().verifyInformation(false, null, Utils.getError(t)[1]);
    }

    /**
     * 签约
     */
    public void contract(YgmSignRequest ygmSignRequest) {
        apiService.contract(ygmSignRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContractAccept
                        , this::onSignError);
    }

    private void onContractAccept(ContractResponse response) {
        // Every contract response that arrives is reported as success, without inspecting its
        // contents.
        getView().contract(true, response);
    }

    private void onSignError(Throwable t) {
        // The error is dropped and only false with a null body reaches the view.
        getView().contract(false, null);
    }

    /**
     * 更新签名图片
     *
     * @param imageUri
     */
    public void updateSignImage(String imageUri) {
        // The multipart part is built on the calling thread before the request is subscribed.
        MultipartBody.Part part = FileUtils.makeMultipartBody(imageUri);
        // The result is reported through the id-card upload handlers, so the view sees it as
        // uploadIdCardImage.
        apiService.uploadSignImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadIdCardImageAccept
                        , this::onUploadIdCardImageError);
    }

    /**
     * 更新身份证照片
     *
     * @param imageUri
     */
    public void updateIdCardImage(String imageUri) {
        MultipartBody.Part part = FileUtils.makeMultipartBody(imageUri);
        apiService.uploadIdCardImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadIdCardImageAccept
                        , this::onUploadIdCardImageError);
    }

    private void onUploadIdCardImageAccept(IdCardUpdateInfo response) {
        // The flag is the inverse of isFailed, and the body is passed either way.
        getView().uploadIdCardImage(!response.isFailed(), response);
    }

    private void onUploadIdCardImageError(Throwable t) {
        getView().uploadIdCardImage(false, null);
    }

    /**
     * 查询 推广会员信息
     */
    public void queryPartner() {
        apiService.queryPartner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::queryPartnerAccept,
                        this::queryPartnerError
                );
    }

    private void queryPartnerAccept(PartnerInfo response) {
        // A null body still reports true, with the message "null" and no partner info.
        if (response != null) {
            getView().queryPartner(true, "success", response);
        } else {
            getView().queryPartner(true, "null", null);
        }
    }

    private void queryPartnerError(Throwable throwable) {
        getView().queryPartner(false, Utils.getError(throwable)[1], null);
    }
}
