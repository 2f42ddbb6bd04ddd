/*
 * The caller's fragment starts this screen and gets its result back, and the screen's only content
 * is BindPhoneFragment built from the token extra. Success is reported by a call to
 * onDoubleCheckSuccess.
 */
package com.zennomex.loginbaselibrary.fragment.doublecheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.loginbaselibrary.R;

/**
 * Second check after login: hosts BindPhoneFragment with the token held back by the login screen,
 * and answers RESULT_OK to it once the phone is bound.
 */
public class DoubleCheckActivity extends BaseActivity {

    private static final String EXTRA_ACCESS_TOKEN = "accessToken";
    private static final String EXTRA_MOBILE = "mobile";

    /**
     * Starting through the fragment delivers the result to that fragment's onActivityResult with
     * requestCode.
     */
    public static void startActivityForResult(Fragment fragment, String accessToken, String mobile, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DoubleCheckActivity.class);
        intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
        intent.putExtra(EXTRA_MOBILE, mobile);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Object setLayout() {
        return R.layout.loginupdate_activity_login;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // After recreation the fragment manager restores BindPhoneFragment itself, so loading it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, BindPhoneFragment.newInstance(getIntent().getStringExtra(EXTRA_ACCESS_TOKEN)));
        }
    }

    /**
     * RESULT_OK carries no data. Any other way of closing, such as back, leaves Android's default
     * RESULT_CANCELED.
     */
    public void onDoubleCheckSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Null here and from createView: the screen's logic lives in BindPhoneFragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
