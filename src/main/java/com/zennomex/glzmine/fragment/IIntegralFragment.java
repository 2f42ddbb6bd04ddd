package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.IntegralRule;

import java.util.List;

/**
 * Callbacks pass result, msg, then the payload list. onExchangeIntegral returns no payload, only
 * the result and the message.
 */
public interface IIntegralFragment extends IBaseFragment {

    /**
     * 获取积分历史列表
     * @param result
     * @param msg
     * @param glzPoints
     */
    void onGetIntegralHistory(boolean result, String msg, List<IntegralHistory> glzPoints);

    /**
     * 获取积分规则
     * @param result
     * @param msg
     * @param glzPointRules
     */
    void onGetIntegralRule(boolean result, String msg, List<IntegralRule> glzPointRules);

    /**
     * 兑换优惠券
     * @param result
     * @param msg
     */
    void onExchangeIntegral(boolean result, String msg);


}
