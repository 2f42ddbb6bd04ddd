/*
 * Defines the ARouter service contract (an IProvider) that a login module implements to build each
 * login-flow fragment. FragmentProvider looks it up by type and replaces any null return with an
 * error fragment. The two default methods let an implementation skip the start-from-login rule and
 * the base URL setup.
 */
package com.zennomex.loginbaselibrary;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;

/**
 * <pre>
 *     desc   : 登录通信
 * </pre>
 */
public interface ILoginProvider extends IProvider {

    /**
     * 获取登录Fragment
     */
    BaseFragment getLoginFragment();


    /**
     * 获取登录Fragment
     */
    BaseFragment getLoginFragment(int action);

    /**
     * 获取注册Fragment
     */
    BaseFragment getRegisterFragment();

    /**
     * Default false, so FragmentProvider.mustStartFromLogin reports false unless an implementation
     * overrides this.
     */
    default boolean mustStartFromLogin() {
        return false;
    }

    /**
     * 设置密码Fragment
     * @param captchaKey
     */
    BaseFragment getPasswordSetFragment(String phone, String captchaKey, String captchaCode, String captchaType);

    /**
     * 找回密码Fragment
     */
    BaseFragment getPasswordFindFragment();

    /**
     * 忘记密码Fragment
     */
    BaseFragment getPasswordResetFragment(String name, String password, String captchaKey);

    /**
     * 获取指纹Fragment(登录成功后)
     */
    BaseFragment getFingerPrintFragment(int fragmentAction);

    /**
     * 获取手势密码Fragment(登录成功后)
     */
    BaseFragment getPatternFragment(int fragmentAction);

    /**
     * 获取第三方Fragment
     * @param thirdPartInfo
     */
    BaseFragment getThirdPartLoginFragment(ThirdPartInfo thirdPartInfo);

    /**
     * Default no-op; FragmentProvider.setGlobalBaseUrl simply forwards here.
     */
    default void setGlobalBaseUrl(){

    }
}
