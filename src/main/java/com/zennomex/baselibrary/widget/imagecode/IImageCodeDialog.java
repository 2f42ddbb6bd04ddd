package com.zennomex.baselibrary.widget.imagecode;

import com.zennomex.baselibrary.bean.Captcha;

/**
 * View side of the picture captcha dialog.
 */
public interface IImageCodeDialog {
    void onCaptchaKey(boolean isSuc, Captcha captcha, String message);

    void show();

    void dismiss();
}
