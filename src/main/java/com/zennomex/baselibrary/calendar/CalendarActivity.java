/*
 * Shows a day picker and, in single-select mode, returns the tapped day to the caller. A caller
 * starts it through startActivity, which packs the allowed-day list and the mode flag into the
 * intent. onBindView reads them back and registers the activity as the picker's controller, after
 * which DayPickerView calls getMinYear, getMaxYear, isEnableSelect and onDayOfMonthSelected. The
 * allowed list and the returned result use the same year-month-day text form, with months counted
 * from 1.
 */
package com.zennomex.baselibrary.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarActivity extends BaseActivity implements DatePickerController {

    /**
     * Intent extra keys: startActivity writes them and readIntent reads them, so both sides must
     * use these same constants.
     */
    private static String EXTRA_ABLE_LIST = "extra_able_list";
    private ArrayList<String> ableList;
    private boolean singleSelect;
    private static String EXTRA_SINGLE_SELECT = "extra_single_select";

    @BindView(R.id.day_picker_view)
    DayPickerView dayPickerView;

    /**
     * Uses startActivityForResult so the caller receives the picked day in onActivityResult under
     * requestCode; passing a null ableList leaves every day selectable.
     */
    public static void startActivity(Activity activity, ArrayList<String> ableList, boolean singleSelect, int requestCode) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra(EXTRA_ABLE_LIST, ableList);
        intent.putExtra(EXTRA_SINGLE_SELECT, singleSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_activity_calendar;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());

        // Registered after readIntent so that ableList and singleSelect are already set when the
        // picker first asks isEnableSelect.
        dayPickerView.setController(this);
    }

    private void readIntent(Intent intent) {
        ableList = intent.getStringArrayListExtra(EXTRA_ABLE_LIST);
        singleSelect = intent.getBooleanExtra(EXTRA_SINGLE_SELECT, false);
    }

    @Override
    public int getMinYear() {
        // The picker range spans one year on either side of the device's current year, read fresh
        // on each call.
        return Calendar.getInstance().get(Calendar.YEAR) - 1;
    }

    @Override
    public int getMaxYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
    }

    @Override
    public boolean isEnableSelect(int year, int month, int day) {
        // The picker passes a zero-based month, as Calendar does, while list entries use 1 to 12;
        // e.g. month 2 becomes 3 and then matches an entry "yyyy-03-05" for day 5, because
        // Integer.valueOf drops the leading zero.
        month = month + 1;
        // A missing list means no restriction, while an empty list disables every day.
        if (ableList == null) {
            return true;
        }
        for (String date : ableList) {
            // Each entry needs at least three dash-separated numeric parts, otherwise parsing
            // throws.
            String[] shards = date.split("-");
            int enableYear = Integer.valueOf(shards[0]);
            int enableMonth = Integer.valueOf(shards[1]);
            int enableDay = Integer.valueOf(shards[2]);
            if (year == enableYear && month == enableMonth && day == enableDay) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Outside single-select mode a tap returns nothing and the screen stays open.
        if (singleSelect) {
            Intent intent = new Intent();
            // The month is turned back into 1-based form without zero padding, so month 2 and day
            // 5 give a string ending "-3-5".
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, year + "-" + (month + 1) + "-" + day);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
