/*
 * Result callbacks for rebate pages covering withdrawals, income and rebate orders. All three have
 * empty default bodies, so an implementer overrides only the ones its page uses.
 */
package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzmine.bean.RebateIncome;
import com.zennomex.glzmine.bean.RebateOrder;
import com.zennomex.glzmine.bean.RebateWithdraws;

import java.util.List;

public interface IglzRebateListFragment extends IBaseFragment {

    /**
     * 获取提现数组
     */
    default void onGetWithdraws(boolean result, String msg, List<RebateWithdraws> withdraws) {

    }

    /**
     * 获取收益数组
     */
    default void onGetIncome(boolean result, String msg, List<RebateIncome> incomeList) {

    }

    /**
     * 获取返利订单
     */
    default void onGetRebateOrder(boolean result, String msg, List<RebateOrder> rebateOrders) {

    }
}
