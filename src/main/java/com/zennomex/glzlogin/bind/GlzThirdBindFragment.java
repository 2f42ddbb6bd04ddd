/*
 * Binds a third-party login to a phone number: the user types a phone, requests an SMS captcha,
 * then submits both together with the ThirdPartInfo passed in through the arguments. Requests go
 * out through the inherited glzCaptcha and registerBindLogin calls, and their results come back
 * through onGlzCaptchaCode, onGlzCaptchaCodeError and onRegisterBindSuccess. onBindView must run
 * before a submit, because it loads thirdPartInfo from the arguments. A captcha response is kept
 * only when it succeeds, and a submit is refused until one is kept. The submit button is enabled
 * only while both fields hold text.
 */
package com.zennomex.glzlogin.bind;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.R2;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;
import com.zennomex.loginbaselibrary.bean.LoginChannel;
import com.zennomex.loginbaselibrary.fragment.bind.BaseThirdPartBindFragment;
import com.zennomex.loginbaselibrary.fragment.bind.IBaseThirdPartBindFragment;

import java.util.List;

public class GlzThirdBindFragment extends BaseThirdPartBindFragment implements IBaseThirdPartBindFragment {

    /**
     * The Bundle key that newInstance writes and readArguments reads, so both must use this same
     * string.
     */
    private static String THIRD_PART_INFO = "ThirdPartInfo";

    @BindView(R2.id.edt_phone)
    EditText edtPhone;
    @BindView(R2.id.edt_captcha)
    EditText edtCaptcha;
    @BindView(R2.id.btn_login)
    TextView btnLogin;
    @BindView(R2.id.tv_get_captcha)
    TextView tvGetCaptcha;

    /**
     * Loaded in onBindView, sent with the bind request, and its page flag decides whether a
     * successful bind opens the home page.
     */
    public ThirdPartInfo thirdPartInfo;
    /**
     * The running captcha countdown, replaced on each captcha request and cancelled on a captcha
     * error or in onDestroyView.
     */
    private CountDownTimer timer;

    /**
     * Stays null until a successful captcha response arrives; its key is required by onBindClick
     * and sent with the bind.
     */
    private GlzCaptcha glzCaptcha;

    /**
     * Puts the info in the argument Bundle, where readArguments picks it up once the view is
     * bound.
     */
    public static BaseFragment newInstance(ThirdPartInfo thirdPartInfo) {
        GlzThirdBindFragment fragment = new GlzThirdBindFragment();
        Bundle data = new Bundle();
        data.putParcelable(THIRD_PART_INFO, thirdPartInfo);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        // Longer input is cut at 11 characters as it is typed.
        edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        readArguments();
    }

    private void readArguments() {
        // Needs the fragment to have been created through newInstance; without arguments
        // getArguments() is null and this throws.
        thirdPartInfo = getArguments().getParcelable(THIRD_PART_INFO);
    }

    @Override
    public ThirdPartInfo getThirdPartInfo() {
        return thirdPartInfo;
    }

    @Override
    public String getLoginAccount() {
        return edtPhone.getText().toString();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnClick(R2.id.btn_login)
    void onBindClick(View view) {
        String phone = edtPhone.getText().toString();
        String captcha = edtCaptcha.getText().toString();
        if (!Utils.isInteger(phone)) {
            Toast(Utils.getString(R.string.base_check_phone_tip));
            return;
        }
        // Even a well-formed phone and typed captcha are refused until a successful captcha
        // response has stored its key.
        if (glzCaptcha == null) {
            showGeneralToast("请重新获取验证码");
            return;
        }
        // Disabled against repeat submits; changeLoginBtnStatus turns it back on at the next edit
        // of either field, including after a failed bind.
        btnLogin.setEnabled(false);
        registerBindLogin(thirdPartInfo, phone, captcha, glzCaptcha.getCaptchaKey());
    }

    @OnClick(R2.id.tv_get_captcha)
    void onGetCaptcha(View view) {
        String phone = edtPhone.getText().toString();
        // Only emptiness is checked here; the phone's number format is checked at bind time.
        if (TextUtils.isEmpty(phone)) {
            Toast("请先输入手机号");
            return;
        }
        // Both stay off until onFinish or onGlzCaptchaCodeError turns them back on.
        tvGetCaptcha.setEnabled(false);
        tvGetCaptcha.setClickable(false);
        glzCaptcha(phone);
        // Counts down 59999 ms in 1000 ms steps; the first tick shows 59s because 59999 / 1000
        // truncates to 59.
        timer = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 30500 ms left is shown as 30s.
                int seconds = (int) (millisUntilFinished / 1000);
                tvGetCaptcha.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code)
                );
                tvGetCaptcha.setEnabled(true);
                tvGetCaptcha.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onLoginInit(boolean isSuccess, String message, List<LoginChannel> loginChannelList) {

    }

    @Override
    public void onRegisterBindSuccess(boolean isSuccess, String message, GlzUserInfo glzUserInfo) {
        // Called before either outcome, so no loading indicator stays up after a failure.
        dismissLoading();
        if (isSuccess) {
            // With page flag "account" the home page is skipped; every success still posts a
            // LoginEvent and closes the activity.
            if (!"account".equals(thirdPartInfo.getPageFlag())) {
                Utils.openHomePage(getActivity());
            }
            RxBus.get().post(new LoginEvent());
            getActivity().finish();
        } else {
            Toast(message);
        }
    }

    @OnTextChanged(value = R2.id.edt_phone,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountChanged(Editable editable) {
        changeLoginBtnStatus();
    }

    @OnTextChanged(value = R2.id.edt_captcha,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        changeLoginBtnStatus();
    }

    /**
     * Both text watchers end here, so the button follows the current contents of both fields, not
     * just the one that changed.
     */
    private void changeLoginBtnStatus() {
        String phone = edtPhone.getText().toString();
        String captcha = edtCaptcha.getText().toString();
        if (phone.length() > 0 && captcha.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.galanz_fragment_bind_third;
    }

    @Override
    public void onGlzCaptchaCode(GlzCaptcha glzCaptcha) {
        // The message shows whatever the outcome; a failed response leaves any earlier stored
        // captcha in place.
        Toast(glzCaptcha.getMessage());
        if (glzCaptcha.isSuccess()) {
            this.glzCaptcha = glzCaptcha;
        }
    }

    @Override
    public void onGlzCaptchaCodeError(String msg) {
        // Cancelling the timer stops its ticks and keeps onFinish from running later on the
        // already restored label.
        Toast(msg);
        tvGetCaptcha.setEnabled(true);
        tvGetCaptcha.setText( Utils.getString(R.string.base_get_verification_code));
        tvGetCaptcha.setClickable(true);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its callbacks no longer write to tvGetCaptcha after the view is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
