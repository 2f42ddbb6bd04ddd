/*
 * Drives a password reset from the screen side. A subclass calls resetPassword, which remembers
 * the credentials, shows loading and hands the request to BasePasswordResetPresenter. The
 * presenter answers through the IBasePasswordResetFragment callbacks. On success a completion
 * dialog appears and the presenter is asked to log in with the remembered account and password,
 * and the login callbacks then close that dialog.
 */
package com.zennomex.loginbaselibrary.fragment.password;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.imagedialog.Image0Dialog;
import com.zennomex.loginbaselibrary.R;
import com.zennomex.loginbaselibrary.presenter.BasePasswordResetPresenter;

public abstract class BasePasswordResetFragment extends BaseFragment<BasePasswordResetPresenter, IBasePasswordResetFragment>
        implements IBasePasswordResetFragment {

    private Image0Dialog image0Dialog;
    private String mPassword;
    private String mAccount;

    @Override
    protected BasePasswordResetPresenter createPresenter() {
        return new BasePasswordResetPresenter();
    }

    @Override
    protected IBasePasswordResetFragment createView() {
        return this;
    }

    protected void resetPassword(String account, String newPassword, String captchaKey, String captcha) {
        // Kept so that onResetPasswordSuccess can start a login with the same credentials once the
        // reset succeeds.
        mAccount = account;
        mPassword = newPassword;
        showLoading();
        getPresenter().resetPassword(account, newPassword, captchaKey, captcha);
    }

    @Override
    public void onResetPasswordSuccess() {
        dismissLoading();
        image0Dialog = new Image0Dialog.Builder().setMainImgRes(R.drawable.login_base_accomplish).setSubImgRes(R.drawable.login_base_complete).
                setMainTitle(Utils.getString(R.string.base_password_set_success)).setSubTitle(String.format(Utils.getString(R.string.base_on_login), DeviceUtil.getAppName())).build(getContext());
        image0Dialog.show();
        getPresenter().startLogin(mAccount, mPassword);
    }

    @Override
    public void onLoginSuccess() {
        // image0Dialog is only assigned in onResetPasswordSuccess, so this callback relies on that
        // having run first; the same holds for onLoginError.
        image0Dialog.dismiss();
        // Opens the home screen by its route path, then finishes the host activity so the reset
        // flow leaves the back stack.
        ARouter.getInstance().build("/home/homeactivity").navigation(getActivity());
        getActivity().finish();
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
