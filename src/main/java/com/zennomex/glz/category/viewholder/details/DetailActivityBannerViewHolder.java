/*
 * Runs the activity banner on a goods detail page: the banner background, a tag image and price
 * titles chosen by the current SKU's active type, plus a countdown to expiredTime.
 * BaseCountDownViewHolder provides startCountDown and sendTimeoutEvent, and this class overrides
 * onCountDown to redraw the remaining time. Callers set expiredTime before starting the countdown;
 * otherwise each tick returns without drawing anything. On expiry a TYPE_ACTIVITY_TIMEOUT event is
 * sent, and the labels are left as last drawn.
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
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;

public class DetailActivityBannerViewHolder extends BaseCountDownViewHolder {

    @BindView(R2.id.rlt_activity_banner)
    public RelativeLayout rltActivityBanner;
    @BindView(R2.id.tv_activity_price)
    public TextView tvActivityPrice;
    @BindView(R2.id.tv_origin_price)
    public TextView tvOriginPrice;
    @BindView(R2.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R2.id.tv_count_down_day)
    TextView tvCountDownDay;
    @BindView(R2.id.iv_activity_tag)
    public ImageView ivActivityTag;
    @BindView(R2.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R2.id.tv_origin_price_title)
    TextView tvOriginPriceTitle;
    @BindView(R2.id.lyt_collage_num)
    public LinearLayout lytCollageNum;
    @BindView(R2.id.tv_collage_num)
    public TextView tvCollageNum;



    /**
     * Zero means no deadline is known yet; every countdown callback then returns immediately.
     */
    private long expiredTime = 0;

    public DetailActivityBannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    @Override
    public void onCountDown() {
        // This guard also covers startCountDown being called before setExpiredTime.
        if(expiredTime == 0) {
            return;
        }
        CountDown countDown = GlzUtils.getCountDown(expiredTime);
        // On timeout the text is not updated, so the last remaining time stays visible while the
        // timeout event is handled.
        if(countDown.isTimeout()) {
            sendTimeoutEvent(TimeoutEvent.TimeoutType.TYPE_ACTIVITY_TIMEOUT);
            return;
        }
        // With one or more whole days left, the day count is formatted into glz_only_left_day2.
        // Otherwise a fixed label is shown and tvCountDown carries the hours.
        if(countDown.getDay() > 0) {
            tvCountDownDay.setText(String.format(Utils.getString(R.string.glz_only_left_day2),countDown.getDay()));
        }else {
            tvCountDownDay.setText(Utils.getString(R.string.glz_only_left));
        }
        tvCountDown.setText(countDown.getTimeFormat());
    }

    @Override
    public void startCountDown() {
        // onCountDown runs straight after super.startCountDown, so the labels are filled in the
        // same call.
        super.startCountDown();
        onCountDown();
    }



    public void setActivityBannerBg(GoodsDetailComponent model) {
        // The deposit label shows only for presale. The original-price title shows for presale and
        // collage, and its text is set in those two branches below.
        tvDeposit.setVisibility(ActiveType.ACTIVE_PRESALE.equals(model.getCurrentSku().getActiveType()) ? View.VISIBLE : View.GONE);
        tvOriginPriceTitle.setVisibility(ActiveType.ACTIVE_PRESALE.equals(model.getCurrentSku().getActiveType())||ActiveType.ACTIVE_COLLAGE.equals(model.getCurrentSku().getActiveType())? View.VISIBLE : View.GONE);
        // Seckill keeps the title text unchanged because the title is hidden for it. An active
        // type matching none of the three branches leaves the background, tag image and title as
        // they were.
        if(ActiveType.ACTIVE_SECKILL.equals(model.getCurrentSku().getActiveType())) {
            rltActivityBanner.setBackground(Utils.getDrawable(R.mipmap.glz_icon_bg_banner_seckill));
            ivActivityTag.setImageResource(R.mipmap.glz_icon_time_limit_seckill);
        }else if(ActiveType.ACTIVE_PRESALE.equals(model.getCurrentSku().getActiveType())) {
            rltActivityBanner.setBackground(Utils.getDrawable(R.mipmap.glz_icon_bg_banner_presales));
            ivActivityTag.setImageResource(R.mipmap.glz_icon_presales_rush_purchase);
            tvOriginPriceTitle.setText(Utils.getString(R.string.glz_presales_price));
        }else if(ActiveType.ACTIVE_COLLAGE.equals(model.getCurrentSku().getActiveType())) {
            rltActivityBanner.setBackground(Utils.getDrawable(R.mipmap.glz_icon_bg_banner_collage));
            ivActivityTag.setImageResource(R.mipmap.glz_icon_hot_collage);
            tvOriginPriceTitle.setText(Utils.getString(R.string.glz_single_purchase_price));
        }
    }



}
