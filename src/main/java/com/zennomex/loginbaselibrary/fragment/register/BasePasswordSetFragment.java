/*
 * Runs the last registration step and then signs the user in. register records the sign-in name,
 * country code and password, shows loading and passes the request to BasePasswordSetPresenter.
 * onRegisterSuccess shows a completion dialog and asks the presenter to log in. The login
 * callbacks close that dialog and either cache the account and open the home screen, or show the
 * error. onActivityResult reacts to the result of a screen started with request code 21.
 */
package com.zennomex.loginbaselibrary.fragment.register;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.RegisterInfo;
import com.zennomex.baselibrary.dto.RegisterResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.imagedialog.Image0Dialog;
import com.zennomex.loginbaselibrary.R;
import com.zennomex.loginbaselibrary.presenter.BasePasswordSetPresenter;

public abstract class BasePasswordSetFragment extends BaseFragment<BasePasswordSetPresenter, IBasePasswordSetFragment>
        implements IBasePasswordSetFragment {

    private String mAccount;
    private String mPassword;
    Image0Dialog image0Dialog;
    private String accessToken;
    private String countryCode;

    @Override
    protected BasePasswordSetPresenter createPresenter() {
        return new BasePasswordSetPresenter();
    }

    @Override
    protected IBasePasswordSetFragment createView() {
        return this;
    }

    protected void register(String account, String usePhoneOrEmail, RegisterInfo registerInfo) {
        // The sign-in name comes from usePhoneOrEmail, not from account; account is only passed on
        // to the presenter's register call.
        mAccount = usePhoneOrEmail;
        countryCode = registerInfo.getInternationalTelCode();
        mPassword = registerInfo.getPassword();
        showLoading();
        getPresenter().register(account, registerInfo);
    }

    @Override
    public void onRegisterSuccess(RegisterResponse registerResponse) {
        dismissLoading();
        image0Dialog = new Image0Dialog.Builder().setMainImgRes(R.drawable.login_base_accomplish).setSubImgRes(R.drawable.login_base_complete).
                setMainTitle(Utils.getString(R.string.base_register_success)).setSubTitle(String.format(Utils.getString(R.string.base_on_login), DeviceUtil.getAppName())).build(getContext());
        image0Dialog.show();
        // An "@" marks an email, which is used as is. Anything else is treated as a phone number
        // and prefixed with the country code and a dash: country code "86" and account "12345" log
        // in as "86-12345".
        if (mAccount.contains("@")) {
            getPresenter().startLogin(mAccount, mPassword);
        } else {
            getPresenter().startLogin(countryCode + "-" + mAccount, mPassword);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 is handled. RESULT_OK records privacy consent and stores the
        // accessToken field through Hippius. Any other result stops loading, closes the dialog and
        // pops back to the previous fragment's class.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            SPConfig.putBoolean("sp_agree_privacy", true);
            Hippius.setAccessToken(accessToken);
        } else if (requestCode == 21 ) {
            dismissLoading();
            // image0Dialog must already exist here, which holds only after onRegisterSuccess has
            // run.
            image0Dialog.dismiss();
            popTo(getPreFragment().getClass(), true);
        }
    }

    @Override
    public void onAccessToken() {

    }

    @Override
    public void onLoginSuccess() {
        // Only the account is cached; an empty string is stored as the password, so this path
        // persists no password.
        cacheLoginInfo(mAccount, "");
        image0Dialog.dismiss();
        ARouter.getInstance().build("/home/homeactivity").navigation(getActivity());
        getActivity().finish();
    }

    /**
     * Writes both values through SPConfig under fixed keys; it is protected, so subclasses can
     * override what gets stored.
     */
    protected void cacheLoginInfo(String account, String password) {
        SPConfig.putString("sp_login_account", account);
        SPConfig.putString("sp_login_password", password);
    }

    @Override
    public void onLoginError(int code, String message) {
        image0Dialog.dismiss();
        Toast(message);
    }

    @Override
    public void onError(int code, String message) {
        dismissLoading();
        Toast(message);
    }
}
