package com.zennomex.loginbaselibrary.fragment.login;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;
import com.zennomex.loginbaselibrary.bean.LoginChannel;

import java.util.List;

/**
 * Callbacks the login presenter delivers to a login screen. The first three must be implemented.
 * The captcha and password-change callbacks default to no-ops, so screens without those flows can
 * ignore them. BaseLoginFragment implements onLoginSuccess and onThirdPartUnbind.
 */
public interface IBaseLoginFragment extends IBaseFragment {
    /**
     * 登录初始化返回
     * @param isSuccess     是否成功获取系统配置信息
     * @param errorMsg      错误信息
     * @param loginChannels 可登录方式列表
     */
    void onLoginInit(boolean isSuccess, String errorMsg, List<LoginChannel> loginChannels);

    /**
     * 登录返回
     * @param isSuccess         是否登录成功
     * @param message           提示信息
     * @param errorMsg          错误信息
     * @param userInfo          用户信息
     */
    void onLoginSuccess(boolean isSuccess, String message, String errorMsg, GlzUserInfo userInfo);

    /**
     * 第三方登录账户是否绑定
     * @param thirdPartInfo 第三方账户信息
     * @param errorMsg      错误信息
     */
    void onThirdPartUnbind(ThirdPartInfo thirdPartInfo, String errorMsg);

    /**
     * 获取手机验证码返回
     *
     * @param captcha       验证码信息
     */
    default void onGlzCaptchaCode(GlzCaptcha captcha) {
    }

    /**
     * 获取手机验证码返回错误
     * @param errorMsg
     */
    default void onGlzCaptchaCodeError(String errorMsg) {
    }

    /**
     * 修改密码返回
     * @param isSuccess
     * @param code
     * @param errorMsg
     */
    default void onModifyPassword(boolean isSuccess, String code, String errorMsg) {
    }
}
