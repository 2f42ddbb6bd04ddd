package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.bean.PartnerAccount;
import com.zennomex.glzmine.bean.PartnerInfo;

/**
 * Wallet screen results. The partner account arrives as the PartnerAccount type the withdrawal
 * screen is started with.
 */
public interface IwalletActivity extends IBaseActivity {

    /**
     * 查询合伙人
     *
     * @param success
     * @param msg
     * @param partnerInfo
     */
    void queryPartner(boolean success, String msg, PartnerInfo partnerInfo);

    /**
     * 获取合伙人资产
     *
     * @param success
     * @param msg
     * @param account
     */
    void getPartnerAccount(boolean success, String msg, PartnerAccount account);
}
