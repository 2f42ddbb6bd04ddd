/*
 * Keeps the account, captcha key and captcha in the fragment arguments and shows one password
 * field. On confirm it checks the password length and passes all four values to the inherited
 * resetPassword call.
 */
package com.zennomex.glzlogin.password;

import android.os.Bundle;
import android.widget.EditText;

import com.zennomex.glzlogin.R;
import com.zennomex.loginbaselibrary.fragment.password.BasePasswordResetFragment;

/**
 * New-password step of finding the password ("eip" template): resets it with the checked captcha,
 * then BasePasswordResetFragment logs in.
 */
public class PasswordResetAFragment extends BasePasswordResetFragment {

    private EditText etPassword;

    /**
     * The three values go into the arguments bundle, not into fields, and are read back with
     * requireArguments when confirm is tapped. Any of them may be null and is passed on unchanged.
     */
    public static PasswordResetAFragment newInstance(String account, String captchaKey, String captcha) {
        PasswordResetAFragment fragment = new PasswordResetAFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("captchaKey", captchaKey);
        bundle.putString("captcha", captcha);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_password_set;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        etPassword = getRootView().findViewById(R.id.et_password);
        getRootView().findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            // Length is counted in Java chars, so 6 to 20 inclusive passes: a 5-char entry shows
            // the toast and stops, while a 20-char entry goes on.
            if (password.length() < 6 || password.length() > 20) {
                showGeneralToast("请设置6-20位密码");
                return;
            }
            // newInstance sets the arguments, so requireArguments does not throw for a fragment
            // built through it.
            Bundle args = requireArguments();
            resetPassword(args.getString("account"), password, args.getString("captchaKey"), args.getString("captcha"));
        });
    }
}
