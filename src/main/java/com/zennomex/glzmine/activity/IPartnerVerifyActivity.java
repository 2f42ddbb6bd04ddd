package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.bean.IdCardUpdateInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.PicCaptcha;
import com.zennomex.glzmine.dto.ContractResponse;
import com.zennomex.glzmine.dto.VerifyResponse;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

/**
 * Partner verification flow covering query, picture code, SMS code, verification, ID card upload
 * and contract. msg comes second in queryPartner but last in getPicCode, getCaptcha and
 * verifyInformation.
 */
public interface IPartnerVerifyActivity extends IBaseActivity {

    /**
     * 查询合伙人
     *
     * @param success
     * @param msg
     * @param partnerInfo
     */
    void queryPartner(boolean success, String msg, PartnerInfo partnerInfo);

    /**
     * 获取合伙人图形验证码
     *
     * @param success
     * @param picCaptcha
     * @param msg
     */
    void getPicCode(boolean success, PicCaptcha picCaptcha, String msg);

    /**
     * 获取合伙人短信验证码
     *
     * @param success
     * @param captcha
     * @param msg
     */
    void getCaptcha(boolean success, GlzCaptcha captcha, String msg);

    /**
     * 验证用户正确性
     *
     * @param success
     * @param msg
     * @param verifyResponse
     */
    void verifyInformation(boolean success, VerifyResponse verifyResponse, String msg);

    /**
     * 上传身份证
     *
     * @param success
     * @param idCardInfo
     */
    void uploadIdCardImage(boolean success, IdCardUpdateInfo idCardInfo);

    /**
     * 法大锦签署合同
     *
     * @param success
     * @param contractResponse
     */
    void contract(boolean success, ContractResponse contractResponse);

}
