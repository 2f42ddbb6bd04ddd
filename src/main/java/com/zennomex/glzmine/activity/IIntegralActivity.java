/*
 * Callbacks for the points screen that deliver level detail, points history and balance, each
 * alongside a success flag and a message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.bean.IntegralBalance;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.UserLevelDetail;

import java.util.List;

public interface IIntegralActivity extends IBaseActivity {

    void onGetLevelDetail(boolean success, String msg, UserLevelDetail userLevelDetail);

    void onGetIntegralHistory(boolean success, String msg, List<IntegralHistory> integralHistories);

    void onGetIntegralBalance(boolean success, String msg, IntegralBalance integralBalance);
}
