/*
 * Base for order list holders built on the countdown holder. It adds formatDate, which delegates
 * to GlzUtils.formatFullCalendar, and gives onCountDown an empty body, so ticks do nothing unless
 * a subclass overrides it.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;

import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;

public abstract class BaseOrderViewHolder extends BaseCountDownViewHolder {
    public BaseOrderViewHolder(View itemView) {
        super(itemView);
    }

    protected String formatDate(String date) {
        return GlzUtils.formatFullCalendar(date);
    }

    @Override
    public void onCountDown() {
    }

}
