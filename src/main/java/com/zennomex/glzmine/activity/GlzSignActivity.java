/*
 * Shows the user's monthly check-in calendar, lets them check in for today and turns a check-in
 * reminder on or off. Each action goes through GlzSignPresenter, and results come back through the
 * ISignActivity callbacks. The field date holds the month on display: initData sets it to now, the
 * calendar's month arrows move it by one month, and every request sends it formatted as "yyyy-MM".
 * Each action calls showLoading before its request, and each callback calls dismissLoading first,
 * so the indicator is paired per request. isOpened is re-read on every onResume, so the reminder
 * button sees notification permission changed in system settings.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.MonthCheckInfo;
import com.zennomex.glzmine.dto.CheckResponse;
import com.zennomex.glzmine.dto.RemindResponse;
import com.zennomex.glzmine.presenter.GlzSignPresenter;
import com.zennomex.glzmine.view.CustomCalendarView;
import com.zennomex.glzmine.view.SignSuccessDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description: 签到
 */

@Route(path = "/glzSign/GlzSignActivity")
public class GlzSignActivity extends BaseActivity<GlzSignPresenter, ISignActivity> implements ISignActivity {

    @BindView(R2.id.tv_remind_tip)
    TextView tvRemindTip;
    @BindView(R2.id.tv_sign_day)
    FontTextView tvSignDay;
    @BindView(R2.id.tv_sign)
    TextView tvSign;
    @BindView(R2.id.tv_sign_rule)
    TextView tvSignRule;
    @BindView(R2.id.calendar_view)
    CustomCalendarView calendarView;

