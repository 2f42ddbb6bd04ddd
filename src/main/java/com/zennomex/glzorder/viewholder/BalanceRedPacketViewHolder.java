/*
 * Holds one balance red-packet row: name, amount, availability period, a selection image, a
 * conflict tip and the row container, all bound from itemView in the constructor. Callers fill
 * most views directly through the public fields. setAvailableTime is the one piece of formatting
 * done here: it turns the packet's start and end time strings into a year/month/day range.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.R2;

import java.util.Calendar;

public class BalanceRedPacketViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.iv_red_packet)
    public ImageView ivRedPacket;
    @BindView(R2.id.tv_red_packet_name)
    public TextView tvRedPacketName;
    @BindView(R2.id.tv_red_packet_amount)
    public TextView tvRedPacketAmount;
    @BindView(R2.id.tv_available_time)
    public TextView tvAvailableTime;
    @BindView(R2.id.iv_select)
    public ImageView ivSelect;
    @BindView(R2.id.tv_conflict_tip)
    public TextView tvConflictTip;
    @BindView(R2.id.rlt_container)
    public RelativeLayout rltContainer;

    public BalanceRedPacketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * listBean must be non-null. Each time goes from string to long via TimeString2Long, then to a
     * Calendar via getCalendar. It is written as year/month/day, with month and day passed through
     * timeFormat, and the two dates are joined by " - ".
     */
    public void setAvailableTime(OrderInfo.BalancetRedPacket listBean) {
        Calendar startCalendar = Utils.getCalendar(Utils.TimeString2Long(listBean.getStartTime()));
        String startTime = String.valueOf(startCalendar.get(Calendar.YEAR)).concat("/")
                .concat(GlzUtils.timeFormat(startCalendar.get(Calendar.MONTH) + 1)).concat("/")
                .concat(GlzUtils.timeFormat(startCalendar.get(Calendar.DAY_OF_MONTH)));
        Calendar endCalendar = Utils.getCalendar(Utils.TimeString2Long(listBean.getEndTime()));
        String endTime = String.valueOf(endCalendar.get(Calendar.YEAR)).concat("/")
                .concat(GlzUtils.timeFormat(endCalendar.get(Calendar.MONTH) + 1)).concat("/")
                .concat(GlzUtils.timeFormat(endCalendar.get(Calendar.DAY_OF_MONTH)));
        tvAvailableTime.setText(startTime.concat(" - ").concat(endTime));
    }
}
