/*
 * Runs a two-step phone flow through BasePasswordFindPresenter: the get-code button asks for an
 * SMS code, and next-step sends the phone and typed code to be checked. The presenter answers
 * through the four IBaseFindPasswordFragment callbacks, each of which dismisses the loading shown
 * by the click. A successful check opens the reset fragment with the phone, a check key and the
 * code. The key saved from the SMS reply is used when the check returns none.
 */
package com.zennomex.glzlogin.password;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzlogin.R;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.password.IBaseFindPasswordFragment;
import com.zennomex.loginbaselibrary.presenter.BasePasswordFindPresenter;

/**
 * Find the password by phone ("eip" template): SMS code, check it, then the reset step with the
 * check key. The account typed on the login page comes in the "account" argument.
 */
public class FindPasswordA0Fragment extends BaseFragment<BasePasswordFindPresenter, IBaseFindPasswordFragment>
        implements IBaseFindPasswordFragment {

    private EditText edtPhone;
    private EditText edtCaptcha;
    private TextView tvGetCaptcha;
    /**
     * Set by onGetCaptchaSuccess, and null if no code was requested in this fragment instance.
     */
    private String captchaKey;

    public static FindPasswordA0Fragment newInstance() {
        return new FindPasswordA0Fragment();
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
        // The phone field is prefilled only when the argument exists and is non-empty.
        if (getArguments() != null && !StringUtils.isEmpty(getArguments().getString("account"))) {
            edtPhone.setText(getArguments().getString("account"));
        }
        tvGetCaptcha.setOnClickListener(v -> {
            showLoading();
            // The button stays disabled until the presenter answers, so repeated taps do not send
            // repeated requests; both captcha callbacks re-enable it.
            tvGetCaptcha.setEnabled(false);
            // The country code is fixed to +86 for every number sent from this page.
            getPresenter().getPhoneCaptcha(phone(), "+86", "C", null, null);
        });
        getRootView().findViewById(R.id.tv_next_step).setOnClickListener(v -> {
            showLoading();
            getPresenter().checkCaptcha(phone(), edtCaptcha.getText().toString().trim());
        });
    }

    private String phone() {
        // Spaces are stripped so that "123 4567" is sent as "1234567"; no other characters are
        // removed.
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
        // The phone and code are re-read from the fields at this moment, so any edits made after
        // the check change what is passed on.
        start(FragmentProvider.getInstance().getPasswordResetFragment(phone(),
                lastCheckKey == null ? captchaKey : lastCheckKey, edtCaptcha.getText().toString().trim()));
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
