/*
 * Supplies the login module's fragments through ILoginProvider and is registered under an ARouter
 * path. Each getter first makes sure a HippiusConfig has been parsed with Gson from the
 * "hippius_config_new" preference, and returns null when none is available. The register,
 * password, fingerprint and pattern screens are returned only when the config's template type is
 * "eip". Both login fragments and the third-party bind fragment need only a config. init parses
 * eagerly, and getHippiusConfig repeats the parse while the cached value is still null.
 */
package com.zennomex.glzlogin;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.glzlogin.bind.GlzThirdBindFragment;
import com.zennomex.glzlogin.lock.FingerprintFragment;
import com.zennomex.glzlogin.lock.PatternFragment;
import com.zennomex.glzlogin.login.GlzLoginFragment;
import com.zennomex.glzlogin.password.FindPasswordA0Fragment;
import com.zennomex.glzlogin.password.PasswordResetAFragment;
import com.zennomex.glzlogin.register.PasswordSetAFragment;
import com.zennomex.glzlogin.register.RegisterA0Fragment;
import com.zennomex.loginbaselibrary.ILoginProvider;

@Route(path = "/glzlogin/LoginEipProvider")
public class LoginEipProvider implements ILoginProvider {

    private HippiusConfig hippiusConfig;

    @Override
    public void init(Context context) {

        String hippiusConfigJson = SPConfig.getString("hippius_config_new", "");
        // Gson returns null for an empty string, so a missing preference leaves hippiusConfig null
        // until a later getter finds a stored value.
        hippiusConfig = new Gson().fromJson(hippiusConfigJson, HippiusConfig.class);

    }

    /**
     * Parses again on each call while the cache is null, so a config saved after init is picked up
     * on the next request; once parsed, it is never re-read.
     */
    private HippiusConfig getHippiusConfig() {
        if (hippiusConfig == null) {
            String hippiusConfigJson = SPConfig.getString("hippius_config_new", "");
            hippiusConfig = new Gson().fromJson(hippiusConfigJson, HippiusConfig.class);
        }
        return hippiusConfig;
    }


    @Override
    public BaseFragment getLoginFragment() {

        if (null == getHippiusConfig()) {
            return null;
        }

        // No template check here, so a login fragment is returned for any template type as long as
        // a config exists.
        return GlzLoginFragment.newInstance();
    }

    @Override
    public BaseFragment getLoginFragment(int loginFlag) {
        if (null == getHippiusConfig()) {
            return null;
        }
        return GlzLoginFragment.newInstance(loginFlag);
    }

    @Override
    public BaseFragment getRegisterFragment() {

        if (null == getHippiusConfig()) {
            return null;
        }

        // hippiusConfig is set at this point because getHippiusConfig just returned it non-null; a
        // template type other than "eip" yields null.
        if (hippiusConfig.getTemplateType().equals("eip")) {
            return RegisterA0Fragment.newInstance();
        }
        return null;
    }

    @Override
    public BaseFragment getPasswordSetFragment(String email, String perCode, String nextStep, String provider) {

        if (null == getHippiusConfig()) {
            return null;
        }

        if (hippiusConfig.getTemplateType().equals("eip")) {
            return PasswordSetAFragment.newInstance(email, perCode, nextStep, provider);
        }
        return null;
    }

    @Override
    public BaseFragment getPasswordFindFragment() {
        if (null == getHippiusConfig()) {
            return null;
        }

        if (hippiusConfig.getTemplateType().equals("eip")) {
            return FindPasswordA0Fragment.newInstance();
        }
        return null;
    }

    @Override
    public BaseFragment getPasswordResetFragment(String email, String perCode, String nextStep) {
        if (null == getHippiusConfig()) {
            return null;
        }
        if (hippiusConfig.getTemplateType().equals("eip")) {
            return PasswordResetAFragment.newInstance(email, perCode, nextStep);
        }
        return null;
    }

    @Override
    public BaseFragment getFingerPrintFragment(int type) {
        if (null == getHippiusConfig()) {
            return null;
        }

        if (hippiusConfig.getTemplateType().equals("eip")) {
            return FingerprintFragment.newInstance(type);
        }
        return null;
    }

    @Override
    public BaseFragment getPatternFragment(int type) {
        if (null == getHippiusConfig()) {
            return null;
        }

        if (hippiusConfig.getTemplateType().equals("eip")) {
            return PatternFragment.newInstance(type);
        }
        return null;
    }

    @Override
    public BaseFragment getThirdPartLoginFragment(ThirdPartInfo info) {
        if (null == getHippiusConfig()) {
            return null;
        }
        // Like the login getters, this needs only a parsed config and ignores the template type.
        return GlzThirdBindFragment.newInstance(info);
    }


    @Override
    public boolean mustStartFromLogin() {
        return false;
    }
}
