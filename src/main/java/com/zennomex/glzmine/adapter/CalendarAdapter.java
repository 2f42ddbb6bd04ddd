/*
 * Renders sign-in calendar cells from CalendarBean items. Cells with dayType 0 get dark text, a
 * tip in place of the number when the date is today, and a circle background plus check image when
 * signed. Any other dayType gets grey text and a plain white cell. isToday decides "today" by
 * comparing yyyy-MM-dd strings of the cell date and the current time.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.CalendarBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签到日历列表
 */

public class CalendarAdapter extends RecyclerView.Adapter {
    private List<CalendarBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; isToday is public
     * and static and can be called from any thread.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public CalendarAdapter(Context context, List<CalendarBean> list) {
        super();
        this.context = context;
        mDatas = list;
    }

    @Override
    public  CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_calendar, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CalendarBean info = mDatas.get(position);
        CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
        // Every branch below sets visibility, colour and background explicitly, because a recycled
        // holder may still carry another cell's state.
        if (info.getDayType() == 0) {
            calendarViewHolder.tvDateNumber.setTextColor(Utils.getColor(R.color.glz_black14));
            // Today's cell hides its number and shows the tip view instead.
            if (isToday(info.getRealeDate())) {
                calendarViewHolder.tvDateNumber.setVisibility(View.GONE);
                calendarViewHolder.tvDateTip.setVisibility(View.VISIBLE);
            } else {
                calendarViewHolder.tvDateNumber.setVisibility(View.VISIBLE);
                calendarViewHolder.tvDateTip.setVisibility(View.GONE);
            }
            // Signed days get the circle background and the check image; unsigned days are reset
            // to a white background with the image hidden.
            if (info.isSign()) {
                calendarViewHolder.rlDate.setBackgroundResource(R.mipmap.glz_icon_out_circle);
                calendarViewHolder.ivSignSelected.setVisibility(View.VISIBLE);
            } else {
                calendarViewHolder.rlDate.setBackgroundColor(Utils.getColor(R.color.white));
                calendarViewHolder.ivSignSelected.setVisibility(View.GONE);
            }
        } else {
            // Cells of any other type never show the today tip or the signed marks, even if their
            // date is today or signed.
            calendarViewHolder.tvDateNumber.setTextColor(Utils.getColor(R.color.glz_grey4));
            calendarViewHolder.tvDateNumber.setVisibility(View.VISIBLE);
            calendarViewHolder.tvDateTip.setVisibility(View.GONE);
            calendarViewHolder.rlDate.setBackgroundColor(Utils.getColor(R.color.white));
            calendarViewHolder.ivSignSelected.setVisibility(View.GONE);
        }
        calendarViewHolder.tvDateNumber.setText(info.getDay());
    }


    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    /**
     * Item ids are the positions themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent,rlDate;
        public TextView tvDateNumber,tvDateTip;
        public ImageView ivSignSelected;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            rlDate = (RelativeLayout) itemView.findViewById(R.id.rl_date);
            tvDateNumber = itemView.findViewById(R.id.tv_date_number);
            tvDateTip = itemView.findViewById(R.id.tv_date_tip);
            ivSignSelected = itemView.findViewById(R.id.iv_sign_selected);
        }
    }

    /**
     * Compares calendar days in the default time zone, so two times on the same day, such as 00:05
     * and 23:50, give equal strings and return true. A null date returns false.
     */
    public static boolean isToday(Date dateTime) {
        boolean isToday = false;
        Date today = new Date();
        if (dateTime != null) {
            if (dateFormater2.get().format(today).equals(dateFormater2.get().format(dateTime))) {
                isToday = true;
            }
        }
        return isToday;
    }
}
