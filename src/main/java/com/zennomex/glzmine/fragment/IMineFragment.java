package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.bean.GlzOfflineSalesLevel;
import com.zennomex.baselibrary.bean.GlzOfflineSalesTarget;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzmine.bean.LxTimeConfig;
import com.zennomex.glzmine.bean.MineComponent;
import com.zennomex.glzmine.bean.MineTabInfo;
import com.zennomex.glzmine.bean.PartnerInfo;
import com.zennomex.glzmine.bean.UserLevelDetail;
import com.zennomex.glzmine.bean.UserQuantity;

import java.util.List;

/**
 * Most callbacks pass result and msg before the payload. onGetUserQuantity and onGetUserInfo put
 * the bean before msg, so argument order differs between methods.
 * onGetMineStaticComponentsSuccess, onGetMineTabInfo and getLxTimeConfig take only a payload, with
 * no result flag or message. Implementations must not assume one common signature when wiring
 * presenter results to these methods.
 */
public interface IMineFragment extends IBaseFragment {

    /**
     * 获取user_quantity信息
     *
     * @param result
     * @param bean
     * @param msg
     */
    void onGetUserQuantity(boolean result, UserQuantity bean, String msg);

    /**
     * 获取用户信息
     *
     * @param result
     * @param bean
     * @param msg
     */
    void onGetUserInfo(boolean result, GlzUserInfo bean, String msg);

    /**
     * 获取用户等级信息
     *
     * @param result
     * @param msg
     * @param userLevelDetail
     */
    void onGetLevelDetail(boolean result, String msg, UserLevelDetail userLevelDetail);

    /**
     * 静态菜单结果回调
     *
     * @param componentList
     */
    void onGetMineStaticComponentsSuccess(List<MineComponent> componentList);


    /**
     * 获取我的 tab 信息
     *
     * @param datas
     */
    void onGetMineTabInfo(List<MineTabInfo> datas);

    /**
     * 获取优惠券
     *
     * @param result
     * @param msg
     * @param responseList
     */
    void onGetCouponData(boolean result, String msg, List<CouponResponse> responseList);

    /**
     * 获取消息数量
     * @param result
     * @param msg
     * @param messageCount
     */
    void getMessageCount(boolean result, String msg, MessageCount messageCount);

    /**
     * 获取信息
     * @param result
     * @param msg
     * @param customLayoutInfo
     */
    void getLayoutinfo(boolean result, String msg, CustomLayoutInfo customLayoutInfo);

    /**
     * 绑定员工 结果回调
     *
     * @param result
     * @param msg
     */
    void bindEmployee(boolean result, String msg);

    /**
     * 获取离线销售员等级信息
     *
     * @param result
     * @param msg
     * @param glzOfflineSalesLevel
     */
    void onGetOfflineLevel(boolean result, String msg, GlzOfflineSalesLevel glzOfflineSalesLevel);

    /**
     * 离线销售员拉新等级详情
     *
     * @param result
     * @param msg
     * @param glzOfflineSalesTarget
     */
    void onGetOfflineTarget(boolean result, String msg, GlzOfflineSalesTarget glzOfflineSalesTarget);

    /**
     * 获取到lx后台的返回值
     *
     * @param config
     */
    void getLxTimeConfig(LxTimeConfig config);

    /**
     * 查询合伙人信息
     *
     * @param result
     * @param msg
     * @param partnerInfo
     */
    void queryPartner(boolean result, String msg, PartnerInfo partnerInfo);
}
