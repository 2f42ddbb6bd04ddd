/*
 * Drives the phone step of registration. One button asks the BaseRegisterPresenter for an SMS code
 * and another asks it to check the typed code; the presenter answers through the
 * IBaseRegisterFragment callbacks this fragment implements. captchaKey is the shared state: it is
 * set when a code is sent and used when the check passes without a newer key. On a passed check it
 * starts the password-set fragment from FragmentProvider with the phone, the key, the code and the
 * type "phone".
 */
package com.zennomex.glzlogin.register;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.glzlogin.R;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.register.IBaseRegisterFragment;
import com.zennomex.loginbaselibrary.presenter.BaseRegisterPresenter;

/**
 * Registration by phone ("eip" template): SMS code, check it, then the set-password step.
 */
public class RegisterA0Fragment extends BaseFragment<BaseRegisterPresenter, IBaseRegisterFragment>
        implements IBaseRegisterFragment {

    private EditText edtPhone;
    private EditText edtCaptcha;
    private TextView tvGetCaptcha;
    /**
     * Key from the last successful SMS request; it stays null until onGetCaptchaSuccess runs.
     */
    private String captchaKey;

    public static RegisterA0Fragment newInstance() {
        return new RegisterA0Fragment();
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_phone_captcha;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        edtPhone = getRootView().findViewById(R.id.edt_phone);
        edtCaptcha = getRootView().findViewById(R.id.edt_captcha);
        tvGetCaptcha = getRootView().findViewById(R.id.tv_get_captcha);
        // The button is disabled while the request runs, so a second tap cannot send it again.
        // Both the success and the error callback enable it again.
        tvGetCaptcha.setOnClickListener(v -> {
            showLoading();
            tvGetCaptcha.setEnabled(false);
            getPresenter().getPhoneCaptcha(phone(), "phone", null, null, null);
        });
        getRootView().findViewById(R.id.tv_next_step).setOnClickListener(v -> {
            showLoading();
            // The code is trimmed, and the phone comes from phone(), so spaces are stripped the
            // same way as when the code was requested.
            getPresenter().checkCaptcha(phone(), edtCaptcha.getText().toString().trim());
        });
    }

    /**
     * Removes only space characters: "123 4567 8901" becomes "12345678901", while tabs or other
     * whitespace are kept.
     */
    private String phone() {
        return edtPhone.getText().toString().replace(" ", "");
    }

    @Override
    public void onGetCaptchaSuccess(Captcha captcha) {
        dismissLoading();
        tvGetCaptcha.setEnabled(true);
        captchaKey = captcha.getCaptchaKey();
        Toast(captcha.getMessage());
    }

    @Override
    public void onGetCaptchaError(int code, String captchaCode, String message) {
        dismissLoading();
        tvGetCaptcha.setEnabled(true);
        Toast(message);
    }

    @Override
    public void onCheckCaptchaSuccess(String lastCheckKey) {
        dismissLoading();
        // Prefers the key returned by the check and falls back to the SMS key. The phone and code
        // are read again from the fields at this point, so an edit made while the check ran is
        // what goes forward.
        start(FragmentProvider.getInstance().getPasswordSetFragment(phone(),
                lastCheckKey == null ? captchaKey : lastCheckKey, edtCaptcha.getText().toString().trim(), "phone"));
    }

    @Override
    public void onCheckCaptchaError(int code, String message) {
        dismissLoading();
        Toast(message);
    }

    @Override
    protected BaseRegisterPresenter createPresenter() {
        return new BaseRegisterPresenter();
    }

    @Override
    protected IBaseRegisterFragment createView() {
        return this;
    }
}
