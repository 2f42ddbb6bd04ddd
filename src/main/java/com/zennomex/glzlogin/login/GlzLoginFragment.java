/*
 * Runs the phone login screen, which offers SMS captcha login, WeChat and QQ login, and one-key
 * carrier login through PhoneNumberAuthHelper. onAttach runs first: it shows loading, builds the
 * token listener and SDK singleton in sdkInit, creates mUIConfig from that helper, then requests a
 * token with a 5000 ms timeout. When a token arrives, getResultWithToken passes it to the
 * inherited getMobilePhone, and the result comes back in onLoginSuccess, which caches the account,
 * posts LoginEvent and finishes the host activity with RESULT_OK. onBindView reads the arguments
 * before initView, because initView fills the phone field and the privacy checkbox from them.
 * Every login action is gated on the selected state of ivPrivacyPolicy.
 */
package com.zennomex.glzlogin.login;

import android.app.Activity;
import android.content.Context;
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
import android.text.method.LinkMovementMethod;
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
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.R2;
import com.zennomex.glzlogin.config.BaseUIConfig;
import com.zennomex.glzlogin.dialog.GlzLoginAgreementTipsDialog;
import com.zennomex.glzlogin.password.GlzPasswordResetFragment;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;
import com.zennomex.loginbaselibrary.bean.LoginChannel;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

/**
 * @decs: 验证码登录&第三方登录界面
 */
public class GlzLoginFragment extends GlzBaseLoginFragment implements IBaseLoginFragment {

    /**
     * Set just before the phone watcher rewrites the text, so the nested onTextChanged caused by
     * setText clears it and returns instead of formatting again.
     */
    private boolean isFormatting;

