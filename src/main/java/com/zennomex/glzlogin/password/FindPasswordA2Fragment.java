/*
 * Runs the email version of the same flow: onGetCaptcha checks the address and asks the presenter
 * for an email code, and onNextStep sends the email and code for checking. The presenter answers
 * through the four callbacks. The next-step button is enabled only while both fields hold text,
 * recomputed in onBindView and in both text-change handlers. A successful check starts the reset
 * fragment with the email, the returned key and the code.
 */
package com.zennomex.glzlogin.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.glzlogin.R;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.password.IBaseFindPasswordFragment;
import com.zennomex.loginbaselibrary.presenter.BasePasswordFindPresenter;

/**
 * Find the password by email ("eip" template): email code, check it, then the reset step with the
 * check key.
 */
public class FindPasswordA2Fragment extends BaseFragment<BasePasswordFindPresenter, IBaseFindPasswordFragment>
        implements IBaseFindPasswordFragment {

    RelativeLayout rltEmail;
    RelativeLayout rltCode;
    TextView tvNextStep;
    TextView tvGetCaptcha;
    EditText edtEmail;
    EditText edtCaptcha;

    public static FindPasswordA2Fragment newInstance() {
        return new FindPasswordA2Fragment();
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_find_password_a2;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        updateNextStep();
    }

    void onEmailChanged(Editable editable) {
        updateNextStep();
    }

    void onCodeChanged(Editable editable) {
        updateNextStep();
    }

    private void updateNextStep() {
        // Both fields must be non-empty; a filled email with an empty code leaves the button
        // disabled. Spaces count as text here, unlike the trimmed values sent later.
        tvNextStep.setEnabled(!TextUtils.isEmpty(edtEmail.getText()) && !TextUtils.isEmpty(edtCaptcha.getText()));
    }

    void onGetCaptcha() {
        String email = edtEmail.getText().toString().trim();
        // Only an "@" is required, so "a@" passes, while "a.b" shows a toast with no loading and
        // no request.
        if (!email.contains("@")) {
            showGeneralToast("请输入正确的邮箱");
            return;
        }
        showLoading();
        // Disabled until one of the captcha callbacks re-enables it, which blocks repeated
        // requests.
        tvGetCaptcha.setEnabled(false);
        getPresenter().getEmailCaptcha(email);
    }

    void onNextStep(View view) {
        showLoading();
        // Both values are trimmed before sending, and this method does not re-check that the
        // fields are filled.
        getPresenter().checkCaptcha(edtEmail.getText().toString().trim(), edtCaptcha.getText().toString().trim());
    }

    @Override
    public void onGetCaptchaSuccess(Captcha captcha) {
        dismissLoading();
        tvGetCaptcha.setEnabled(true);
        // Unlike the phone version, no key is kept from this reply, so only the check result's key
        // can be passed on.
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
        // lastCheckKey is passed on as it is, even when null, because there is no fallback key
        // here.
        start(FragmentProvider.getInstance().getPasswordResetFragment(edtEmail.getText().toString().trim(),
                lastCheckKey, edtCaptcha.getText().toString().trim()));
    }

    @Override
    public void onCheckCaptchaError(int code, String message) {
        dismissLoading();
        Toast(message);
    }

    @Override
    protected BasePasswordFindPresenter createPresenter() {
        return new BasePasswordFindPresenter();
    }

    @Override
    protected IBaseFindPasswordFragment createView() {
        return this;
    }
}
