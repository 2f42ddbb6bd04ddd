/*
 * Takes min and max dates as yyyy-MM-dd strings in its arguments and limits a DatePicker to them
 * in setView. On confirm it formats the picked date back to yyyy-MM-dd, passes it to an optional
 * listener and dismisses. The caller sets the listener after newInstance.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzmine.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期选择：可选范围为 newInstance 给出的两个 yyyy-MM-dd 日期，确认时回传 yyyy-MM-dd 并关闭
 */
public class GlzDateUpdateDialog extends BaseDialogFragment {

    private static final String EXTRA_MIN_DATE = "minDate";
    private static final String EXTRA_MAX_DATE = "maxDate";

    private OnDateSelectListener onDateSelectListener;

    public static GlzDateUpdateDialog newInstance(String minDate, String maxDate) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MIN_DATE, minDate);
        args.putString(EXTRA_MAX_DATE, maxDate);
        GlzDateUpdateDialog fragment = new GlzDateUpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_date_update, container);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        // Fixing Locale.CHINA keeps parsing of the numeric pattern independent of the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Bundle args = getArguments();
        if (args != null) {
            try {
                // max first: setMinDate after a max that is earlier than the min would clamp it
                datePicker.setMaxDate(format.parse(args.getString(EXTRA_MAX_DATE)).getTime());
                // If the max parses but the min is missing or cannot be parsed, the max bound
                // stays in place and only the min is skipped.
                datePicker.setMinDate(format.parse(args.getString(EXTRA_MIN_DATE)).getTime());
            } catch (ParseException | NullPointerException ignored) {
                // no bounds given: any date can be picked
            }
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // DatePicker months are 0-based, hence the +1: month index 2 with day 5 is written as
            // 03 and 05, and the year is padded to four digits.
            String date = String.format(Locale.CHINA, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            // With no listener set, the dialog still closes.
            if (onDateSelectListener != null) {
                onDateSelectListener.select(date);
            }
            dismiss();
        });
        return view;
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    public interface OnDateSelectListener {
        void select(String date);
    }

    @Override
    protected boolean isFixedHeight() {
        return false;
    }
}
