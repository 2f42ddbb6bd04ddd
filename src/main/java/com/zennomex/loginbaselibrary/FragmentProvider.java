/*
 * A single shared instance receives login-related service implementations through ARouter
 * injection and hands out login screens built by them. Each fragment getter asks the injected
 * ILoginProvider and returns ErrorFragment.newInstance() when the provider is missing or returns
 * null, so callers always receive a fragment. Injection first runs in the constructor.
 * getLoginProvider, both getLoginFragment overloads, getMicroLoginProvider and getIntuneProvider
 * run it again when their field is still null, while the other getters use whatever the field
 * already holds. mustStartFromLogin falls back to false, and setGlobalBaseUrl does nothing, when
 * no provider is present.
 */
package com.zennomex.loginbaselibrary;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.communication.IIntuneProvider;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.ErrorFragment;
import com.zennomex.baselibrary.utils.LogUtils;

public class FragmentProvider {
    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private final static String TAG = "FragmentProvider";

    /**
     * Holder idiom: the JVM creates the instance once, when the holder class is first initialised,
     * which happens on the first getInstance call.
     */
    private static class SingletonHolder {
        private static FragmentProvider instance = new FragmentProvider();
    }

    private FragmentProvider() {
        ARouter.getInstance().inject(this);
    }

    public static FragmentProvider getInstance() {
        return FragmentProvider.SingletonHolder.instance;
    }

    /**
     * Stays null when ARouter has no implementation of ILoginProvider; every caller below checks
     * for that.
     */
    @Autowired
    ILoginProvider iLoginProvider;

    @Autowired
    IIntuneProvider iIntuneProvider;

    /**
     * Runs injection again if the first attempt found nothing, but can still return null.
     */
    public ILoginProvider getLoginProvider() {
        if (iLoginProvider == null) {
            ARouter.getInstance().inject(this);
        }
        return iLoginProvider;
    }

    @Autowired
    IMicroLoginProvider iMicroLoginProvider;

    /**
     * 获取注册Fragment
     */
    public BaseFragment getRegisterFragment(){
        // Unlike getLoginFragment, this getter does not run injection again, so it relies on the
        // field already being set.
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getRegisterFragment();
            if (fragment != null){
                return  fragment;
            }
        }
        // Shared fallback for every fragment getter, used whether the provider is absent or
        // returned null.
        return ErrorFragment.newInstance();
    }

    /**
     * 获取设置密码Fragment
     * @param phone
     * @param captchaKey
     * @param captchaCode
     * @param captchaType
     */
    public BaseFragment getPasswordSetFragment(String phone, String captchaKey, String captchaCode,String captchaType){
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getPasswordSetFragment(phone, captchaKey, captchaCode,captchaType);
            if (fragment != null){
                return  fragment;
            }
        }
        return ErrorFragment.newInstance();
    }

    /**
     * 获取找回密码Fragment
     */
    public BaseFragment getPasswordFindFragment(){
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getPasswordFindFragment();
            if (fragment != null){
                return  fragment;
            }
        }
        return ErrorFragment.newInstance();
    }

    /**
     * 获取忘记密码Fragment
     * @param phone
     * @param captchaKey
     * @param captchaCode
     */
    public BaseFragment getPasswordResetFragment(String phone, String captchaKey, String captchaCode){
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getPasswordResetFragment(phone, captchaKey, captchaCode);
            if (fragment != null){
                return  fragment;
            }
        }
        return ErrorFragment.newInstance();
    }

    /**
     * 获取登录Fragment
     */
    public BaseFragment getLoginFragment(){
        // Tries injection again first, so a provider registered after this singleton was built is
        // still found here.
        if (iLoginProvider == null){
            ARouter.getInstance().inject(this);
        }
        if (iLoginProvider != null){
            // Every branch logs at error level, so the logs show which of the three outcomes
            // produced the returned fragment.
            LogUtils.e(TAG,"iLoginProvider is not null");
            BaseFragment fragment = iLoginProvider.getLoginFragment();
            if (fragment != null){
                LogUtils.e(TAG,"fragment is not null");
                return  fragment;
            }else{
                LogUtils.e(TAG,"fragment is null");
            }
        }else{
            LogUtils.e(TAG,"iLoginProvider is null");
        }
        return ErrorFragment.newInstance();
    }

    /**
     * 获取登录Fragment
     */
    public BaseFragment getLoginFragment(int type){
        // Retry injection first, so a provider that was registered after construction is still
        // found on this call.
        if (iLoginProvider == null){
            ARouter.getInstance().inject(this);
            // The message describes the state before the retry, not its result.
            LogUtils.e(TAG,"iLoginProvider is null");
        }
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getLoginFragment(type);
            if (fragment != null){
                LogUtils.e(TAG,"fragment is not null");
                return  fragment;
            }
        }
        // Reached when the provider is still null after the retry, or when it returned no fragment
        // for this type.
        return ErrorFragment.newInstance();
    }

    /**
     * 获取指纹Fragment
     */
    public BaseFragment getFingerprintFragment(int fragmentAction){
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getFingerPrintFragment(fragmentAction);
            if (fragment != null){
                return  fragment;
            }
        }
        return ErrorFragment.newInstance();
    }

    /**
     * 获取手势密码Fragment
     */
    public BaseFragment getPatternFragment(int fragmentAction){
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getPatternFragment(fragmentAction);
            if (fragment != null){
                return  fragment;
            }
        }
        return ErrorFragment.newInstance();
    }

    /**
     * 获取第三方登录Fragment
     * @param thirdPartInfo
     */
    public BaseFragment getThirdPartFragment(ThirdPartInfo thirdPartInfo){
        if (iLoginProvider != null){
            BaseFragment fragment = iLoginProvider.getThirdPartLoginFragment(thirdPartInfo);
            if (fragment != null){
                return  fragment;
            }
        }
        return ErrorFragment.newInstance();
    }

    /**
     * Without a provider the answer is false, which matches the interface default.
     */
    public boolean mustStartFromLogin(){
        if (iLoginProvider != null){
            return  iLoginProvider.mustStartFromLogin();
        }
        return false;
    }

    /**
     * Silently does nothing when no provider is injected.
     */
    public void setGlobalBaseUrl(){
        if (iLoginProvider != null){
            iLoginProvider.setGlobalBaseUrl();
        }
    }

    /**
     * Same lazy retry as getLoginProvider, for the micro-login service; the result may still be
     * null.
     */
    public IMicroLoginProvider getMicroLoginProvider() {
        if (iMicroLoginProvider == null) {
            ARouter.getInstance().inject(this);
        }
        return iMicroLoginProvider;
    }

    /**
     * Same lazy retry for the Intune service; callers must handle a null result.
     */
    public IIntuneProvider getIntuneProvider() {
        if (iIntuneProvider == null) {
            ARouter.getInstance().inject(this);
        }
        return iIntuneProvider;
    }

}
