/*
 * Drives the partner identity-verification screen, including ID card and bank card recognition.
 * Each public method sends one request through ApiService on the RxJava io scheduler. A pair of
 * private handlers then turns either the response or the thrown error into exactly one callback on
 * the attached view, on the Android main thread, carrying a success flag, an optional payload and
 * a message. The ApiService field is the only shared state, and the presenter itself imposes no
 * order between calls. The two recognition calls receive untyped results, which are re-read as
 * JSON here so the view gets plain strings.
 */
package com.zennomex.glzmine.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IPartnerOcrVerifyActivity;
import com.zennomex.glzmine.bean.IdCardUpdateInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.PicCaptcha;
import com.zennomex.glzmine.dto.BBSignatureRequest;
import com.zennomex.glzmine.dto.BBSignatureResponse;
import com.zennomex.glzmine.dto.CaptchaRequest;
import com.zennomex.glzmine.dto.ContractResponse;
import com.zennomex.glzmine.dto.GlzPartnerBankImageOcrRequest;
import com.zennomex.glzmine.dto.GlzPartnerImageOcrRequest;
import com.zennomex.glzmine.dto.VerifyRequest;
import com.zennomex.glzmine.dto.VerifyResponse;
import com.zennomex.glzmine.dto.YgmSignRequest;
import com.zennomex.glzmine.net.ApiService;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class GlzPartnerOcrVerifyPresenter extends BasePresenter<IPartnerOcrVerifyActivity> {

    /**
     * Every request in this presenter uses this one service, taken from the RetrofitClient
     * singleton when the presenter is created.
     */
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getPicCaptcha() {
        // The request runs on the io scheduler, and observeOn moves both handlers onto the main
        // thread so they can safely call the view.
        apiService.getPicCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetPicCodeAccept
                        , this::onGetPicCodeError);
    }

    private void onGetPicCodeAccept(PicCaptcha picCaptcha) {
        // Success depends on the body's isFailed flag, not on the transport. A response that
        // arrives but is flagged failed still reports false, with the server's message.
        if (picCaptcha.isFailed()) {// 获取图形验证码失败
            getView().getPicCode(false, null, picCaptcha.getMessage());
        } else {// 获取图形验证码成功
            getView().getPicCode(true, picCaptcha, "success");
        }
    }

    private void onGetPicCodeError(Throwable t) {
        // A thrown error, such as a network or parse failure, is reduced to the second entry of
        // the array Utils.getError returns and shown as the message; the payload is always null
        // here.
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
        // This handler tests isSuccess rather than isFailed, so its branches are the reverse of
        // the picture captcha handler; on success the literal "success" replaces the server
        // message.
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
        // On failure the response object is dropped and only its message reaches the view.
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
     * 获取签名
     *
     * @param request
     */
    public void bbSignature(BBSignatureRequest request) {
        // The signature handlers report only a flag and the body, with no message argument.
        apiService.bblgSignature(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBbSignatureAccept, this::onBbSignatureError);
    }

    private void onBbSignatureAccept(BBSignatureResponse response) {
        // Any response that arrives counts as success, because the body is not checked for a
        // failure flag; the view must read any rejection from the response itself.
        getView().bbSignature(true, response);
    }

    private void onBbSignatureError(Throwable t) {
        // The throwable is discarded, so the view gets only false and a null body.
        getView().bbSignature(false, null);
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
        // As with the signature call, the contract response is passed on with true and is not
        // inspected.
        getView().contract(true, response);
    }

    private void onSignError(Throwable t) {
        getView().contract(false, null);
    }

    /**
     * 更新签名图片
     *
     * @param imageUri
     */
    public void updateSignImage(String imageUri) {
        // The multipart part is built from the URI before the request is created, so FileUtils
        // runs on the calling thread, not on the io scheduler.
        MultipartBody.Part part = FileUtils.makeMultipartBody(imageUri);
        // The id-card upload handlers are reused here, so a signature image result reaches the
        // view through uploadIdCardImage, the same as an id-card upload.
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
        // The flag is the inverse of the body's isFailed. The body is passed in both cases so the
        // view can read details from it.
        getView().uploadIdCardImage(!response.isFailed(), response);
    }

    private void onUploadIdCardImageError(Throwable t) {
        getView().uploadIdCardImage(false, null);
    }

    /**
     * 身份证识别
     */
    public void getPartnerIdCardOcr(GlzPartnerImageOcrRequest request) {
        // The recognition result is handled as a plain Object, which onGetIdCardOcrAccept re-reads
        // as JSON.
        apiService.partnerIdCardOcr(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetIdCardOcrAccept,
                        this::queryIdCardOcrError
                );
    }

    private void onGetIdCardOcrAccept(Object object) {
        if (object != null) {
            Gson gson = new Gson();
            // The untyped result is serialised to a JSON string with Gson and parsed back into a
            // JsonObject, so fields can be read by key whatever concrete type the response was
            // converted into.
            JsonObject jsonObject = gson.fromJson(gson.toJson(object), JsonObject.class);
            // A code of 0 means recognition succeeded. Any other code sends the fixed retry
            // message without reading data.
            if (jsonObject.get("code").getAsInt() == 0) {

                JsonObject data = jsonObject.getAsJsonObject("data");

                // A key missing from data becomes an empty string rather than null, so on success
                // the view always gets four non-null strings. For example, data {"name":"A"} gives
                // name "A" and "" for number, birthday and sex.
                String name = data.get("name") != null ? data.get("name").getAsString() : "";
                String number = data.get("number") != null ? data.get("number").getAsString() : "";
                String birthday = data.get("birthday") != null ? data.get("birthday").getAsString() : "";
                String sex = data.get("sex") != null ? data.get("sex").getAsString() : "";

                getView().getPartnerIdCardOcr(true,name, number, birthday, sex, "success");

            } else {
                // A non-zero code and a null result both send the same fixed retry message and
                // null fields.
                getView().getPartnerIdCardOcr(false,null, null, null, null, "识别失败，请重试");
            }
        } else {
            getView().getPartnerIdCardOcr(false,null, null, null, null, "识别失败，请重试");
        }
    }

    private void queryIdCardOcrError(Throwable throwable) {
        // The text comes from the throwable through Utils.getError, not from the fixed retry
        // message used when the server reports a failure.
        getView().getPartnerIdCardOcr(false,null, null, null, null, Utils.getError(throwable)[1]);
    }

    /**
     * 银行卡识别
     */
    public void getPartnerBankCardOcr(GlzPartnerBankImageOcrRequest request) {
        apiService.partnerBankCardOcr(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetBankCardOcrAccept,
                        this::queryBankCardOcrError
                );
    }

    private void onGetBankCardOcrAccept(Object object) {
        if (object != null) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(gson.toJson(object), JsonObject.class);
            // This uses the same JSON round-trip and code-0 test as the ID card handler, but reads
            // only cardNo and bankName.
            if (jsonObject.get("code").getAsInt() == 0) {

                JsonObject data = jsonObject.getAsJsonObject("data");
                // A missing key becomes "". A result holding only cardNo still reports success,
                // with an empty bankName.
                String cardNo = data.get("cardNo") != null ? data.get("cardNo").getAsString() : "";
                String bankName = data.get("bankName") != null ? data.get("bankName").getAsString() : "";

                getView().getPartnerBankCardOcr(true,cardNo, bankName, "success");

            } else {
                getView().getPartnerBankCardOcr(false,null, null, "识别失败，请重试");
            }
        } else {
            getView().getPartnerBankCardOcr(false,null, null, "识别失败，请重试");
        }
    }

    private void queryBankCardOcrError(Throwable throwable) {
        getView().getPartnerBankCardOcr(false,null, null, Utils.getError(throwable)[1]);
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
        // A null body is still reported as success, with the message "null" and no partner info,
        // so the view must check the payload as well as the flag.
        if (response != null) {
            getView().queryPartner(true, "success", response);
        } else {
            getView().queryPartner(true, "null", null);
        }
    }

    private void queryPartnerError(Throwable throwable) {
        // In this callback the message is the second argument, whereas in the other view callbacks
        // it comes last.
        getView().queryPartner(false, Utils.getError(throwable)[1], null);
    }
}
