package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.bean.IdCardUpdateInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.PicCaptcha;
import com.zennomex.glzmine.dto.BBSignatureResponse;
import com.zennomex.glzmine.dto.ContractResponse;
import com.zennomex.glzmine.dto.VerifyResponse;
import com.zennomex.loginbaselibrary.bean.GlzCaptcha;

/**
 * Same callbacks as IPartnerVerifyActivity, plus ID card and bank card OCR results and a second
 * signing result, bbSignature. The position of msg varies: it comes second in queryPartner but
 * last in getPicCode, getCaptcha and verifyInformation. Implementations must follow each signature
 * rather than a common order.
 */
public interface IPartnerOcrVerifyActivity extends IBaseActivity {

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
     * 获取身份证信息
     *
     * @param success
     * @param url     正面或者反面地址
     * @param name    名字
     * @param idCard  身份证号
     * @param address 住址
     */
    void getPartnerIdCardOcr(boolean success, String url, String name, String idCard, String address, String sex);

    /**
     * 获取银行卡号
     *
     * @param success
     * @param url
     * @param cardNo
     */
    void getPartnerBankCardOcr(boolean success, String url, String cardNo, String bankName);

    /**
     * 法大锦签署合同
     *
     * @param success
     * @param contractResponse
     */
    void contract(boolean success, ContractResponse contractResponse);

    /**
     * 签署合同
     *
     * @param success
     * @param contractResponse
     */
    void bbSignature(boolean success, BBSignatureResponse contractResponse);


}
