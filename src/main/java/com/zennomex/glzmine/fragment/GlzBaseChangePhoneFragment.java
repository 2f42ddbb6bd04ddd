/*
 * Shared screen for both steps of changing a phone number: a subclass picks the step through
 * getPageType, onBindView derives the page flags and styles the views, and the text watchers
 * decide when the captcha and confirm buttons are usable. Tapping the captcha button asks the
 * presenter for a code and starts a countdown. The presenter reports back through onGetCaptcha,
 * whose captcha key onConfirmClick needs before it submits. On the unbind step a successful
 * validate opens the bind step with a new check key; on the bind step a successful bind logs out
 * and opens the phone-changed page.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.dto.ValidateResponse;
import com.zennomex.glzmine.presenter.GlzBaseChangePhonePresenter;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

public abstract class GlzBaseChangePhoneFragment extends BaseFragment<GlzBaseChangePhonePresenter, IBaseChangePhoneFragment> implements IBaseChangePhoneFragment {
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.v_duration_line)
    View vDurationLine;
    @BindView(R2.id.tv_process_2)
    TextView tvProcess2;
    @BindView(R2.id.tv_bind_new_phone)
    TextView tvBindNewPhone;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_captcha)
    TextView tvCaptcha;
    @BindView(R2.id.et_captcha)
    EditText etCaptcha;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Boxed Integers compared with equals against the int page type, which autoboxes: 0 selects
     * the unbind step and 1 the bind-new step. Any other value leaves both flags false.
     */
    protected final Integer TYPE_PAGE_UNBIND_PHONE = 0;
    protected final Integer TYPE_PAGE_BIND_NEW_PHONE = 1;
    /**
     * 页面
     */
    private int pageType;
    /**
     * 绑定新手机号上一页校验
     */
    private String lastCheckKey;
    private boolean isUnbindPage;
    private boolean isBindNewPage;
    /**
     * Set only by a captcha request that succeeds with a non-empty key. Confirm refuses to submit
     * while it is null, because its key must go with the typed code.
     */
    private GlzCaptcha mGlzCaptcha;
    private GlzUserInfo userInfo;
    /**
     * 获取验证码的倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * True from a captcha tap until the timer finishes or the request fails. It stops
     * onPhoneTextChanged from re-enabling the captcha button in the middle of a countdown.
     */
    private boolean isCountingDown;

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_base_change_phone;
    }

    @Override
    protected GlzBaseChangePhonePresenter createPresenter() {
        return new GlzBaseChangePhonePresenter();
    }

    @Override
    protected IBaseChangePhoneFragment createView() {
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        pageType = getPageType();
        // Key produced by the earlier validate step. The bind step forwards it with both its
        // captcha request and its bind request.
        lastCheckKey = getArguments().getString("lastCheckKey");
        isUnbindPage = TYPE_PAGE_UNBIND_PHONE.equals(pageType);
        isBindNewPage = TYPE_PAGE_BIND_NEW_PHONE.equals(pageType);
        // User info is loaded only on the unbind step, and initView reads it only on that step, to
        // show the masked number.
        if (isUnbindPage)
            userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        initView();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void initView() {
        // The bind step highlights the progress line and the second step marker. The unbind step
        // uses the paler drawables and greys the second-step label.
        vDurationLine.setBackground(isBindNewPage ? Utils.getDrawable(R.drawable.glz_bg_blue1_corner_2dp) : Utils.getDrawable(R.drawable.glz_bg_blue8_corner_2dp));

        tvBindNewPhone.setTextColor(Utils.getColor(isUnbindPage ? R.color.glz_grey9 : R.color.glz_black1));
        tvProcess2.setBackground(isBindNewPage ? Utils.getDrawable(R.drawable.glz_bg_blue1_circle) : Utils.getDrawable(R.drawable.glz_bg_blue8_circle));

        tvConfirm.setText(isUnbindPage ? Utils.getString(R.string.glz_mine_confirm_unbind) : Utils.getString(R.string.glz_mine_confirm_bind));

        // Only the bind step lets the user type a number. The unbind step shows the stored masked
        // number and enables the captcha button at once, because the number is already known.
        etPhone.setEnabled(isBindNewPage);
        etPhone.setText(isUnbindPage ? userInfo.getMobilePhoneMask() : "");
        tvCaptcha.setEnabled(isUnbindPage);
    }

    private SpannableStringBuilder getUselessTipBuilder() {
        String uselessTip = Utils.getString(R.string.glz_mine_phone_useless_tip);
        // The span starts just after the first full-width question mark. If there is none, indexOf
        // gives -1, so the start is 0 and the whole tip becomes clickable.
        int start1 = uselessTip.indexOf("？") + 1;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(uselessTip);
        spannableStringBuilder.setSpan(clickableSpan, start1, uselessTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @OnTextChanged(value = {R2.id.et_phone}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneTextChanged(Editable editable) {
        // The unbind step's number is fixed, so its text changes, including the masked number set
        // in initView, never change the buttons.
        if (TYPE_PAGE_UNBIND_PHONE.equals(pageType))
            return;
        setConfirmEnable();
        // The setEnabled calls only run when the state actually changes. A running countdown keeps
        // the button disabled.
        if (!GlzUtils.isPhone(editable)) {
            if (tvCaptcha.isEnabled()) tvCaptcha.setEnabled(false);
        } else {
            if (!tvCaptcha.isEnabled() && !isCountingDown) tvCaptcha.setEnabled(true);
        }
    }

    @OnTextChanged(value = {R2.id.et_captcha}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCaptchaTextChanged(Editable editable) {
        setConfirmEnable();
    }

    /**
     * 设置确定按钮是否可用
     */
    private void setConfirmEnable() {
        // The unbind step needs only a code passing isCaptcha with length 6. The bind step also
        // needs the phone to pass isPhone.
        boolean pass = TYPE_PAGE_UNBIND_PHONE.equals(pageType) ? GlzUtils.isCaptcha(etCaptcha.getText(), 6) : GlzUtils.isPhone(etPhone.getText()) && GlzUtils.isCaptcha(etCaptcha.getText(), 6);
        tvConfirm.setEnabled(pass);
    }

    /**
     * 获取验证码点击
     */
    @OnClick(R2.id.tv_captcha)
    void onCaptchaClick() {
        // Disabled before the request, so repeated taps cannot start another request; the
        // countdown then keeps it disabled.
        tvCaptcha.setEnabled(false);
        if (isUnbindPage) {// 获取验证码
            showLoading();
            getPresenter().getPhoneCaptcha();
        } else {// 获取新手机号验证码
            showLoading();
            getPresenter().getNewPhoneCaptcha(lastCheckKey, etPhone.getText().toString());
        }


        // The timer is created once and reused; start restarts it on each later tap.
        if (countDownTimer == null)
            countDownTimer = new CountDownTimer(59999, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int time = (int) (millisUntilFinished / 1000);
                    tvCaptcha.setText(Utils.getString(R.string.glz_mine_acquire_again).concat("(").concat(String.valueOf(time)).concat(")"));
                }

                @Override
                public void onFinish() {
                    isCountingDown = false;
                    tvCaptcha.setEnabled(true);
                    tvCaptcha.setText(Utils.getString(R.string.glz_mine_acquire_again));
                }
            };
        isCountingDown = true;
        countDownTimer.start();
    }

    /**
     * 保存提交
     */
    @OnClick(R2.id.tv_confirm)
    void onConfirmClick() {
        // No captcha key yet: either no code was requested, or the request failed.
        if (mGlzCaptcha == null) {
            showGeneralToast("请重新获取验证码");
            return;
        }
        if (isUnbindPage) {
            showLoading();
            getPresenter().validate(etCaptcha.getText().toString(), mGlzCaptcha.getCaptchaKey());
        } else if (isBindNewPage) {
            showLoading();
            getPresenter().bindNewPhone(lastCheckKey, mGlzCaptcha.getCaptchaKey(), etCaptcha.getText().toString(), etPhone.getText().toString());
        }
    }

    @Override
    public void onGetCaptcha(boolean success, String msg, GlzCaptcha captcha) {
        dismissLoading();
        // A success without a captcha key counts as a failure. The countdown is cancelled and the
        // button re-enabled, so the user can ask again straight away.
        if (success && !StringUtils.isEmpty(captcha.getCaptchaKey())) {
            mGlzCaptcha = captcha;
        } else {
            Toast(captcha.getMessage());
            countDownTimer.cancel();
            isCountingDown = false;
            tvCaptcha.setEnabled(true);
            tvCaptcha.setText(Utils.getString(R.string.glz_mine_acquire_again));
        }
    }

    @Override
    public void onValidate(boolean success, String msg, ValidateResponse response) {
        dismissLoading();
        // The returned key authorises the bind step and becomes that page's lastCheckKey argument.
        if (success && !StringUtils.isEmpty(response.getLastCheckKey())) {
            start(GlzBindNewPhoneFragment.newInstance(response.getLastCheckKey()));
        } else {
            Toast("校验失败");
        }
    }

    @Override
    public void bindNewPhone(boolean success, String msg, Response response) {
        dismissLoading();
        if (success) {
            // Logs out before opening the confirmation page.
            Utils.logout();
            start(GlzPhoneChangedFragment.newInstance());
        }
    }

    /**
     * 提示文字中可点击部分的样式
     */
    private final ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link styling from super and only recolours the span text.
            super.updateDrawState(ds);
            ds.setColor(Utils.getColor(R.color.glz_blue1));
        }

        @Override
        public void onClick(View widget) {
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from writing to tvCaptcha after the view is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isCountingDown = false;
        super.onDestroyView();
    }

    /**
     * 返回当前的界面类型
     *
     * @return 界面类型
     */
    protected abstract int getPageType();
}
