/*
 * Callbacks for the check-in screen covering a month's check-in info, checking in and setting a
 * reminder, each with a success flag and a message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.bean.MonthCheckInfo;
import com.zennomex.glzmine.dto.CheckResponse;
import com.zennomex.glzmine.dto.RemindResponse;

public interface ISignActivity extends IBaseActivity {
    void onGetMonthCheckInfo(boolean success, String msg, MonthCheckInfo month);

    void onCheckin(boolean success, String msg, CheckResponse checkResponse);

    void onRemindMe(boolean success, String msg, RemindResponse remindResponse);
}