    @BindView(R2.id.edt_phone)
    EditText edtPhone;
    @BindView(R2.id.edt_captcha)
    EditText edtCaptcha;
    @BindView(R2.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R2.id.iv_privacy_policy)
    ImageView ivPrivacyPolicy;
    @BindView(R2.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R2.id.tv_login)
    TextView tvLogin;
    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.iv_login_wechat)
    ImageView ivLoginWeChat;
    @BindView(R2.id.iv_login_qq)
    ImageView ivLoginQQ;
    @BindView(R2.id.rl_third_party_tip)
    RelativeLayout rlThirdPartyTip;
    @BindView(R2.id.rl_third_party)
    RelativeLayout rlThirdParty;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /**
     * Phone from the arguments; initView falls back to the cached account when it is empty.
     */
    private String extraPhone;
    /**
     * Defaults to -1. The value 1 restarts the home activity after login, and the flag is also
     * forwarded to the password page, the captcha activity and the result intent.
     */
    private int loginFlag;
    /**
     * Only the initial checked state; after initView the code reads ivPrivacyPolicy.isSelected()
     * instead.
     */
    private boolean isAgreePrivacy;
    /**
     * Replaced by a new dialog on each gated click; holds only the latest one.
     */
    private GlzLoginAgreementTipsDialog mGlzLoginAgreementTipsDialog;
    /**
     * Kept so onDestroyView can remove the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * With no arguments, readArguments applies its defaults: empty phone, loginFlag -1, privacy
     * unchecked.
     */
    public static GlzLoginFragment newInstance() {
        return new GlzLoginFragment();
    }

    /**
     * @param loginFlag 登录成功后的操作
     */
    public static GlzLoginFragment newInstance(int loginFlag) {
        GlzLoginFragment fragment = new GlzLoginFragment();
        Bundle bundle = new Bundle();
        // Keys must match those read in readArguments.
        bundle.putInt("loginFlag", loginFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param isAgreePrivacy 是否同意隐私政策
     */
    public static GlzLoginFragment newInstance(String phone, boolean isAgreePrivacy) {
        GlzLoginFragment fragment = new GlzLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putBoolean("isAgreePrivacy", isAgreePrivacy);//同意：true/不同意：false
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // A null argument bundle is replaced by an empty one so the defaults apply.
        readArguments(getArguments() != null ? getArguments() : new Bundle());
        initView();


    }

    private void readArguments(Bundle bundle) {
        extraPhone = bundle.getString("phone", "");
        loginFlag = bundle.getInt("loginFlag", -1);
        isAgreePrivacy = bundle.getBoolean("isAgreePrivacy", false);//不同意：false
    }


    private void initView() {


        //监听输入法
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Keyboard test example: root height 2000 and r.bottom 1200 give a difference of
                // 800, which exceeds 300 (15%), so it counts as a keyboard; a difference of 100
                // does not.
                Rect r = new Rect();
                //获取当前界面可视部分
                llContent.getWindowVisibleDisplayFrame(r);

                //获取屏幕的高度
                int screenHeight = llContent.getRootView().getHeight();

                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                boolean realKeyBoard = heightDifference > (screenHeight * 0.15);
                if (realKeyBoard) {
                    // Layout passes that report the same visible bottom are skipped, so
                    // adjustLayout runs once per change.
                    if (lastVisibleHeight != r.bottom) {
                        lastVisibleHeight = r.bottom;
                        adjustLayout(heightDifference);
                    }
                } else {
                    if (lastVisibleHeight != r.bottom) {
                        lastVisibleHeight = r.bottom;
                        adjustLayout(0);
                    }
                }
            }
        };
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        ivPrivacyPolicy.setSelected(isAgreePrivacy);
        // An explicit phone argument takes precedence over the cached account.
        extraPhone = TextUtils.isEmpty(extraPhone) ? getCacheAccount() : extraPhone;
        if (!TextUtils.isEmpty(extraPhone)) {
            edtPhone.setText(extraPhone);
            edtPhone.setSelection(extraPhone.length());
        }


        //限制EditText输入内容的最大长度
        InputFilter[] filters = new InputFilter[1];
        // 13 is 11 digits plus the two spaces the formatter inserts, for example "138 1234 5678".
        filters[0] = new InputFilter.LengthFilter(13);
        edtPhone.setFilters(filters);

        // The focus setup below can make a field non-focusable; touching it restores
        // focus-in-touch-mode, and returning false lets the EditText handle the touch normally.
        edtPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtPhone.setFocusableInTouchMode(true);
                return false;
            }
        });

        edtCaptcha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtCaptcha.setFocusableInTouchMode(true);
                return false;
            }
        });


        // With no phone, the cursor starts in the phone field; with a prefilled phone, it starts
        // in the captcha field and the phone field stays unfocusable until touched.
        if (StringUtils.isEmpty(edtPhone.getText().toString().replace(" ", ""))) {
            edtPhone.setFocusable(true);
            edtCaptcha.setFocusable(false);
            edtPhone.setFocusableInTouchMode(true);
            edtPhone.requestFocus();
        } else {
            edtPhone.setFocusable(false);
            edtCaptcha.setFocusable(true);
            edtCaptcha.setFocusableInTouchMode(true);
            edtCaptcha.requestFocus();
        }


        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isFormatting) {
                    isFormatting = false;
                    return;
                }
                // Strips non-digits, then puts a space before the 4th and 8th digit: "13812345678"
                // becomes "138 1234 5678". The caret is then moved to the end, so an edit in the
                // middle also jumps it there.
                String str = s.toString().replaceAll("\\D", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < str.length(); i++) {
                    if (i == 3 || i == 7) {
                        formatted.append(" ");
                    }
                    formatted.append(str.charAt(i));
                }
                isFormatting = true;
                // setText fires this callback again synchronously; the isFormatting flag set just
                // above makes that call return.
                edtPhone.setText(formatted);
                edtPhone.setSelection(formatted.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvPrivacyPolicy.setText(getPolicyStr());
        // Without LinkMovementMethod the ClickableSpans in the policy text would not receive taps.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // Both icons start visible; onLoginInit hides the ones whose channel is absent.
        ivLoginQQ.setVisibility(View.VISIBLE);
        ivLoginWeChat.setVisibility(View.VISIBLE);


    }


    /**
     * Must run before BaseUIConfig.init and oneKeyLogin, both of which use mPhoneNumberAuthHelper
     * or mTokenResultListener built here.
     */
    public void sdkInit(String infoStr) {

        //获取token的回调
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Dismisses the loading shown in onAttach.
                dismissLoading();
                //隐藏登录转圈动画
                mPhoneNumberAuthHelper.hideLoginLoading();
                Log.e(TAG, "获取token成功");
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {//唤起授权页成功
                        Log.i(TAG, "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {//获取token成功
                        Log.i(TAG, "获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        // Clears the auth listener once the token has been handed on to
                        // getResultWithToken.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                dismissLoading();
                Log.e(TAG, "获取token失败：" + s);
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet.fromJson(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On failure the auth page is closed and the listener cleared, leaving the user on
                // the captcha form.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        //获取认证服务的单例实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getContext(), mTokenResultListener);

        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(infoStr);

    }


    /**
     * 开始进行一键取号操作
     */
    private void oneKeyLogin() {
        //获取认证服务的单例实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(Hippius.getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();// 检测当前环境是否支持号码认证

        mUIConfig.configAuthPage();//配置一键登录UI
        mPhoneNumberAuthHelper.userControlAuthPageCancel();//授权页取消由用户控制
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true); //授权页保持全屏状态
        mPhoneNumberAuthHelper.keepAllPageHideNavigationBar();//授权页隐藏系统导航栏
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);//扩大授权页复选框可点击范围

        // Timeout in milliseconds passed through getLoginToken.
        getLoginToken(5000);//取号超时时间 单位：毫秒

    }

    /**
     * 取号超时时间（单位 毫秒）
     */
    public void getLoginToken(int time) {
        // The token or error arrives asynchronously in mTokenResultListener.
        mPhoneNumberAuthHelper.getLoginToken(getContext(), time);
    }


    /**
     * 用token获取手机号
     */
    public void getResultWithToken(String token) {
        Log.e(TAG, "获取token成功");
        // Loading stays shown until onLoginSuccess dismisses it.
        showLoading();
        getMobilePhone(token);
    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public String getLoginAccount() {
        // Returns the digits only, without the formatting spaces.
        return edtPhone.getText().toString().replace(" ", "");
    }

    @Override
    protected void clearAccount() {
        edtPhone.setText("");
    }


    @Override
    protected Object setLayout() {
        return R.layout.galanz_fragment_login;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startAnimate();
    }

    /**
     * 进页面动画
     */
    private void startAnimate() {
        // Animates the content to full opacity and zero offset over 300 ms, each time the fragment
        // becomes visible.
        llContent.animate().alpha(1f).translationY((float) 0.0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }


    /**
     * Shared by the captcha and login buttons. If the privacy box is unchecked, a dialog asks for
     * consent; on agreement the box is selected and this method re-runs, now taking the else
     * branch. The 60 s countdown starts and the button is disabled without waiting for the server
     * reply.
     */
    @OnClick({R2.id.tv_get_captcha, R2.id.tv_login})
    void onGetCaptcha(View view) {
        if (!ivPrivacyPolicy.isSelected()) {

            mGlzLoginAgreementTipsDialog = new GlzLoginAgreementTipsDialog(getActivity(), new GlzLoginAgreementTipsDialog.OnAgreementListener() {
                @Override
                public void onAgreementCallBack(boolean isAgree) {
                    ivPrivacyPolicy.setSelected(isAgree);
                    if (isAgree) {
                        onGetCaptcha(tvGetCaptcha);
                    }
                }
            });
            mGlzLoginAgreementTipsDialog.show();
        } else {
            if (!Hippius.getNetAvailable()) {
                showGeneralToast("网络不佳，请稍后重试");
                return;
            }
            showLoading();
            String phone = edtPhone.getText().toString().replace(" ", "");
            if (!TextUtils.isEmpty(phone)) {
                changeCaptchaBtnStatus(false);
                glzCaptcha(phone);
                startCaptchaCountDown(60 * 1000);
                tvGetCaptcha.setSelected(true);
            } else {
                dismissLoading();
                showGeneralToast(Utils.getString(R.string.glz_input_phone_first_tip));
            }

        }


    }

    @Override
    protected void onCaptchaCountDownTick(long millisUntilFinished) {
        // Integer division truncates: 59500 ms shows "59s".
        int seconds = (int) (millisUntilFinished / 1000);
        tvGetCaptcha.setText(seconds + "s");
    }

    @Override
    protected void onCaptchaCountDownFinish() {
        tvGetCaptcha.setSelected(false);
        // Restores the label and re-enables the button.
        changeCaptchaBtnStatus(true);
    }

    @OnClick(R2.id.tv_password_login)
    void onPwdLogin() {
        // Passes the formatted text with spaces, the login flag and the current checkbox state.
        replaceFragment(GlzPwdLoginFragment.newInstance(edtPhone.getText().toString(), loginFlag, ivPrivacyPolicy.isSelected()), false);
    }

    @OnClick(R2.id.tv_forget_password)
    void onForgetPasswordClick() {
        // Passes the phone text as displayed, spaces included.
        navPasswordResetPage(edtPhone.getText().toString());
    }

    private void navPasswordResetPage(String phone) {
        start(GlzPasswordResetFragment.newInstance(phone));
    }


    /**
     * WeChat login uses the same consent gate as the captcha button, then calls
     * startLoginByWeChat.
     */
    @OnClick(R2.id.iv_login_wechat)
    void loginByWeChat() {
        if (!ivPrivacyPolicy.isSelected()) {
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
        } else {
            startLoginByWeChat();
        }


    }

    /**
     * QQ login uses the same consent gate, then calls startLoginByQQ.
     */
    @OnClick(R2.id.iv_login_qq)
    void loginByQQ() {
        if (!ivPrivacyPolicy.isSelected()) {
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
        } else {
            startLoginByQQ();
        }
    }

    @OnClick(R2.id.iv_privacy_policy)
    void onPrivacyPolicyClick() {
        ivPrivacyPolicy.setSelected(!ivPrivacyPolicy.isSelected());
    }

    /**
     * Fires after either field changes. The login button is disabled while the phone has fewer
     * than 11 digits once spaces are removed, and enabled otherwise.
     */
    @OnTextChanged(value = {R2.id.edt_phone, R2.id.edt_captcha},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        String phone = edtPhone.getText().toString().replace(" ", "");
        String captcha = edtCaptcha.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            changeLoginBtnStatus(false);
        } else if (!TextUtils.isEmpty(phone) || phone.length() >= 11) {
            changeLoginBtnStatus(true);
        }
    }

    /**
     * Link ranges are counted from the end of the string resource: the user agreement covers
     * [len-13, len-7) and the privacy policy the last 6 chars. For a 30-char string these are
     * [17,23) and [24,30). The resource text must keep that tail layout and be at least 13 chars
     * long.
     */
    private SpannableString getPolicyStr() {
        SpannableString spannableString =
                new SpannableString(Utils.getString(R.string.privacy_policy));
        //用户服务协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                navUserPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline; the blue colour comes from the ForegroundColorSpan on the
                // same range.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, spannableString.length() - 13, spannableString.length() - 7
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)),
                spannableString.length() - 13, spannableString.length() - 7
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //隐私政策
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                navPrivacyPolicy();

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan2, spannableString.length() - 6, spannableString.length()
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)),
                spannableString.length() - 6, spannableString.length()
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only the enabling branch resets the label; when disabled, the text is left for
     * onCaptchaCountDownTick to overwrite.
     */
    private void changeCaptchaBtnStatus(boolean get) {
        if (get) {
            tvGetCaptcha.setText(Utils.getString(R.string.base_get_verification_code));
            tvGetCaptcha.setEnabled(true);
        } else {
            tvGetCaptcha.setEnabled(false);
        }
    }

    /**
     * Enabled and clickable are always toggled together.
     */
    private void changeLoginBtnStatus(boolean light) {
        if (light) {
            tvLogin.setEnabled(true);
            tvLogin.setClickable(true);
        } else {
            tvLogin.setEnabled(false);
            tvLogin.setClickable(false);
        }
    }

    /**
     * On success, stores the captcha and opens GlzVerifiCodeActivity with the plain digits, the
     * captcha key and loginFlag. On failure only the super implementation runs.
     */
    @Override
    public void onGlzCaptchaCode(GlzCaptcha glzCaptcha) {
        super.onGlzCaptchaCode(glzCaptcha);
        if (glzCaptcha.isSuccess()) {
            this.glzCaptcha = glzCaptcha;
            Intent intent = new Intent(getActivity(), GlzVerifiCodeActivity.class);
            intent.putExtra("phone", edtPhone.getText().toString().replace(" ", ""));
            intent.putExtra("captchaKey", this.glzCaptcha.getCaptchaKey());
            intent.putExtra("loginFlag", loginFlag);
            startActivity(intent);

        }
    }

    @Override
    public void onLoginSuccess(boolean success, String errorMsg, String userCode, GlzUserInfo userInfo) {
        // Stops loading and the network timer, and closes the one-key auth page if the helper
        // exists, before either outcome.
        dismissLoading();
        closeNetCountDown();
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
        }

        if (success) {
            // Caches the phone text as displayed, with an empty second value.
            cacheLoginInfo(edtPhone.getText().toString(), "");
            RxBus.get().post(new LoginEvent());
            if (loginFlag == 1) {
                Utils.restartHomeActivity("glzMine");
            }
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("loginFlag", loginFlag);
                // Returns loginFlag to the caller through the activity result before finishing.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else {
            showGeneralToast(errorMsg);
            // Re-enables login so the user can retry after the error toast.
            changeLoginBtnStatus(true);
        }
    }

    /**
     * Collects the app codes of the offered channels. When the list is non-empty, each missing
     * icon is hidden; for example, ["wechat"] hides only QQ. An empty list or a failed init hides
     * the whole third-party section.
     */
    @Override
    public void onLoginInit(boolean success, String errorMsg, List<LoginChannel> loginChannelList) {
        dismissLoading();
        if (success) {
            List<String> channelCodes = new ArrayList<>();
            if (loginChannelList == null || loginChannelList.size() == 0) {
            } else {
                for (LoginChannel loginChannel : loginChannelList) {
                    channelCodes.add(loginChannel.getAppCode());
                }
            }
            if (!Utils.isArrayEmpty(channelCodes)) {
                if (!channelCodes.contains("qq")) {
                    ivLoginQQ.setVisibility(View.GONE);
                }
                if (!channelCodes.contains("wechat")) {
                    ivLoginWeChat.setVisibility(View.GONE);
                }
            } else {
                rlThirdPartyTip.setVisibility(View.GONE);
                rlThirdParty.setVisibility(View.GONE);
            }

        } else {
            rlThirdPartyTip.setVisibility(View.GONE);
            rlThirdParty.setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily once and then reused; each start first cancels any running countdown.
     */
    private CountDownTimer netTimer;

    private void startNetCountDown() {
        if (netTimer == null) {
            // Counts down 29999 ms with 1 s ticks; on finish it dismisses loading and shows the
            // bad-network toast.
            netTimer = new CountDownTimer(29999, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.e(TAG, "网络倒计时中-----" + millisUntilFinished / 1000);

                }

                @Override
                public void onFinish() {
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


    /**
     * Cancels the timer if one exists; otherwise it only logs.
     */
    protected void closeNetCountDown() {
        if (netTimer != null) {
            netTimer.cancel();
        }
        Log.e(TAG, "结束网络倒计时---end");

    }

    /**
     * When the keyboard is shown, the top padding shrinks to 50 dp only while the phone field has
     * focus, and captcha focus leaves it unchanged. When the keyboard is hidden, the padding
     * returns to 90 dp.
     */
    private void adjustLayout(int keyboardHeight) {
        if (keyboardHeight > 0) {
            if (edtPhone.hasFocus()) {
                llContent.setPadding(0, Utils.dp2px(50), 0, 0);
            }
        } else {
            llContent.setPadding(0, Utils.dp2px(90), 0, 0);

        }
    }

    /**
     * Last visible bottom that was handled; it starts at 0, so the first layout pass always
     * adjusts the padding.
     */
    private int lastVisibleHeight;
    private static final String TAG = "GlzLoginFragment";

    private BaseUIConfig mUIConfig;
    /**
     * Layout type passed to BaseUIConfig.init.
     */
    private int mUIType = 0;
    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * Runs before the view is bound. sdkInit must come first so mPhoneNumberAuthHelper is non-null
     * when BaseUIConfig.init and oneKeyLogin use it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        showLoading();
        sdkInit("YOUR_AUTH_SDK_INFO");
        mUIConfig = BaseUIConfig.init(mUIType, getActivity(), mPhoneNumberAuthHelper);
        oneKeyLogin();
    }


    @Override
    public void onDestroyView() {
        // Stops the network timer before the view goes away.
        closeNetCountDown();
        super.onDestroyView();
        // Removes the keyboard listener so it no longer runs against the destroyed llContent.
        if (llContent != null && mOnGlobalLayoutListener != null) {
            llContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }


}
