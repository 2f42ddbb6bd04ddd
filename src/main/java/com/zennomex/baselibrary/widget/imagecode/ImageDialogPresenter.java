/*
 * Fetches a captcha key for an IImageCodeDialog view and builds the URL of its picture. Subclasses
 * change only the key request and the picture path, which getCaptchaKey and getImgCodeURL use.
 * detachView cuts the link to the view and cancels any pending request.
 */
package com.zennomex.baselibrary.widget.imagecode;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Login captcha: the key comes from oauth/public/captcha-code and the picture from
 * oauth/public/captcha?captchaKey=KEY.
 */
public class ImageDialogPresenter implements IImageDialogPresenter {
    private IImageCodeDialog view;
    private Disposable disposable;

    public ImageDialogPresenter(IImageCodeDialog view) {
        this.view = view;
    }

    protected Observable<Captcha> requestKey(ApiService apiService) {
        return apiService.getImgCaptchaKey();
    }

    protected String imagePath() {
        return "oauth/public/captcha?captchaKey=";
    }

    @Override
    public void getCaptchaKey() {
        // Disposing the earlier request means only the newest key reaches the view when the user
        // asks again.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = requestKey(RetrofitClient.getInstance().getService(ApiService.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(captcha -> {
                    // The view may have been detached between the request and its result.
                    if (view == null) return;
                    if (captcha.isFailed()) {
                        view.onCaptchaKey(false, captcha, captcha.getMessage());
                    } else {
                        view.onCaptchaKey(true, captcha, null);
                    }
                }, e -> {
                    if (view != null) view.onCaptchaKey(false, null, e.getMessage());
                });
    }

    @Override
    public String getImgCodeURL(String captchaKey) {
        // A slash is added only when BASE_URL lacks one, so key abc always yields BASE_URL, one
        // slash, imagePath(), then abc.
        String base = Constants.BASE_URL.endsWith("/") ? Constants.BASE_URL : Constants.BASE_URL + "/";
        return base + imagePath() + captchaKey;
    }

    @Override
    public void detachView() {
        // After this, no result reaches the view, and a pending request is cancelled.
        view = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
