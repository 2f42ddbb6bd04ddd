/*
 * Runs the activity belt on a goods detail page: it loads a belt image from the spec's belt data
 * and shows a countdown to expiredTime. It uses the same pattern as the banner holder:
 * setExpiredTime first, then startCountDown, with each onCountDown redrawing the remaining time or
 * sending TYPE_ACTIVITY_TIMEOUT once the deadline passes. The price, text and container views are
 * bound for callers to fill.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.GoodsDetailComponent;
import com.zennomex.glzbaselibrary.bean.CountDown;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;

public class DetailActivityBeltViewHolder extends BaseCountDownViewHolder {
    @BindView(R2.id.rlt_activity_belt)
    public RelativeLayout rltActivityBelt;
    @BindView(R2.id.tv_estimate_price_title)
    public TextView tvEstimatePriceTitle;
    @BindView(R2.id.tv_origin_price_title)
    public TextView tvOriginPriceTitle;
    @BindView(R2.id.tv_estimate_price)
    public TextView tvEstimatePrice;
    @BindView(R2.id.tv_origin_price)
    public TextView tvOriginPrice;
    @BindView(R2.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R2.id.tv_count_down_day)
    TextView tvCountDownDay;
    @BindView(R2.id.iv_belt_tag)
    public ImageView ivVBeltTag;
    @BindView(R2.id.ll_count_down)
    public LinearLayout llCountdown;
    @BindView(R2.id.ll_text)
    public LinearLayout llText;
    @BindView(R2.id.tv_beltText)
    public TextView tvBeltText;

    /**
     * Zero disables drawing: each onCountDown returns until a deadline is set.
     */
    private long expiredTime = 0;

    public DetailActivityBeltViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    @Override
    public void onCountDown() {
        if(expiredTime == 0) {
            return;
        }
        CountDown countDown = GlzUtils.getCountDown(expiredTime);
        if(countDown.isTimeout()) {
            sendTimeoutEvent(TimeoutEvent.TimeoutType.TYPE_ACTIVITY_TIMEOUT);
            return;
        }
        if(countDown.getDay() > 0) {
            tvCountDownDay.setText(String.format(Utils.getString(R.string.glz_only_left_day2),countDown.getDay()));
        }else {
            // Under one day this uses glz_only_left2, which differs from the banner holder's
            // glz_only_left.
            tvCountDownDay.setText(Utils.getString(R.string.glz_only_left2));
        }
        tvCountDown.setText(countDown.getTimeFormat());
    }

    @Override
    public void startCountDown() {
        // The labels are drawn once immediately after the base countdown starts.
        super.startCountDown();
        onCountDown();
    }



    public void setActivityBeltBg(GoodsDetailComponent model) {
          // getSpecActive() must be non-null because it is called without a check. When there is
          // no belt data the image is left untouched, so a recycled holder keeps its previous
          // belt. The URL goes through formatUrl before loading, and loadImageContainGif is used
          // so that animated images are handled as well.
          if(model.getSpecActive().getBeltVO() != null) {
              GlzUtils.loadImageContainGif(ivVBeltTag,GlzUtils.formatUrl(model.getSpecActive().getBeltVO().getImgUrl()));
          }

    }
}