    /**
     * Month key used for requests and comparisons; the day is dropped, so any date in a month
     * formats to the same string.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Whether the system lets this app post notifications; it is set only in onResume, so it stays
     * false until the first resume.
     */
    private boolean isOpened;
    /**
     * Month shown in the calendar; only its year and month matter, because it is always read
     * through simpleDateFormat.
     */
    private Date date;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, GlzSignActivity.class));
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_sign;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The month listener is registered before the first load; showLoading comes before
        // initData so that the dismissLoading in onGetMonthCheckInfo matches this request.
        initView();
        showLoading();
        initData();
    }

    @Override
    protected GlzSignPresenter createPresenter() {
        return new GlzSignPresenter();
    }

    @Override
    protected ISignActivity createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void initView() {

        calendarView.setOnChangeMonthListener(new CustomCalendarView.OnChangeMonthListener() {
            @Override
            public void changeMonth(String action) {
                // Calendar.add rolls the year, so going back from January gives December of the
                // previous year; a clamped day, such as the 31st moving into a shorter month, does
                // not matter to the month-only format. Actions other than "pre" and "next" are
                // ignored.
                if (action.equals("pre")){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.MONTH, -1);
                    date = calendar.getTime();

                    showLoading();
                    getPresenter().getCheckInfo(simpleDateFormat.format(date));
                    return;
                }

                if (action.equals("next")){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.MONTH, 1);
                    date = calendar.getTime();

                    showLoading();
                    getPresenter().getCheckInfo(simpleDateFormat.format(date));
                    return;
                }
            }
        });
    }

    private void initData() {
        // Resets the shown month to the current one, so every call, including the refresh after a
        // check-in, brings the calendar back to today's month.
        date = Calendar.getInstance().getTime();
        getPresenter().getCheckInfo(simpleDateFormat.format(date));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so that coming back from the settings screen opened by
        // showNotificationDialog updates the flag.
        isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @OnClick(R2.id.ll_open_remind)
    void remindMe(){
        // With notifications off no request is sent, and the user is offered the system settings
        // instead.
        if (isOpened){
            showLoading();
            getPresenter().remindMe();
        }else {
            showNotificationDialog();
        }
    }

    @OnClick(R2.id.tv_sign)
    void sign(){
        showLoading();
        getPresenter().checkin();
    }

    @Override
    public void onGetMonthCheckInfo(boolean success, String errorMsg, MonthCheckInfo data) {
        // When success is false only the loading indicator is hidden; errorMsg is not shown.
        dismissLoading();

        if (success){
            tvSignDay.setText(String.valueOf(data.getCheckinDays()));

            // A flag of 1 means the reminder is on, so the label offers to turn it off; any other
            // value offers to turn it on.
            String text = data.getRemindMeFlag() == 1 ? "关闭签到提醒" : "开启签到提醒";
            tvRemindTip.setText(text);

            if (!Utils.isArrayEmpty(data.getCheckinDate())){
                // 今日是否签到
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // Entries are compared as unpadded day numbers: on the 5th the list must contain
                // "5", not "05". The button is only disabled here, and only while the current
                // month is shown.
                if (isCurrentMonth() && data.getCheckinDate().contains(String.valueOf(day))){
                    tvSign.setText("今日已签到");
                    tvSign.setTextColor(Utils.getColor(R.color.white));
                    tvSign.setBackgroundResource(R.drawable.glz_bg_grey3_corner_20dp);
                    tvSign.setClickable(false);
                }
            }

            calendarView.addSignData(date, data.getCheckinDate());

            List<MonthCheckInfo.CheckRule> list = data.getCustomerCheckinRuleList();
            if (!Utils.isArrayEmpty(list)){
                String day = "";
                String pointLine = "";
                // A CHECKIN rule overwrites pointLine, so the last one wins, while each
                // ADD_CHECKIN rule is appended. For example, a base of 5 plus a 7-day rule with 20
                // extra gives "每日签到赠送5积分；连续签到7天，赠送20积分；".
                for (MonthCheckInfo.CheckRule checkRule : list){
                    if (checkRule.getRuleType().equals("CHECKIN")){
                        pointLine = String.format("每日签到赠送%s积分；", checkRule.getBasePoint());
                    }else if (checkRule.getRuleType().equals("ADD_CHECKIN")){
                        day += String.format("连续签到%s天，赠送%s积分；", checkRule.getCheckinDays(), checkRule.getExtraPoint());
                    }
                }
                // 去掉末尾的分号
                if (!day.isEmpty()){
                    // Only the streak text is trimmed, so with no ADD_CHECKIN rule the daily
                    // sentence keeps its semicolon.
                    day = day.substring(0, day.length()-1);
                }
                tvSignRule.setText(pointLine.concat(day));
            }
        }
    }

    @Override
    public void onCheckin(boolean success, String errorMsg, CheckResponse data) {
        dismissLoading();

        if (success){
            // Only a flag of 1 counts as checked in; when success is false nothing is shown beyond
            // hiding the indicator.
            if (data.getCheckinSuccessFlag() == 1){
                // The button is disabled at once rather than after the reload that initData
                // starts.
                new SignSuccessDialog(this, data.getTotalPoint()).show();
                tvSign.setText("今日已签到");
                tvSign.setTextColor(Utils.getColor(R.color.white));
                tvSign.setBackgroundResource(R.drawable.glz_bg_grey3_corner_20dp);
                tvSign.setClickable(false);

                // 刷新签到数据
                initData();
            }else {
                showFailedToast("签到失败");
            }
        }
    }

    @Override
    public void onRemindMe(boolean success, String errorMsg, RemindResponse data) {
        dismissLoading();

        if (success){
            // The label follows the flag in the response rather than assuming the toggle took
            // effect.
            String text = data.getRemindMeFlag() == 1 ? "关闭签到提醒" : "开启签到提醒";
            tvRemindTip.setText(text);
            showSuccessToast("设置成功");
        }else {
            showFailedToast("设置失败");
        }
    }

    /**
     * 是否是当前日历月
     */
    private boolean isCurrentMonth(){
        // Both strings use the same pattern and, for four-digit years, have the same length, so
        // endsWith holds only when year and month match.
        String current = simpleDateFormat.format(Calendar.getInstance().getTime());

        return current.endsWith(simpleDateFormat.format(date));
    }

    /**
     * 询问开启通知权限
     */
    private void showNotificationDialog() {
        new CommonTipDialog.Builder()
                .setTitleTip("通知权限尚未开启，无法成功\n提醒到您，马上去开启吧")
                .setOkText("去开启")
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The intent carries the package under the platform app-package extra and
                        // under app_package, plus the app uid; if starting it throws, the fallback
                        // opens this app's details page.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                })
                .setCancelText("取消")
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build(this).show();
    }
}
