/*
 * Screen for changing the password: it shows the masked phone number from the stored user info,
 * requests a captcha, then sends the captcha key, captcha and new password to
 * GlzAlterPasswordPresenter. Each request first shows a loading indicator, which onGetCaptcha and
 * onAlterPassword dismiss when the presenter answers. A 59-second CountDownTimer locks the captcha
 * button between requests, and is cancelled on a failed reply and in onDestroy. Confirm is enabled
 * only while both inputs have text, and onConfirmClick will not submit until a captcha reply has
 * stored a key.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.dto.AlterPasswordResponse;
import com.zennomex.glzmine.dto.AlterPsdRequest;
import com.zennomex.glzmine.presenter.GlzAlterPasswordPresenter;

/**
 * @Description：修改密码页面
 */
public class GlzAlterPasswordActivity extends BaseActivity<GlzAlterPasswordPresenter, IAlterPasswordActivity> implements IAlterPasswordActivity {

  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_captcha)
  TextView tvCaptcha;
  @BindView(R.id.et_captcha)
  EditText etCaptcha;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.iv_password_visible)
  ImageView ivPsdVisible;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;

  /**
   * Read from Hippius config in onBindView, and initView calls getMobilePhoneMask on it at once,
   * so the "glz_userinfo" entry must be set before this screen opens.
   */
  private GlzUserInfo userInfo;
  /**
   * Null until onGetCaptcha succeeds, and onConfirmClick refuses to submit while it is empty.
   */
  private String captchaKey;
  /**
   * Created on the first captcha click and then reused; later clicks call start() on the same
   * timer, which restarts it.
   */
  private CountDownTimer countDownTimer;

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, GlzAlterPasswordActivity.class);
    context.startActivity(intent);
  }

  @Override protected Object setLayout() {
    return R.layout.glz_activity_alter_password;
  }

  @Override protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override protected void onBindView(Bundle savedInstanceState) {
    userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
    initView();
  }

  private void initView() {
    tvPhone.setText(userInfo.getMobilePhoneMask());
    tvCaptcha.setEnabled(true);
  }

  @OnTextChanged(value = {R.id.et_captcha, R.id.et_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onTextChanged(Editable editable) {
    setConfirmEnable();
  }

  @OnClick(R.id.tv_captcha)
  void onCaptchaClick() {
    if (AntiRepeatClickUtil.allowClick()) {
      showLoading();
      getPresenter().sendCaptcha();
      // The button is disabled as soon as the request is sent, so it cannot start a second request
      // while the countdown runs; onFinish or a failed reply enables it again.
      changeCaptchaBtnStatus(false);
      if (countDownTimer == null) {
        // Runs for 59999 ms and ticks every 1000 ms; the first tick gives 59999 / 1000 = 59 after
        // integer division, so the label reads the glz_mine_acquire_again text followed by (59).
        countDownTimer = new CountDownTimer(59999L, 1000L) {
          @Override
          public void onTick(long millisUntilFinished) {
            int s = (int) (millisUntilFinished / 1000);
            tvCaptcha.setText(Utils.getString(R.string.glz_mine_acquire_again)
                    .concat("(")
                    .concat(String.valueOf(s))
                    .concat(")"));
          }

          @Override
          public void onFinish() {
            changeCaptchaBtnStatus(true);
          }
        };
      }
      countDownTimer.start();
    }
  }

  @OnClick(R.id.iv_password_visible)
  void onPasswordVisibleClick() {
    if (AntiRepeatClickUtil.allowClick()) {
      ivPsdVisible.setSelected(!ivPsdVisible.isSelected());
      etPassword.setTransformationMethod(ivPsdVisible.isSelected() ?
              HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
      // Swapping the transformation method can move the cursor, so it is put back at the end of
      // the text.
      etPassword.setSelection(etPassword.getText().length());
    }
  }

  @OnClick(R.id.tv_confirm)
  void onConfirmClick() {
    if (AntiRepeatClickUtil.allowClick()) {
      // The checks run in order: a missing key, then the captcha, which is passed to
      // GlzUtils.isCaptcha with 6, then the password length. Each failure shows its own toast and
      // stops.
      if (StringUtils.isEmpty(captchaKey)) {
        showGeneralToast("请重新获取验证码");
        return;
      }
      String captcha = etCaptcha.getText().toString();
      String password = etPassword.getText().toString();
      if (!GlzUtils.isCaptcha(captcha, 6)) {
        showGeneralToast(Utils.getString(R.string.glz_check_captcha_tip));
        return;
      }
      // The length must be 8 to 20 inclusive, so a 7-character password is rejected while 8 and 20
      // characters pass.
      if (password.length() < 8 || password.length() > 20) {
        showGeneralToast(Utils.getString(R.string.glz_check_password_tip));
        return;
      }
      AlterPsdRequest request = new AlterPsdRequest();
      request.setCaptchaKey(captchaKey);
      request.setCaptcha(captcha);
      request.setPassword(password);
      showLoading();
      getPresenter().alterPassword(request);
    }
  }

  @Override
  public void onGetCaptcha(boolean isSuccess, String message, GenBeanResponse<String> response) {
    dismissLoading();
    if (isSuccess) {
      // Stores the key that onConfirmClick later sends along with the typed captcha.
      captchaKey = response.getData();
    }else {
      // On failure the countdown stops and the button is enabled again, so the user can ask for a
      // new captcha right away.
      countDownTimer.cancel();
      changeCaptchaBtnStatus(true);
    }
    Toast(response.getMessage());
  }

  @Override
  public void onAlterPassword(boolean isSuccess, String message, AlterPasswordResponse response) {
    dismissLoading();
    if (isSuccess) {
      // On success the done screen is started, Utils.logout is called, and this screen then
      // closes.
      GlzAlterDoneActivity.startActivity(this);
      Utils.logout();
      finish();
    }else {
      if (response != null) {
        showGeneralToast(message);
      }
      // A failed change also resets the captcha button so that a fresh captcha can be requested.
      countDownTimer.cancel();
      changeCaptchaBtnStatus(true);
    }
  }

  /**
   * Confirm is enabled exactly when both fields have text; the local named phone holds the captcha
   * text. setEnabled is called only when the state must change, so typing the first password
   * character while the captcha already has text switches it on.
   */
  private void setConfirmEnable() {
    String phone = etCaptcha.getText().toString();
    String password = etPassword.getText().toString();
    if ((TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) && tvConfirm.isEnabled()) {
      tvConfirm.setEnabled(false);
    }else if (!(TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) && !tvConfirm.isEnabled()) {
      tvConfirm.setEnabled(true);
    }
  }

  /**
   * Enabling also puts back the acquire-again label in place of the countdown text; disabling
   * leaves the label for onTick to update.
   */
  private void changeCaptchaBtnStatus(boolean isSendEnable) {
    if (isSendEnable) {
      tvCaptcha.setEnabled(true);
      tvCaptcha.setText(Utils.getString(R.string.glz_mine_acquire_again));
    }else {
      tvCaptcha.setEnabled(false);
    }
  }

  @Override
  protected void onDestroy() {
    // The timer is null if no captcha was ever requested; cancelling stops any further ticks from
    // updating views after the screen is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override protected GlzAlterPasswordPresenter createPresenter() {
    return new GlzAlterPasswordPresenter();
  }

  @Override protected IAlterPasswordActivity createView() {
    return this;
  }
}
