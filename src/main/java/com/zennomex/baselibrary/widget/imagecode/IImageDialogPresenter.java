package com.zennomex.baselibrary.widget.imagecode;

/**
 * Fetches a captcha key and names the URL of its picture.
 */
public interface IImageDialogPresenter {
    void getCaptchaKey();

    String getImgCodeURL(String captchaKey);

    void detachView();
}
