/*
 * Hosts the verification-code login screen. It reads the phone number, captcha key and login flag
 * from the launching Intent and hands them to a GlzVerifiCodeFragment loaded into flt_container.
 * The back key opens a confirmation dialog, and the activity finishes only when that dialog
 * reports true.
 */
package com.zennomex.glzlogin.login;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.activity.ILoginActivity;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.dialog.GlzBackTipsDialog;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;

@Route(path = RouteKeys.VERIFI_CODE_ACTIVITY)
public class GlzVerifiCodeActivity extends BaseActivity implements ILoginActivity {

  private static final String TAG = "GlzVerifiCodeActivity";

  private GlzBackTipsDialog glzBackTipsDialog;
  private String captchaKey;
  /**
   * Defaults to 0 when the Intent has no loginFlag extra, and that 0 is what the fragment receives
   * instead of its own default of -1.
   */
  private int loginFlag;
  private String extraPhone;

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected IBaseActivity createView() {
    return null;
  }

  @Override
  protected Object setLayout() {
    return R.layout.loginupdate_activity_login;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    readIntent(getIntent());
    // A fresh fragment is loaded only on first creation, and no new root fragment is added when
    // state is restored. readIntent runs on both paths.
    if (savedInstanceState == null) {
      loadRootFragment(R.id.flt_container, GlzVerifiCodeFragment.newInstance(loginFlag, extraPhone, captchaKey));
    }
    initView();
  }

  @Override
  public boolean isLoginPage() {
    // True only while the top fragment is a BaseLoginFragment; a null top fragment gives false,
    // since instanceof on null is false.
    return getTopFragment() instanceof BaseLoginFragment;
  }

  private void initView() {
    glzBackTipsDialog = new GlzBackTipsDialog(this, new GlzBackTipsDialog.OnAgreementListener() {
      @Override
      public void onAgreementCallBack(boolean tipCost) {
        // Only a true callback closes the activity; false leaves the user on this screen.
        if (tipCost) {
          GlzVerifiCodeActivity.this.finish();
        }
      }
    });
  }

  private void readIntent(Intent intent) {
    captchaKey = intent.getStringExtra("captchaKey");
    extraPhone = intent.getStringExtra("phone");
    this.loginFlag = intent.getIntExtra("loginFlag", 0);
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtils.e(TAG, "on resume...");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressedSupport() {
    // The default back handling is never called, so back never pops a fragment or finishes the
    // activity directly. It only shows the dialog, and does nothing if the dialog is absent.
    if (glzBackTipsDialog!=null){
      glzBackTipsDialog.show();
    }
  }
}
