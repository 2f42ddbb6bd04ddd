/*
 * Binds a list of CouponResponse records to coupon cards in a RecyclerView. Each bind picks shop
 * or platform styling from the coupon level, and shows either a receive button or a received stamp
 * from the receive flag. It formats the amount as a cash or discount value, then fills the
 * threshold, description and validity texts. The site configuration read in the constructor
 * supplies the currency symbol. Taps on the receive button go, with the item position, to a
 * listener set through setOnClickCouponListener, and do nothing while none is set.
 */
package com.zennomex.glzshoppingcart.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.dto.CouponResponse;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CouponResponse> mDatas;

    private OnClickCouponListener onClickCouponListener;

    public CouponAdapter(Context context, List<CouponResponse> datas){
        this.mContext = context;
        this.mDatas = datas;

        // Read once here, before any bind, because onBindViewHolder uses it for the currency
        // symbol on every CASH coupon.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.glz_item_coupon;
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponResponse item = mDatas.get(position);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        //领取按钮是否显示
        if ("ONLINESHOP".equals(item.getCouponLevelCode())){
            couponViewHolder.llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_shop);
            couponViewHolder.tvCouponPlatform.setText("店铺券");
            couponViewHolder.tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_yellow3_corner_9dp);
            // Flag 0 means already received: the button becomes INVISIBLE, so it still takes up
            // its space in the layout, and the received stamp shows in its place.
            if (item.getReceiveButtonFlag() == 0){
                couponViewHolder.tvReceive.setVisibility(View.INVISIBLE);
                couponViewHolder.ivCouponState.setVisibility(View.VISIBLE);
                couponViewHolder.ivCouponState.setImageResource(R.mipmap.glz_bg_coupon_received_shop);
            }else {
                // Flags 1 and 2 choose the button text; any other nonzero value still shows the
                // button but leaves its text as it was.
                if (item.getReceiveButtonFlag() == 1){
                    couponViewHolder.tvReceive.setText(Utils.getString(R.string.glz_receive_now));
                }else if (item.getReceiveButtonFlag() == 2){
                    couponViewHolder.tvReceive.setText(Utils.getString(R.string.glz_receive_continue));
                }
                couponViewHolder.tvReceive.setVisibility(View.VISIBLE);
                couponViewHolder.tvReceive.setBackgroundResource(R.drawable.glz_bg_yellow3_corner_2dp);
                couponViewHolder.ivCouponState.setVisibility(View.GONE);
            }

        }else {
            couponViewHolder.llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_platform);
            couponViewHolder.tvCouponPlatform.setText("平台券");
            couponViewHolder.tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_blue1_corner_9dp);

            if (item.getReceiveButtonFlag() == 0){
                couponViewHolder.tvReceive.setVisibility(View.INVISIBLE);
                couponViewHolder.ivCouponState.setVisibility(View.VISIBLE);
                couponViewHolder.ivCouponState.setImageResource(R.mipmap.glz_bg_coupon_received_platform);
            }else {
                if (item.getReceiveButtonFlag() == 1){
                    couponViewHolder.tvReceive.setText(Utils.getString(R.string.glz_receive_now));
                }else if (item.getReceiveButtonFlag() == 2){
                    couponViewHolder.tvReceive.setText(Utils.getString(R.string.glz_receive_continue));
                }
                couponViewHolder.tvReceive.setVisibility(View.VISIBLE);
                couponViewHolder.tvReceive.setBackgroundResource(R.drawable.glz_bg_blue1_corner_2dp);
                couponViewHolder.ivCouponState.setVisibility(View.GONE);
            }
        }
        //金额
        if ("CASH".equals(item.getCouponTypeCode())){
            // The reduction is rounded to a whole number and put after the currency symbol, so a
            // symbol of one character with 25.6 gives that symbol followed by 26. The span
            // covering 0 to 1 shows only that first character at the sp_14 size.
            String str = siteInfo.getCurrencySymbol().concat(String.valueOf(Math.round(item.getResultReduction())));
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            ssb.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_14)),0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            couponViewHolder.tvCouponMoney.setText(ssb);
        }else if ("DISCOUNT".equals(item.getCouponTypeCode())){
            String str = GlzUtils.deleteStrZero(item.getResultDiscount()).concat("折");
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // For a discount the span covers only the last character, the 折 suffix, and the digits
            // before it keep the view's own size.
            ssb.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_14)),str.length()-1,str.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            couponViewHolder.tvCouponMoney.setText(ssb);
        }
        Utils.setFont(couponViewHolder.tvCouponMoney, 4);
        //满多少可用
        String conditionText = String.format("满%s元可用",GlzUtils.deleteStrZero(item.getLimitAmount()));
        couponViewHolder.tvCouponCondition.setText(conditionText);
        //描述
        if (!StringUtils.isEmpty(item.getDescription())){
            couponViewHolder.tvShopInfo.setText(GlzUtils.getLeadingMargin(
                    item.getDescription(), Utils.getDimen(R.dimen.dp_50)));
            Utils.setFont(couponViewHolder.tvShopInfo, 1);
        }else {
            // Cleared explicitly because holders are recycled, and otherwise an earlier coupon's
            // description would stay visible.
            couponViewHolder.tvShopInfo.setText("");
        }
        //有效期
        String validTime;
        // A date range is shown only when both the start and end times are present; otherwise the
        // card falls back to a count of days from getTimeLimit.
        if (!StringUtils.isEmpty(item.getStartTime()) &&
                !StringUtils.isEmpty(item.getEndTime())){
            if (!StringUtils.isEmpty(item.getStartTime()) &&
                    !StringUtils.isEmpty(item.getEndTime())){
                // Only the part before the first space is kept and dashes become slashes, so a
                // value like yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd.
                validTime = item.getStartTime().split(" ")[0].replace("-","/")
                        .concat(" - ").concat(item.getEndTime().split(" ")[0].replace("-","/"));
            }else {
                validTime = "";
            }
            couponViewHolder.tvCouponValidTime.setText(validTime);
        }else {
            String validDaysText = String.format("领券当日起 %s 天内可用", item.getTimeLimit());
            couponViewHolder.tvCouponValidTime.setText(validDaysText);
        }
        //领取
        couponViewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCouponListener != null){
                    onClickCouponListener.onClickCoupon(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the adapter index, so an id follows the position rather than the
        // coupon.
        return position;
    }


    /**
     * Looks up the card's views once per inflated item, so binds reuse these references instead of
     * calling findViewById again.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout llCoupon;
        public TextView tvCouponMoney;
        public TextView tvCouponCondition;
        public TextView tvCouponValidTime;
        public TextView tvReceive;
        public TextView tvCouponPlatform;
        public TextView tvShopInfo;
        public ImageView ivCouponState;

        public CouponViewHolder(View view) {
            super(view);
            llCoupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
            tvCouponMoney = (TextView) view.findViewById(R.id.tv_coupon_money);
            tvCouponCondition = (TextView) view.findViewById(R.id.tv_coupon_condition);
            tvCouponValidTime = (TextView) view.findViewById(R.id.tv_coupon_valid_time);
            tvReceive = (TextView) view.findViewById(R.id.tv_receive);
            tvCouponPlatform = (TextView) view.findViewById(R.id.tv_coupon_platform);
            tvShopInfo = (TextView) view.findViewById(R.id.tv_shop_info);
            ivCouponState = (ImageView) view.findViewById(R.id.iv_coupon_state);
        }
    }
    public OnClickCouponListener getOnClickCouponListener() {
        return onClickCouponListener;
    }

    public void setOnClickCouponListener(OnClickCouponListener onClickCouponListener) {
        this.onClickCouponListener = onClickCouponListener;
    }

    /**
     * Implemented by the host to handle a tap on a coupon's receive button, given that coupon's
     * index in the list.
     */
    public interface OnClickCouponListener{
        void onClickCoupon(int position);
    }


    /**
     * Taken from the Hippius config under site_info and cast to SiteInfo in the constructor.
     */
    private SiteInfo siteInfo;
}
