/*
 * Shows a subsidy price belt on the product detail page, with a countdown to an expiry time. The
 * holder is bound by ButterKnife and receives the expiry through setExpiredTime. It then refreshes
 * its day and time labels on each onCountDown call from BaseCountDownViewHolder. Once the
 * countdown reports a timeout, it sends an activity-timeout event instead of updating the labels.
 * setSubsidyBeltBg loads the belt tag image independently of the countdown.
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
import com.zennomex.glz.category.bean.GoodsDetailComponent;
import com.zennomex.glzbaselibrary.bean.CountDown;
import com.zennomex.glzbaselibrary.rxbus.TimeoutEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;

/**
 * 描述：商品详情-补贴价带
 */
public class DetailSubsidyBeltViewHolder extends BaseCountDownViewHolder {
   @BindView(2131428259)
   public RelativeLayout rltActivityBelt;
   @BindView(2131428629)
   public TextView tvOriginPrice;
   @BindView(2131428575)
   public TextView tvEstimatePrice;
   @BindView(2131428504)
   public TextView tvBeltText;
   @BindView(2131427832)
   public ImageView ivVBeltTag;
   @BindView(2131428630)
   public TextView tvOriginPriceTitle;
   @BindView(2131428576)
   public TextView tvEstimatePriceTitle;
   @BindView(2131427987)
   public LinearLayout llText;
   @BindView(2131427955)
   public LinearLayout llCountdown;
   @BindView(2131428534)
   TextView tvCountDownDay;
   @BindView(2131428533)
   TextView tvCountDown;

   /**
    * Zero means no expiry is set. onCountDown does nothing until setExpiredTime supplies a
    * non-zero value.
    */
   private long expiredTime=0;
   public DetailSubsidyBeltViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
   }
   /**
    * Only stores the time; the labels change on the next onCountDown or startCountDown.
    */
   public void setExpiredTime(long time) {
      expiredTime=time;
   }

   @Override
   public void onCountDown() {
      if (expiredTime==0)return;
      // GlzUtils.getCountDown derives the remaining days and time and the timeout flag from
      // expiredTime.
      CountDown countDown= GlzUtils.getCountDown(expiredTime);
      // On timeout the labels keep their last text. expiredTime is left unchanged here, so any
      // later call reaches this branch again.
      if (countDown.isTimeout()){
         sendTimeoutEvent(TimeoutEvent.TimeoutType.TYPE_ACTIVITY_TIMEOUT);
      }else {
         // With 3 days left, the day label gets glz_only_left_day2 formatted with 3. With 0 days,
         // it gets the plain glz_only_left2 text. In both cases the time label gets getTimeFormat.
         if (countDown.getDay() > 0) {
            tvCountDownDay.setText(String.format(Utils.getString(R.string.glz_only_left_day2), countDown.getDay()));
         } else {
            tvCountDownDay.setText(Utils.getString(R.string.glz_only_left2));
         }
         tvCountDown.setText(countDown.getTimeFormat());
      }

   }

   /**
    * Runs one onCountDown right after the base start, so the labels are filled immediately instead
    * of waiting for the first tick.
    */
   @Override
   public void startCountDown() {
      super.startCountDown();
      onCountDown();
   }
   public void setSubsidyBeltBg(GoodsDetailComponent details){
      // The image loads only when a belt object exists. Otherwise ivVBeltTag keeps whatever it
      // showed before, which can be a previous item's image when the holder is reused.
      if (details.getSpecActive().getBeltVO() != null) {
         GlzUtils.loadImageContainGif(ivVBeltTag, GlzUtils.formatUrl(details.getSpecActive().getBeltVO().getImgUrl()));
      }

   }
}
