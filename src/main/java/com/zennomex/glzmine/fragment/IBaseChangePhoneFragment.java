package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzmine.dto.ValidateResponse;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

/**
 * Each callback carries a result flag, a message and a payload, in that order. bindNewPhone takes
 * a plain Response.
 */
public interface IBaseChangePhoneFragment extends IBaseFragment {

    /**
     * 验证
     * @param result
     * @param msg
     * @param validateResponse
     */
    void onValidate(boolean result, String msg, ValidateResponse validateResponse);

    /**
     * 获取验证码
     * @param result
     * @param msg
     * @param glzCaptcha
     */
    void onGetCaptcha(boolean result, String msg, GlzCaptcha glzCaptcha);

    /**
     * 绑定新手机的操作
     * @param result
     * @param msg
     * @param response
     */
    void bindNewPhone(boolean result, String msg, Response response);
}
