/*
 * Password login screen: it pre-fills and formats a phone number, unlocks the login button once
 * both fields hold text, and sends a phone/password login only after the privacy checkbox is
 * ticked or the agreement dialog accepts it. Arguments are read first in onBindView, then initView
 * wires the keyboard-height listener, focus, the phone formatter and the clickable policy text.
 * Sending a login starts a 30-second timer. onLoginSuccess stops that timer and routes the user by
 * loginFlag, while onLoginInit shows or hides the QQ and WeChat buttons by the channel codes it
 * receives. onDestroyView cancels the timer and detaches the layout listener.
 */
package com.zennomex.glzlogin.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.R2;
import com.zennomex.glzlogin.dialog.GlzLoginAgreementTipsDialog;
import com.zennomex.glzlogin.password.GlzPasswordResetFragment;
import com.zennomex.loginbaselibrary.bean.LoginChannel;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class GlzPwdLoginFragment extends GlzBaseLoginFragment implements IBaseLoginFragment {

    private static final String TAG = "GlzLoginFragment";
    @BindView(R2.id.ll_root_view)
    LinearLayout mRootView;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_login)
    TextView tvLogin;
    @BindView(R2.id.rl_third_party)
    RelativeLayout rlThirdParty;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.iv_password_visible)
    ImageView ivPasswordVisible;
    /**
     * Set just before the watcher rewrites the phone text itself, so that the nested onTextChanged
     * fired by that setText skips and clears it.
     */
    private boolean isFormatting;
    /**
     * Last seen bottom of the visible window frame; the keyboard listener only re-pads the layout
     * when this value changes.
     */
    private int lastVisibleHeight;
    @BindView(R2.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R2.id.iv_privacy_policy)
    ImageView ivPrivacyPolicy;
    @BindView(R2.id.iv_login_wechat)
    ImageView ivLoginWeChat;
    @BindView(R2.id.iv_login_qq)
    ImageView ivLoginQQ;
    @BindView(R2.id.iv_pwd_clear)
    ImageView ivPwdClear;
    @BindView(R2.id.rl_third_party_tip)
    RelativeLayout rlThirdPartyTip;
    private String extraPhone;
    private GlzLoginAgreementTipsDialog mGlzLoginAgreementTipsDialog;
    /**
     * Picks the post-login destination in onLoginSuccess; it is -1 when the argument is absent.
     */
    private int loginFlag;
    private boolean isAgreePrivacy;
    /**
     * Created lazily on first use and reused; the login result or onDestroyView cancels it.
     */
    private CountDownTimer netTimer;
    // kept so the same listener can be removed in onDestroyView
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public static GlzPwdLoginFragment newInstance() {
        return new GlzPwdLoginFragment();
    }

    /**
     * The keys written here must match those read back in readArguments.
     */
    public static GlzPwdLoginFragment newInstance(String phone, int loginFlag, boolean isAgreePrivacy) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("loginFlag", loginFlag);
        bundle.putBoolean("isAgreePrivacy", isAgreePrivacy);
        GlzPwdLoginFragment fragment = new GlzPwdLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        readArguments(requireArguments());
        initView();
    }

    /**
     * Missing keys fall back to an empty phone, loginFlag -1 and privacy not agreed.
     */
    private void readArguments(Bundle arguments) {
        extraPhone = arguments.getString("phone", "");
        loginFlag = arguments.getInt("loginFlag", -1);
        isAgreePrivacy = arguments.getBoolean("isAgreePrivacy", false);
    }

    private void initView() {
        // The keyboard height is taken as root height minus the bottom of the visible frame.
        // Example: root 2000 px and frame bottom 1200 px give 800, above the 300 px (15%)
        // threshold, so the keyboard counts as open.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = mRootView.getRootView().getHeight();
                int keyHeight = screenHeight - rect.bottom;
                if (keyHeight > screenHeight * 0.15) {
                    // Layout passes that leave the frame bottom unchanged are ignored, so padding
                    // is only reset when the visible area really moves.
                    if (lastVisibleHeight != rect.bottom) {
                        lastVisibleHeight = rect.bottom;
                        adjustLayout(keyHeight);//键盘弹出
                    }

                } else {
                    if (lastVisibleHeight != rect.bottom) {
                        lastVisibleHeight = rect.bottom;
                        adjustLayout(0); //键盘收起
                    }
                }
            }
        };
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        ivPrivacyPolicy.setSelected(isAgreePrivacy);

        // An empty argument falls back to the cached account, so a returning user sees the last
        // number used.
        extraPhone = TextUtils.isEmpty(extraPhone) ? getCacheAccount() : extraPhone;
        if (!TextUtils.isEmpty(extraPhone)) {
            etPhone.setText(extraPhone);
            etPhone.setSelection(extraPhone.length());
        }

        // Thirteen characters is 11 digits plus the two spaces the formatter inserts, for example
        // "138 1234 5678".
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        tvPrivacyPolicy.setText(getPolicyStr());
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // With no number yet, focus starts on the phone field. Otherwise the phone field is made
        // non-focusable and focus goes to the password. The touch handlers below restore touch
        // focus when the user taps either field.
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setFocusable(true);
            etPassword.setFocusable(false);
            etPhone.setFocusableInTouchMode(true);
            etPhone.requestFocus();
        } else {
            etPhone.setFocusable(false);
            etPassword.setFocusable(true);
            etPassword.setFocusableInTouchMode(true);
            etPassword.requestFocus();
        }
        /***编辑框监听***/
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the callback triggered by the setText below, which stops the watcher from
                // looping forever.
                if (isFormatting) {
                    isFormatting = false;
                    return;
                }

                // Non-digits, including the earlier spaces, are stripped and the spaces are
                // rebuilt. Example: "13812345678" has a space added before index 3 and before
                // index 7, giving "138 1234 5678".
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder sb = new StringBuilder();

                // 处理输入框显示格式
                for (int i = 0, j = digits.length(); i < j; i++) {
                    if (i == 3 || i == 7) {
                        sb.append(" ");
                    }
                    sb.append(digits.charAt(i));
                }

                isFormatting = true;
                etPhone.setText(sb);
                // The caret is placed at the end because the whole text was replaced.
                etPhone.setSelection(sb.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loginInit();
    }

    /**
     * Returning false leaves the touch unconsumed, so the field still gets focus and the caret
     * normally after being made touch-focusable again.
     */
    @OnTouch(R2.id.et_phone)
    boolean onPhoneTouch(View v, MotionEvent event) {
        etPhone.setFocusableInTouchMode(true);
        return false;
    }

    @OnTouch(R2.id.et_password)
    boolean onPasswordTouch(View view, MotionEvent event) {
        etPassword.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public String getLoginAccount() {
        return etPhone.getText().toString().replace(" ", "");
    }

    @Override
    protected void clearAccount() {
        etPhone.setText("");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startAnimate();
    }

    /**
     * Eases the root view to full opacity and its resting position over 300 ms each time the
     * fragment becomes visible.
     */
    private void startAnimate() {
        mRootView.animate()
                .alpha(1.0f)
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @OnClick(R2.id.iv_password_visible)
    void onPasswordVisibleClick() {
        // When selected the password is shown as plain text, and when not selected it is masked.
        // The caret is then moved back to the end of the text.
        ivPasswordVisible.setSelected(!ivPasswordVisible.isSelected());
        etPassword.setTransformationMethod(ivPasswordVisible.isSelected() ? HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        etPassword.setSelection(etPassword.getText().length());
    }

    @OnClick(R2.id.iv_pwd_clear)
    void onPwdClear() {
        etPassword.setText("");
    }

    @OnClick(R2.id.tv_captcha_login)
    void onCaptchaLogin() {
        // Passes the phone text as displayed, with spaces, and the current checkbox state, so the
        // code-login page keeps both.
        replaceFragment(GlzLoginFragment.newInstance(etPhone.getText().toString(), ivPrivacyPolicy.isSelected()), false);
    }

    @OnClick(R2.id.tv_forget_password)
    void onForgetPasswordClick() {
        navPasswordResetPage(etPhone.getText().toString());
    }

    @OnClick(R2.id.iv_privacy_policy)
    void onPrivacyPolicyClick() {
        // The checkbox state is the image view's selected flag, which checkPolicy reads.
        ivPrivacyPolicy.setSelected(!ivPrivacyPolicy.isSelected());
    }

    private void navPasswordResetPage(String phone) {
        GlzPasswordResetFragment fragment = GlzPasswordResetFragment.newInstance(phone);
        start(fragment);
    }

    @OnClick(R2.id.iv_login_wechat)
    void loginByWeChat() {
        // If the policy is already agreed, the network is checked before the WeChat login starts.
        // If not, the dialog writes the user's choice into the checkbox and starts the login only
        // on acceptance.
        if (checkPolicy()) {
            if (!Hippius.getNetAvailable()) {
                showGeneralToast("网络不佳，请稍后重试");
                return;
            }
            startLoginByWeChat();
        } else {
            mGlzLoginAgreementTipsDialog = new GlzLoginAgreementTipsDialog(getActivity(), new GlzLoginAgreementTipsDialog.OnAgreementListener() {
                @Override
                public void onAgreementCallBack(boolean isAgree) {
                    ivPrivacyPolicy.setSelected(isAgree);
                    if (isAgree) {
                        startLoginByWeChat();
                    }
                }
            });
            mGlzLoginAgreementTipsDialog.show();
        }
    }

    @OnClick(R2.id.iv_login_qq)
    void loginByQQ() {
        // Same agreement flow as WeChat, but it starts the QQ login.
        if (checkPolicy()) {
            if (!Hippius.getNetAvailable()) {
                showGeneralToast("网络不佳，请稍后重试");
                return;
            }
            startLoginByQQ();
        } else {
            mGlzLoginAgreementTipsDialog = new GlzLoginAgreementTipsDialog(getActivity(), new GlzLoginAgreementTipsDialog.OnAgreementListener() {
                @Override
                public void onAgreementCallBack(boolean isAgree) {
                    ivPrivacyPolicy.setSelected(isAgree);
                    if (isAgree) {
                        startLoginByQQ();
                    }
                }
            });
            mGlzLoginAgreementTipsDialog.show();
        }
    }

    /**
     * The network check comes first, then spaces are stripped and the phone format is checked.
     * Only a valid number sends the request and starts the timeout timer.
     */
    private void login() {
        if (!Hippius.getNetAvailable()) {
            showGeneralToast("网络不佳，请稍后重试");
            return;
        }
        String accName = etPhone.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();
        if (!GlzUtils.isPhone(accName)) {
            showGeneralToast(Utils.getString(R.string.base_check_phone_tip));
        } else {
            glzStartLoginWithPwd(accName, password);
            startNetCountDown();
        }
    }


    @OnClick(R2.id.tv_login)
    void onLogin(View view) {
        // An accepted dialog ticks the checkbox, so later taps go straight to login().
        if (checkPolicy()) {
            login();
        } else {
            mGlzLoginAgreementTipsDialog = new GlzLoginAgreementTipsDialog(getActivity(), new GlzLoginAgreementTipsDialog.OnAgreementListener() {
                @Override
                public void onAgreementCallBack(boolean isAgree) {
                    ivPrivacyPolicy.setSelected(isAgree);
                    if (isAgree) {
                        login();
                    }
                }
            });
            mGlzLoginAgreementTipsDialog.show();
        }
    }

    private boolean checkPolicy() {
        return ivPrivacyPolicy.isSelected();
    }

    /**
     * Runs after either field changes. Overall the button is enabled exactly when both the
     * stripped phone and the password are non-empty, and setEnabled is only called when that state
     * flips. The clear icon likewise switches between GONE and VISIBLE only when password
     * emptiness changes.
     */
    @OnTextChanged(value = {R2.id.et_phone, R2.id.et_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhonePwdChanged(Editable s) {
        String accName = etPhone.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();
        if ((!TextUtils.isEmpty(accName) && !TextUtils.isEmpty(password)) || !tvLogin.isEnabled()) {
            if (!TextUtils.isEmpty(accName) && !TextUtils.isEmpty(password) && !tvLogin.isEnabled()) {
                tvLogin.setEnabled(true);
            }
        } else {
            tvLogin.setEnabled(false);
        }
        if (TextUtils.isEmpty(password) && ivPwdClear.getVisibility() == View.VISIBLE) {
            ivPwdClear.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(password) && ivPwdClear.getVisibility() == View.GONE) {
            ivPwdClear.setVisibility(View.VISIBLE);
        }
    }

    private SpannableString getPolicyStr() {
        // Spans are placed at fixed offsets from the end of the resource string, so that text must
        // keep the lengths of its trailing parts. Example: a 30-character string has index 17 up
        // to 23 open the user policy and index 24 up to 30 open the privacy policy, leaving index
        // 23 plain.
        SpannableString privacyPolicy = new SpannableString(Utils.getString(R.string.pwd_privacy_policy));

        privacyPolicy.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                navUserPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, privacyPolicy.length() - 13, privacyPolicy.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        privacyPolicy.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)), privacyPolicy.length() - 13, privacyPolicy.length() - 7,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        privacyPolicy.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                navPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, privacyPolicy.length() - 6, privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)), privacyPolicy.length() - 6, privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return privacyPolicy;
    }

    @Override
    public void onLoginSuccess(boolean isSuccess, String errorMsg, String token, GlzUserInfo glzUserInfo) {
        // The timer is stopped on success and failure alike, so its timeout toast cannot appear
        // after a reply.
        dismissLoading();
        closeNetCountDown();
        if (isSuccess) {
            // The phone is cached as displayed, with spaces, along with an empty second value.
            cacheLoginInfo(etPhone.getText().toString(), "");
            RxBus.get().post(new LoginEvent());
            // loginFlag 1 restarts home on the "glzMine" tab, and 10 opens the message center. Any
            // other value, including the -1 default, returns RESULT_OK with the flag to the host
            // activity and finishes it, but only if the fragment is still attached.
            if (loginFlag == 1) {
                Utils.restartHomeActivity("glzMine");
            } else if (loginFlag == 10) {
                ARouter.getInstance().build("/glzMessageCenter/GlzMessageCenterActivity").navigation();
            } else if (getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("loginFlag", loginFlag);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else {
            showGeneralToast(errorMsg);
        }
    }

    @Override
    public void onLoginInit(boolean isSuccess, String message, List<LoginChannel> channels) {
        dismissLoading();
        if (isSuccess) {
            // The channels' app codes are gathered. "qq" and "wechat" each control their own
            // button. A failed init, or an empty or null list, hides the whole third-party area
            // and its tip.
            List<String> codeList = new ArrayList<>();
            if (channels != null && channels.size() != 0) {
                for (LoginChannel channel : channels) {
                    codeList.add(channel.getAppCode());
                }
            }
            if (!Utils.isArrayEmpty(codeList)) {
                ivLoginQQ.setVisibility(codeList.contains("qq") ? View.VISIBLE : View.GONE);
                ivLoginWeChat.setVisibility(codeList.contains("wechat") ? View.VISIBLE : View.GONE);
            } else {
                rlThirdPartyTip.setVisibility(View.GONE);
                rlThirdParty.setVisibility(View.GONE);
            }
        } else {
            rlThirdPartyTip.setVisibility(View.GONE);
            rlThirdParty.setVisibility(View.GONE);
        }
    }

    //启动网络倒计时
    protected void startNetCountDown() {

        Log.e(TAG, "启动网络倒计时---start");
        // The first call builds a 29,999 ms timer that ticks each second, so the logs count 29
        // down to 0. Later calls cancel and restart the same instance, which resets the full
        // timeout.
        if (netTimer == null) {
            netTimer = new CountDownTimer(30 * 1000 - 1, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    Log.e(TAG, "网络倒计时中-----" + millisUntilFinished / 1000);

                }

                @Override
                public void onFinish() {
                    // On timeout the loading indicator is dismissed and the user is told to retry.
                    dismissLoading();
                    closeNetCountDown();
                    showGeneralToast("网络不佳，请稍后重试");
                }
            };
        } else {
            closeNetCountDown();
        }
        netTimer.start();
    }

    //结束网络倒计时
    protected void closeNetCountDown() {
        // Does nothing if no login was ever sent, so it can be called from onLoginSuccess and
        // onDestroyView without a timer.
        if (netTimer != null) {
            netTimer.cancel();
        }
        Log.e(TAG, "结束网络倒计时---end");
    }

    @Override
    protected Object setLayout() {
        return R.layout.galanz_fragment_pwd_login;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Top padding is 30 dp with the keyboard open over the phone field, 10 dp over the password
     * field, and 90 dp when the keyboard is closed.
     */
    private void adjustLayout(int keyboardHeight) {
        if (keyboardHeight > 0) {
            if (etPhone.hasFocus()) {
                mRootView.setPadding(0, Utils.dp2px(30), 0, 0);
            } else {
                mRootView.setPadding(0, Utils.dp2px(10), 0, 0);
            }
        } else {
            mRootView.setPadding(0, Utils.dp2px(90), 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down so that onFinish cannot dismiss
        // loading or toast afterwards. The stored listener is the exact instance added in
        // initView, so it can be removed.
        closeNetCountDown();
        super.onDestroyView();
        if (mRootView != null && globalLayoutListener != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

}
