/*
 * Password-reset screen where the user enters a phone number, requests a captcha and sets a new
 * password. An optional phone number passed in the arguments pre-fills the phone input. Every edit
 * in the three inputs reruns onTextChanged, which enables the confirm and get-captcha buttons and
 * shows or hides the clear icon. Requesting a captcha disables the button, calls the inherited
 * getModifyPasswordCaptcha and starts a 60-second countdown whose tick and finish callbacks
 * rewrite and re-enable the button. Confirm validates input locally, then calls modifyPassword;
 * onModifyPassword either toasts the error or opens GlzPwdResetFinishFragment through
 * startWithPop.
 */
package com.zennomex.glzlogin.password;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.R2;
import com.zennomex.glzlogin.login.GlzBaseLoginFragment;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;

public class GlzPasswordResetFragment extends GlzBaseLoginFragment implements IBaseLoginFragment {
    /**
     * Bundle key under which newInstance stores the optional phone number.
     */
    private final static String EXTRA_PHONE = "phone";
    @BindView(R2.id.et_phone)

    EditText etPhone;
    @BindView(R2.id.et_captcha)
    EditText etCaptcha;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R2.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R2.id.iv_pwd_clear)
    ImageView ivPwdClear;

    /**
     * Set by readArguments before initView runs; it is never null, because a missing or null value
     * becomes "".
     */
    private String extraPhone;

    public static GlzPasswordResetFragment newInstance() {
        // Stores a null phone, which readArguments turns into an empty string.
        return newInstance(null);
    }

    public static GlzPasswordResetFragment newInstance(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PHONE, phone);
        GlzPasswordResetFragment fragment = new GlzPasswordResetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Both factories set arguments, so requireArguments does not throw for instances built
        // through them.
        readArguments(requireArguments());
        initView();
    }

    @Override
    protected Object setLayout() {
        return R.layout.galanz_fragment_password_reset;

    }

    private void readArguments(Bundle arguments) {
        // The two-argument getString returns the default both when the key is missing and when it
        // maps to null.
        extraPhone = arguments.getString(EXTRA_PHONE, "");
    }


    private void initView() {
        // Strips spaces from the passed number, for example "138 0000 0000" becomes "13800000000".
        etPhone.setText(extraPhone.replace(" ", ""));
        // Focuses the phone input when no number was passed, otherwise the captcha input.
        showSoftInput(StringUtils.isEmpty(etPhone.getText().toString()) ? etPhone : etCaptcha);
    }

    @OnTextChanged(value = {R2.id.et_phone, R2.id.et_captcha, R2.id.et_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        String phone = etPhone.getText().toString();
        String captcha = etCaptcha.getText().toString();
        String password = etPassword.getText().toString();
        // Confirm is enabled only with a non-empty phone, a captcha of at least six characters and
        // a non-empty password. For example, captcha "12345" keeps it disabled and "123456"
        // enables it. The isEnabled checks skip redundant setEnabled calls.
        if (TextUtils.isEmpty(phone) || captcha.length() <= 5 || TextUtils.isEmpty(password)) {
            if (tvConfirm.isEnabled()) {
                tvConfirm.setEnabled(false);
            }
        } else if (!TextUtils.isEmpty(phone) && captcha.length() > 5 && !TextUtils.isEmpty(password) && !tvConfirm.isEnabled()) {
            tvConfirm.setEnabled(true);
        }

        // Get-captcha follows whether the phone is empty, but it is not re-enabled while selected.
        // The selected state marks a running countdown; it is set in onGetCaptcha and cleared in
        // onCaptchaCountDownFinish.
        if (TextUtils.isEmpty(phone) && tvGetCaptcha.isEnabled()) {
            tvGetCaptcha.setEnabled(false);
        } else if (!TextUtils.isEmpty(phone) && (!tvGetCaptcha.isSelected() && !tvGetCaptcha.isEnabled())) {
            tvGetCaptcha.setEnabled(true);
        }

        // Shows the clear icon only when the password is non-empty. Only VISIBLE and GONE are
        // switched, so an icon in any other visibility state is left alone.
        if (TextUtils.isEmpty(password) && ivPwdClear.getVisibility() == View.VISIBLE) {
            ivPwdClear.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(password) && ivPwdClear.getVisibility() == View.GONE) {
            ivPwdClear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.iv_pwd_clear)
    void onPwdClear() {
        // Setting empty text fires the watcher, which hides this icon and disables confirm.
        etPassword.setText("");
    }

    @OnClick(R2.id.iv_password_visible)
    void onPasswordVisibleClick() {
        // The icon's selected state means the password is shown: HideReturnsTransformationMethod
        // displays plain text and PasswordTransformationMethod masks it.
        ivPasswordVisible.setSelected(!ivPasswordVisible.isSelected());

        etPassword.setTransformationMethod(ivPasswordVisible.isSelected() ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Places the cursor after the last character once the display mode has changed.
        etPassword.setSelection(etPassword.getText().length());
    }

    @OnClick(R2.id.tv_get_captcha)
    void onGetCaptcha() {
        String phone = etPhone.getText().toString();
        // Only emptiness is checked here; the phone format is checked at confirm.
        if (!TextUtils.isEmpty(phone)) {
            // The button is disabled, then the request is made, the 60000 ms countdown starts, and
            // the button is marked selected so onTextChanged cannot re-enable it mid-countdown.
            changeCaptchaBtnStatus(false);
            getModifyPasswordCaptcha(phone);
            startCaptchaCountDown(60000L);
            tvGetCaptcha.setSelected(true);
        } else {
            showGeneralToast(Utils.getString(R.string.glz_input_phone_first_tip));
        }
    }

    @Override
    protected void onCaptchaCountDownTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as "59s".
        tvGetCaptcha.setText((int) (millisUntilFinished / 1000) + "s");
    }

    @Override
    protected void onCaptchaCountDownFinish() {
        // Clears the selected flag so onTextChanged can manage the button again, then restores the
        // label and enables it.
        tvGetCaptcha.setSelected(false);
        changeCaptchaBtnStatus(true);
    }

    @Override
    public void onModifyPassword(boolean isSuccess, String code, String msg) {
        // The base handling runs first; this override then chooses between the error toast and the
        // finish screen.
        super.onModifyPassword(isSuccess, code, msg);
        if (!isSuccess) {
            showGeneralToast(msg);
        } else {
            startWithPop(GlzPwdResetFinishFragment.newInstance());
        }
    }

    private void changeCaptchaBtnStatus(boolean enable) {
        // Only enabling restores the label; disabling keeps the current text, which the countdown
        // ticks then overwrite.
        if (enable) {
            tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
            tvGetCaptcha.setEnabled(true);
        } else {
            tvGetCaptcha.setEnabled(false);
        }
    }

    @OnClick(R2.id.tv_confirm)
    void onResetPassword() {
        // Hides the keyboard when some view in the activity has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        String phone = etPhone.getText().toString();
        String captcha = etCaptcha.getText().toString();
        String password = etPassword.getText().toString();
        // The checks run in order and the first failure shows its toast and stops. The inherited
        // glzCaptcha supplies the key sent with the request; while it is null, a hard-coded
        // message is shown instead.
        if (!GlzUtils.isPhone(phone)) {
            showGeneralToast(Utils.getString(R.string.base_check_phone_tip));
        } else if (glzCaptcha == null) {
            showGeneralToast("请重新获取验证码");
        } else if (!GlzUtils.isCaptcha(captcha, 6)) {
            showGeneralToast(Utils.getString(R.string.glz_check_captcha_tip));
        } else if (!isValidPassword(password)) {
            showGeneralToast(Utils.getString(R.string.glz_check_password_tip));
        } else {
            modifyPassword(phone, password, captcha, glzCaptcha.getCaptchaKey());
        }
    }

    private boolean isValidPassword(String password) {
        // Accepts 8 to 20 ASCII letters or digits containing at least one letter and one digit.
        // "abc12345" passes; "abcdefgh" (no digit), "abc1234" (too short) and "abc123_4"
        // (underscore) fail.
        return password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,20}$");
    }
}
