/*
 * Abstract base for the screen that binds a third-party login to an existing account. It wires a
 * BaseThirdPartPresenter to itself as the view. When the view is bound, it reads the global config
 * to decide whether an image captcha is needed. registerBindLogin shows loading and hands the
 * request to the presenter. The result arrives through onRegisterBindSuccess, which subclasses
 * implement along with getThirdPartInfo.
 */
package com.zennomex.loginbaselibrary.fragment.bind;

import android.os.Bundle;

import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.presenter.BaseThirdPartPresenter;

/**
 * <pre>
 *     desc   : Base 第三方绑定已有账号界面
 * </pre>
 */
public abstract class BaseThirdPartBindFragment extends BaseLoginFragment<BaseThirdPartPresenter, IBaseThirdPartBindFragment>
        implements IBaseThirdPartBindFragment {


    ImageCodeDialog mImageCodeDialog;

    private int mErrorTimes;// 错误次数

    /**
     * Starts true and keeps that value when the "global_set_info" config entry is missing.
     */
    private boolean enableImageCaptcha = true;

    private String mAccount,mPassword;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The base setup runs first, then the captcha flag is read from config.
        super.onBindView(savedInstanceState);
        init();
    }

    private void init(){
        // The config entry is stored as an AppVersionResponse under this key; a null result leaves
        // the defaults unchanged.
        AppVersionResponse versionResponse = (AppVersionResponse) Hippius.getConfig("global_set_info");
        if (versionResponse != null){
            enableImageCaptcha = versionResponse.isNeedCaptcha();
        }
    }

    public void registerBindLogin(ThirdPartInfo mThirdPartInfo, String name, String userPassword, String captcha) {
        // The loading indicator is shown before the request is sent.
        showLoading();
        getPresenter().registerBindLogin(mThirdPartInfo, name, userPassword, captcha);
    }

    public abstract ThirdPartInfo getThirdPartInfo();
    @Override
    protected BaseThirdPartPresenter createPresenter() {
        return new BaseThirdPartPresenter();
    }

    @Override
    public BaseThirdPartPresenter getPresenter() {
        // Narrows the base getter's type; this relies on the base returning the presenter built by
        // createPresenter.
        return (BaseThirdPartPresenter) super.getPresenter();
    }

    @Override
    protected IBaseThirdPartBindFragment createView() {
        // The fragment acts as its own view, so presenter callbacks land on this instance.
        return this;
    }


}
