/*
 * Shows one month as a seven-column grid that starts on Monday, with days of the neighbouring
 * months filling the first and last rows and signed-in days flagged. The arrow buttons only report
 * "pre" or "next" to an OnChangeMonthListener; the grid changes when a caller passes a date to
 * goNextMonth, goLastMonth or addSignData. Each of these clears mDatas and calls initData, which
 * lists the month's days, keeps its day 1 in mCurrentMonthCalendar, lets processDay add padding
 * and sign flags, and refills mDatas for the adapter. getMonth needs one such call first, because
 * mCurrentMonthCalendar is null until then.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.adapter.CalendarAdapter;
import com.zennomex.glzmine.bean.CalendarBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCalendarView extends FrameLayout {

  /**
   * getDateStr relies on this "yyyy-MM" pattern, cutting the year from characters 0-4 and the
   * month from 5-7.
   */
  private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

  private CalendarBean mCurrentMonthCalendar;

  private OnChangeMonthListener onChangeMonthListener;

  /**
   * This is the very list the adapter was built with, so it is cleared and refilled in place and
   * the adapter notified, never reassigned.
   */
  private ArrayList<CalendarBean> mDatas = new ArrayList<>();
  /**
   * Holds day-of-month strings such as "5", compared against CalendarBean.getDay each time the
   * grid is rebuilt.
   */
  private List<String> signedDayList = new ArrayList<>();

  private CalendarAdapter calendarAdapter;
  private RecyclerView listView;
  private ImageView preMonth;
  private ImageView nextMonth;
  private TextView tvMonth;

  public CustomCalendarView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  public CustomCalendarView(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CustomCalendarView(@NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Inflating with this as root attaches the layout to the FrameLayout, so the lookups below
    // search it.
    View mView = LayoutInflater.from(context).inflate(R.layout.glz_view_custom_calendar, this);
    listView = mView.findViewById(R.id.rv_date);
    preMonth = mView.findViewById(R.id.iv_pre_month);
    nextMonth = mView.findViewById(R.id.iv_next_month);
    tvMonth = mView.findViewById(R.id.tv_month);
    // The arrows change nothing themselves; the listener, if one is set, decides which date to
    // show next.
    preMonth.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (onChangeMonthListener != null) {
          onChangeMonthListener.changeMonth("pre");
        }
      }
    });
    nextMonth.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (onChangeMonthListener != null) {
          onChangeMonthListener.changeMonth("next");
        }
      }
    });
    calendarAdapter = new CalendarAdapter(getContext(), mDatas);
    // Seven columns, one per weekday; the padding from getLastMonth makes column 0 Monday.
    listView.setLayoutManager(new GridLayoutManager(context, 7));
    listView.setAdapter(calendarAdapter);
  }

  private void initData(Date date) {
    Calendar calendar = Calendar.getInstance();
    if (date != null) {
      calendar.setTime(date);
    }
    // Read before moving to day 1, so a 30-day month yields 30 beans, each one day after the last;
    // they are appended, which is why every caller clears mDatas first.
    int dayCount = calendar.getActualMaximum(Calendar.DATE);
    calendar.set(Calendar.DATE, 1);
    for (int i = 0; i < dayCount; i++) {
      int day = calendar.get(Calendar.DATE);
      CalendarBean bean = new CalendarBean();
      bean.setDayType(0);
      bean.setDay(String.valueOf(day));
      bean.setRealeDate(calendar.getTime());
      mDatas.add(bean);
      calendar.add(Calendar.DATE, 1);
    }
    // Taken before processDay puts padding in front, so it is the month's own day 1.
    mCurrentMonthCalendar = mDatas.get(0);

    ArrayList<CalendarBean> processData = processDay(mDatas);
    // processDay returns a new list holding the same beans, so clearing mDatas first loses none of
    // them.
    mDatas.clear();
    mDatas.addAll(processData);
    calendarAdapter.notifyDataSetChanged();
    tvMonth.setText(getDateStr(getMonth()));
  }

  public String getMonth() {
    return simpleDateFormat.format(mCurrentMonthCalendar.getRealeDate());
  }

  /**
   * Any date inside the wanted month works; initData rebuilds from that month's day 1 and sets the
   * title again.
   */
  public void goNextMonth(Date next) {
    String nextString = simpleDateFormat.format(next);
    tvMonth.setText(getDateStr(nextString));
    mDatas.clear();
    initData(next);
  }

  public void goLastMonth(Date last) {
    String nextString = simpleDateFormat.format(last);
    tvMonth.setText(getDateStr(nextString));
    mDatas.clear();
    initData(last);
  }

  /**
   * Concatenates previous-month padding, the month's days and next-month padding, then flags
   * signed days. Only beans with dayType 0 are compared, so a padding day with the same number,
   * e.g. "30" from the month before, is never flagged.
   */
  private ArrayList<CalendarBean> processDay(ArrayList<CalendarBean> monthDatas) {
    ArrayList<CalendarBean> datas = new ArrayList<>();
    ArrayList<CalendarBean> lastMonthDays = getLastMonth(monthDatas.get(0));
    ArrayList<CalendarBean> nextMonthDays = getNextMonth(monthDatas.get(0));
    if (lastMonthDays != null && lastMonthDays.size() > 0) {
      datas.addAll(lastMonthDays);
    }
    if (monthDatas != null) datas.addAll(monthDatas);
    if (nextMonthDays != null && nextMonthDays.size() > 0) {
      datas.addAll(nextMonthDays);
    }
    if (!Utils.isArrayEmpty(signedDayList)) {
      for (CalendarBean bean : datas) {
        for (String day : signedDayList) {
          if (bean.getDayType() == 0 && bean.getDay().equals(day)) {
            bean.setSign(true);
          }
        }
      }
    }
    return datas;
  }

  /**
   * DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so week - 2 counts the days from Monday up to
   * the 1st: a 1st on Wednesday (4) gives 2, a Sunday gives 6, a Monday none. Stepping back a day
   * at a time and inserting at index 0 keeps the padding in ascending order.
   */
  private ArrayList<CalendarBean> getLastMonth(CalendarBean calendarBean) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(calendarBean.getRealeDate());
    calendar.set(Calendar.DATE, 1);
    int week = calendar.get(Calendar.DAY_OF_WEEK);

    if (week == Calendar.MONDAY) {
      return new ArrayList<>();
    }

    int lastDays;
    if (week == Calendar.SUNDAY) {
      lastDays = Calendar.SATURDAY - 1;
    } else {
      lastDays = week - 2;
    }

    ArrayList<CalendarBean> datas = new ArrayList<>();
    for (int i = 0; i < lastDays; i++) {
      CalendarBean bean = new CalendarBean();
      bean.setDayType(1);
      calendar.add(Calendar.DATE, -1);
      bean.setWeekOfDay(getWeekString(calendar.get(Calendar.DAY_OF_WEEK)));
      bean.setDay(String.valueOf(calendar.get(Calendar.DATE)));
      bean.setRealeDate(calendar.getTime());
      datas.add(0, bean);
    }
    return datas;
  }

  /**
   * Adding a month and then setting DATE to 0 lands on the last day of calendarBean's month,
   * because day 0 rolls back to the day before the 1st. SATURDAY - week + 1 then counts the days
   * up to the following Sunday: a last day on Thursday (5) gives 3, Friday to Sunday.
   */
  private ArrayList<CalendarBean> getNextMonth(CalendarBean calendarBean) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(calendarBean.getRealeDate());
    calendar.add(Calendar.MONTH, 1);
    calendar.set(Calendar.DATE, 0);
    int week = calendar.get(Calendar.DAY_OF_WEEK);

    if (week == Calendar.SUNDAY) {
      return new ArrayList<>();
    }

    int lastDays = Calendar.SATURDAY - week + 1;
    ArrayList<CalendarBean> datas = new ArrayList<>();
    for (int i = 1; i <= lastDays; i++) {
      CalendarBean bean = new CalendarBean();
      bean.setDayType(1);
      // Stepping one day on from this month's last day, the padding is labelled 1, 2, ... in order.
      calendar.add(Calendar.DATE, 1);
      bean.setWeekOfDay(getWeekString(calendar.get(Calendar.DAY_OF_WEEK)));
      bean.setDay(String.valueOf(calendar.get(Calendar.DATE)));
      bean.setRealeDate(calendar.getTime());
      datas.add(bean);
    }
    return datas;
  }

  /**
   * 已签到天数
   */
  public void addSignData(Date date, List<String> days) {
    // Replaces the earlier signed days rather than adding to them, then rebuilds the grid for date
    // so the new flags are applied.
    signedDayList.clear();
    signedDayList.addAll(days);
    mDatas.clear();
    initData(date);
  }

  /**
   * 时间
   */
  private String getDateStr(String date) {
    // Expects the "yyyy-MM" form. A month part of "03" becomes "3", while "10" keeps its zero
    // because only a leading zero triggers the replace, giving "<year> 年 10 月".
    String year = date.substring(0, 4);
    String month = date.substring(5, 7);
    if (month.startsWith("0")) {
      month = month.replace("0", "");
    }
    return year.concat(" 年 ").concat(month).concat(" 月");
  }

  public OnChangeMonthListener getOnChangeMonthListener() {
    return onChangeMonthListener;
  }

  public void setOnChangeMonthListener(OnChangeMonthListener onChangeMonthListener) {
    this.onChangeMonthListener = onChangeMonthListener;
  }

  public CalendarBean getmCurrentMonthCalendar() {
    return mCurrentMonthCalendar;
  }

  /**
   * Changes what getMonth reports without rebuilding the grid or the title.
   */
  public void setmCurrentMonthCalendar(CalendarBean mCurrentMonthCalendar) {
    this.mCurrentMonthCalendar = mCurrentMonthCalendar;
  }

  /**
   * Maps Calendar's 1-7 day constants to Chinese weekday labels for the padding beans; any other
   * value gets a fallback label.
   */
  private String getWeekString(int dayOfWeek) {
    String week = "";
    switch (dayOfWeek) {
      case Calendar.SUNDAY:
        week = "星期日";
        break;
      case Calendar.MONDAY:
        week = "星期一";
        break;
      case Calendar.TUESDAY:
        week = "星期二";
        break;
      case Calendar.WEDNESDAY:
        week = "星期三";
        break;
      case Calendar.THURSDAY:
        week = "星期四";
        break;
      case Calendar.FRIDAY:
        week = "星期五";
        break;
      case Calendar.SATURDAY:
        week = "星期六";
        break;
      default:
        week = "超出范围";
    }
    return week;
  }

  /**
   * Receives "pre" or "next" from the arrow buttons.
   */
  public interface OnChangeMonthListener {
    void changeMonth(String changeMonth);
  }
}
