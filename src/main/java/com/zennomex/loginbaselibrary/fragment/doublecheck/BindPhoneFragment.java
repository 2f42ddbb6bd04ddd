/*
 * Screen that binds a phone number to the account identified by an access token passed in the
 * fragment arguments. When the view is bound, it reads the token and the captcha mode from the
 * global config. A typed phone number enables the get-code button, which shows an image captcha,
 * shows a slider captcha, or requests the SMS code directly. doGetCode calls the presenter and
 * starts a 60-second countdown. onGetCaptcha stores the SMS captcha key or resets the button. The
 * bind button sends that key, the code, the phone, the country code and the token, and success is
 * reported to a hosting DoubleCheckActivity. Choosing a country code through an activity result
 * adjusts the phone length limit.
 */
package com.zennomex.loginbaselibrary.fragment.doublecheck;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dragimagecode.DragImageCodeDialog;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.loginbaselibrary.R;
import com.zennomex.loginbaselibrary.R2;
import com.zennomex.loginbaselibrary.presenter.BindPhoneFragPresenter;

/**
 * <pre>
 *     desc   : 绑定手机号界面
 * </pre>
 */
public class BindPhoneFragment extends BaseFragment<BindPhoneFragPresenter, IBindPhoneFragment> implements IBindPhoneFragment {
    /**
     * Argument key under which newInstance stores the access token and readArguments reads it
     * back.
     */
    public static final String EXTRA_ACCESS_TOKEN = "extra_access_token";
    @BindView(R2.id.edt_phone)
    EditText edtPhone;
    @BindView(R2.id.edt_code)
    EditText edtCode;
    @BindView(R2.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R2.id.tv_bind_now)
    TextView tvBind;
    @BindView(R2.id.tv_country_code)
    TextView tvCountryCode;
    private String accessToken;
    /**
     * Request code that tells onActivityResult the result came from the country code picker.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 291;

    /**
     * Starts true; init overwrites it from config, and onGetCaptcha may turn it back on.
     */
    private boolean enableImageCode = true;
    private boolean enableSlideCode;
    private ImageCodeDialog mImageCodeDialog;
    private DragImageCodeDialog mSlideCodeDialog;//滑动验证码弹窗
    /**
     * Set only by a successful onGetCaptcha; until then the bind request sends null.
     */
    private String smsCaptchaKey;//手机验证码使用的验证码ID
    private String phone;
    /**
     * A new timer is created on each doGetCode call, and onDestroyView cancels the latest one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Keeps the token in the fragment arguments, which the framework restores when the fragment is
     * recreated.
     */
    public static BindPhoneFragment newInstance(String accessToken) {
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ACCESS_TOKEN, accessToken);
        bindPhoneFragment.setArguments(bundle);
        return bindPhoneFragment;
    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_frag_bind_phone;
    }

    @OnClick(R2.id.tv_country_code)
    void onCountryCodeClick(View view){
        startActivityForResult(new Intent(getActivity(), SelectInternationalCodeActivity.class), REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @OnTextChanged(value = R2.id.edt_phone,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        // The get-code button is enabled only while the phone field holds at least one character.
        if (s.toString().length() > 0) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
    }

    @OnTextChanged(value = R2.id.edt_code,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeChanged(Editable s){
        // Binding needs both a code and a phone number; this check runs only when the code text
        // changes.
        if (s.toString().length() > 0 && edtPhone.getText().toString().length() > 0){
            tvBind.setEnabled(true);
        }else{
            tvBind.setEnabled(false);
        }
    }

    @OnClick(R2.id.tv_get_code)
    void onGetCodeClick(View view) {
        // Checked in this order: image captcha, then slider, then no captcha. init sets at most
        // one flag, but a server error can later force the image path.
        if (enableImageCode) {
            // The image dialog is built once and reused, while the slider dialog below is rebuilt
            // on every tap.
            if (mImageCodeDialog == null) {
                mImageCodeDialog = ImageCodeDialog.newInstance(getContext(), 1);
                mImageCodeDialog.setOnClickListener(mImageCodeClickListener);
            }
            mImageCodeDialog.show();
        } else if(enableSlideCode){
            // The keyboard is hidden before the slider dialog opens.
            hideSoftInput();
            mSlideCodeDialog = DragImageCodeDialog.newInstance(getContext());
            mSlideCodeDialog.setOnSlideFinishListener(mSlideFinishListener);
            mSlideCodeDialog.show();
        } else {
            // Without a captcha, key, code and type are all sent as null.
            doGetCode(null, null, null);
        }
    }

    private void doGetCode(String key, String code, String type) {
        // The phone number is saved at request time; edits made afterwards do not change this
        // field.
        phone = edtPhone.getText().toString();
        String countryCode = tvCountryCode.getText().toString();
        getPresenter().getSmsCaptcha(countryCode, phone, key, code, type);

        // Disabled until the countdown finishes or the request fails, which blocks repeat
        // requests.
        tvGetCode.setEnabled(false);

        // 59999 ms with 1-second ticks: the first tick gives 59999 / 1000 = 59, shown as "59s".
        countDownTimer = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                tvGetCode.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                // Restores the original label and lets the user ask for a new code.
                tvGetCode.setText(R.string.base_get_verification_code);
                tvGetCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private ImageCodeDialog.OnClickListener mImageCodeClickListener = new ImageCodeDialog.OnClickListener() {
        @Override
        public void onData(String captchaKey, String captchaCode) {
            // The image dialog is dismissed before sending, with the type tag "image".
            mImageCodeDialog.dismiss();
            doGetCode(captchaKey, captchaCode, "image");
        }
    };
    private DragImageCodeDialog.OnSlideFinishListener mSlideFinishListener = new DragImageCodeDialog.OnSlideFinishListener() {
        @Override
        public void onData(String captchaKey, String captchaCode) {
            mSlideCodeDialog.dismiss();
            // Slider results are sent with the type tag "slider".
            doGetCode(captchaKey, captchaCode, "slider");
        }
    };

    @Override
    public void onGetCaptcha(boolean success, String errorCode, Captcha captcha, String msg) {
        if (!success) {
            Toast(msg);
            // When the server reports a missing captcha, the next get-code tap uses the image
            // dialog whatever the config said.
            if ("captcha.validate.captcha.notnull".equals(errorCode)) {
                enableImageCode = true;
            }
            // On failure the countdown stops and the button is restored at once, so the user can
            // retry.
            countDownTimer.cancel();
            tvGetCode.setText(Utils.getString(R.string.base_get_verification_code));
            tvGetCode.setEnabled(true);
        } else {
            Toast(msg);
            // This key is what onBindPhone later sends to the presenter.
            smsCaptchaKey = captcha.getCaptchaKey();
        }
    }

    @OnClick(R2.id.tv_bind_now)
    public void onBindPhone(View view){
        // Loading stays visible until the onBindPhone(boolean, String) callback dismisses it.
        showLoading();
        getPresenter().bindPhone(smsCaptchaKey, edtCode.getText().toString(), edtPhone.getText().toString(),
                tvCountryCode.getText().toString(), accessToken);
    }

    @Override
    public void onBindPhone(boolean success, String msg) {
        dismissLoading();
        if (success) {
            // Success is reported only when the host is a DoubleCheckActivity; any other host just
            // sees the loading dismissed.
            if (getActivity() instanceof DoubleCheckActivity) {
                ((DoubleCheckActivity) getActivity()).onDoubleCheckSuccess();
            }
        } else {
            Toast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, leaves the country code unchanged.
        if (data == null) return;

        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE) {//国际区号选择界面返回数据
            String code = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            tvCountryCode.setText(code);
            // "+86" limits the phone field to 11 characters and any other code allows 100; either
            // way this replaces the existing filter array.
            if ("+86".equals(code)){
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }else{
                edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
        }
    }

    private void init(){
        AppVersionResponse versionResponse = (AppVersionResponse) Hippius.getConfig("global_set_info");
        if (versionResponse != null){
            // Both flags require isNeedSmsImageCaptcha, and a single captcha type cannot equal
            // both strings, so at most one flag ends up true.
            enableImageCode = versionResponse.isNeedSmsImageCaptcha() && "image".equals(versionResponse.getCaptchaType());
            enableSlideCode = versionResponse.isNeedSmsImageCaptcha() && "slider".equals(versionResponse.getCaptchaType());
        }
    }
    @Override
    protected BindPhoneFragPresenter createPresenter() {
        return new BindPhoneFragPresenter();
    }

    @Override
    protected IBindPhoneFragment createView() {
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Arguments and config are read before the field gets focus and the keyboard is shown.
        readArguments();
        init();
        edtPhone.requestFocus();
        showSoftInput(edtPhone);
        // Applies the 11-character limit when the layout's initial country code is "+86";
        // otherwise no length filter is set.
        if ("+86".equals(tvCountryCode.getText().toString())){
            edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    private void readArguments(){
        // Expects the arguments set by newInstance.
        accessToken = getArguments().getString(EXTRA_ACCESS_TOKEN);
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps timer ticks from touching the views after they are gone; the timer is
        // null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

}
