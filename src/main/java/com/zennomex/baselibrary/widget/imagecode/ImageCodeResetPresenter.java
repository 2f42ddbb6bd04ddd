package com.zennomex.baselibrary.widget.imagecode;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.net.ApiService;

import io.reactivex.Observable;

/**
 * Captcha for SMS codes (phone binding, password reset): the key comes from the users' public
 * captcha-key endpoint and the picture from the matching captcha endpoint.
 */
public class ImageCodeResetPresenter extends ImageDialogPresenter {

    public ImageCodeResetPresenter(IImageCodeDialog view) {
        super(view);
    }

    @Override
    protected Observable<Captcha> requestKey(ApiService apiService) {
        return apiService.getResetCaptchaKey();
    }

    @Override
    protected String imagePath() {
        return "hipspfm/hippius/v1/users/public/captcha?captchaKey=";
    }
}
