/*
 * Takes the checked account, captcha key, captcha and captcha type through its arguments and reads
 * a new password. On confirm it packs them into a RegisterInfo and hands it to the inherited
 * register call. onBindView binds the password field, so it must run before onConfirm can read it.
 */
package com.zennomex.glzlogin.register;

import android.os.Bundle;
import android.widget.EditText;

import com.zennomex.baselibrary.dto.RegisterInfo;
import com.zennomex.glzlogin.R;
import com.zennomex.loginbaselibrary.fragment.register.BasePasswordSetFragment;

/**
 * Set-password step of registration ("eip" template): registers the checked phone or email with
 * the new password, then BasePasswordSetFragment logs in.
 */
public class PasswordSetAFragment extends BasePasswordSetFragment {

    private EditText etPassword;

    /**
     * The four values live in the arguments bundle, so onConfirm reads them back with
     * requireArguments instead of from fields.
     */
    public static PasswordSetAFragment newInstance(String account, String captchaKey, String captcha, String captchaType) {
        PasswordSetAFragment fragment = new PasswordSetAFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("captchaKey", captchaKey);
        bundle.putString("captcha", captcha);
        bundle.putString("captchaType", captchaType);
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
        getRootView().findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirm());
    }

    private void onConfirm() {
        String password = etPassword.getText().toString();
        // The bounds are inclusive: 6 and 20 chars pass, while 5 or 21 show the toast and return
        // before anything is sent.
        if (password.length() < 6 || password.length() > 20) {
            showGeneralToast("请设置6-20位密码");
            return;
        }
        Bundle args = requireArguments();
        // The account goes into the phone field with a fixed +86 calling code. The captcha and its
        // key come unchanged from the previous step's arguments.
        RegisterInfo info = new RegisterInfo();
        info.setPhone(args.getString("account"));
        info.setInternationalTelCode("+86");
        info.setPassword(password);
        info.setCaptcha(args.getString("captcha"));
        info.setCaptchaKey(args.getString("captchaKey"));
        // The same account string is passed as both of the first two arguments, next to the filled
        // RegisterInfo.
        register(args.getString("account"), args.getString("account"), info);
    }
}
