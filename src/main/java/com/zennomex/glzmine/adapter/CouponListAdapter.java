/*
 * Renders coupon cards from CouponResponse records. The amount text depends on couponTypeCode:
 * CASH shows a currency symbol plus the reduction, and DISCOUNT shows the discount followed by
 * "折". The card also shows the spend condition, the description and a validity text, built from
 * start and end times or else from a day limit. couponType chooses the button text and either
 * bindNormalView or bindInvalidView. Those two set the backgrounds, the state image and the text
 * color, using shop styling when couponLevelCode is ONLINESHOP and platform styling otherwise.
 * Taps on the receive button and on the card body go to one listener as the row position.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CouponResponse> mDatas;
    private OnClickCouponListener onClickCouponListener;
    /**
     * Read once at construction. Only the CASH branch uses its currency symbol.
     */
    private SiteInfo siteInfo;

    public CouponListAdapter(Context context, List<CouponResponse> datas) {
        mContext = context;
        mDatas = datas;
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }


    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public LinearLayout llCoupon;
        public FontTextView tvCouponMoney;
        public TextView tvCouponCondition;
        public TextView tvCouponValidTime;
        public LinearLayout llCheckDetail;
        public TextView tvCheckDetail;
        public TextView tvReceive;
        public TextView tvCouponPlatform;
        public TextView tvShopInfo;
        public ImageView ivCouponState;

        public CouponViewHolder(View view) {
            super(view);
            rlContent = view.findViewById(R.id.rl_content);
            llCoupon = view.findViewById(R.id.ll_coupon);
            tvCouponMoney = view.findViewById(R.id.tv_coupon_money);
            tvCouponCondition = view.findViewById(R.id.tv_coupon_condition);
            tvCouponValidTime = view.findViewById(R.id.tv_coupon_valid_time);
            llCheckDetail = view.findViewById(R.id.check_detail_ll);
            tvCheckDetail = view.findViewById(R.id.tv_check_detail);
            tvReceive = view.findViewById(R.id.tv_receive);
            tvCouponPlatform = view.findViewById(R.id.tv_coupon_platform);
            tvShopInfo = view.findViewById(R.id.tv_shop_info);
            ivCouponState = view.findViewById(R.id.iv_coupon_state);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CouponResponse response = mDatas.get(position);
        CouponViewHolder holder = (CouponViewHolder) viewHolder;
        // Reset to visible on every bind, because holders are recycled.
        holder.llCheckDetail.setVisibility(View.VISIBLE);

        // A type code other than CASH or DISCOUNT leaves the amount text as it was.
        if ("CASH".equals(response.getCouponTypeCode())) {
            // Example: symbol "¥" and a deleteStrZero result of "5" give "¥5". The sp_24 span
            // covers only index 0 to 1, the symbol.
            String s = siteInfo.getCurrencySymbol().concat(GlzUtils.deleteStrZero(response.getResultReduction()));
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            //绝对大小
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_24));
            builder.setSpan(ass, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvCouponMoney.setText(builder);

        } else if ("DISCOUNT".equals(response.getCouponTypeCode())) {
            String s = GlzUtils.deleteStrZero(response.getResultDiscount()).concat("折");
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            //绝对大小
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_14));
            // The span covers just the last character, "折". Example: "8.5折" has length 4, so the
            // span runs from 3 to 4.
            builder.setSpan(ass, s.length() - 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvCouponMoney.setText(builder);
        }

        String condition = String.format("满%s元可用", GlzUtils.deleteStrZero(response.getLimitAmount()));
        holder.tvCouponCondition.setText(condition);

        // An empty description clears the text so a recycled row doesn't keep the previous
        // coupon's.
        if (!StringUtils.isEmpty(response.getDescription())) {
            holder.tvShopInfo.setText(GlzUtils.getLeadingMargin(response.getDescription(), Utils.getDimen(R.dimen.dp_50)));
        } else {
            holder.tvShopInfo.setText("");
        }

        // If either time is empty, the text falls back to the day count from getTimeLimit.
        if (StringUtils.isEmpty(response.getStartTime()) || StringUtils.isEmpty(response.getEndTime())) {
            holder.tvCouponValidTime.setText(String.format("领券当日起%s天内可用", response.getTimeLimit()));
        } else {
            String couponValidTime = "";
            // This repeats the negation of the outer condition, so it always passes in this
            // branch.
            if (!StringUtils.isEmpty(response.getStartTime()) && !StringUtils.isEmpty(response.getEndTime())) {
                // Keeps the part before the first space and turns "-" into "/". For example,
                // "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd".
                String startTime = response.getStartTime().split(" ")[0].replace("-", "/");
                String endTime = response.getEndTime().split(" ")[0].replace("-", "/");
                couponValidTime = startTime.concat(" - ").concat(endTime);
            }
            holder.tvCouponValidTime.setText(couponValidTime);
        }

        // Only ONLINESHOP is labelled "店铺券"; every other level code, null included, gets "平台券".
        if ("ONLINESHOP".equals(response.getCouponLevelCode())) {
            holder.tvCouponPlatform.setText("店铺券");
        } else {
            holder.tvCouponPlatform.setText("平台券");
        }

        // A switch on a null String throws NullPointerException. NORMAL and UNUSED get the normal
        // style, and USED and INVALIDED get the invalid style with a state image. Other values
        // leave the styling from an earlier bind.
        switch (response.getCouponType()) {
            case "NORMAL":
                String couponNormal = "";
                // Flag 1 shows the receive-now text and flag 2 the receive-again text. Any other
                // flag shows an empty button label.
                if (response.getReceiveButtonFlag() == 1) {
                    couponNormal = Utils.getString(R.string.glz_receive_now);
                } else if (response.getReceiveButtonFlag() == 2) {
                    couponNormal = Utils.getString(R.string.glz_receive_continue);
                }
                holder.tvReceive.setText(couponNormal);
                bindNormalView(holder, response);
                break;
            case "UNUSED":
                holder.tvReceive.setText("去使用");
                bindNormalView(holder, response);
                break;
            case "USED":
                holder.ivCouponState.setImageResource(R.mipmap.glz_bg_coupon_used_grey);
                bindInvalidView(holder, response);
                break;
            case "INVALIDED":
                holder.ivCouponState.setImageResource(R.mipmap.glz_bg_coupon_expired_grey);
                bindInvalidView(holder, response);
                break;
            default:
                break;
        }

        //领取按钮
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the listener at click time and reports the position captured at bind.
                if (onClickCouponListener != null) {
                    onClickCouponListener.onClickCoupon(position);
                }
            }
        });


        //展示优惠券详情
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCouponListener != null) {
                    onClickCouponListener.onCheckDetail(position);
                }
            }
        });
    }

    /**
     * Shows the button and hides the state image. The backgrounds switch between the yellow shop
     * set and the blue platform set using the same ONLINESHOP test as the label.
     */
    private void bindNormalView(CouponViewHolder holder, CouponResponse response) {
        holder.tvReceive.setVisibility(View.VISIBLE);
        holder.ivCouponState.setVisibility(View.GONE);

        if ("ONLINESHOP".equals(response.getCouponLevelCode())) {
            holder.llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_shop);
            holder.tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_yellow3_corner_9dp);
            holder.tvReceive.setBackgroundResource(R.drawable.glz_bg_yellow3_corner_2dp);
        } else {
            holder.llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_platform);
            holder.tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_blue1_corner_9dp);
            holder.tvReceive.setBackgroundResource(R.drawable.glz_bg_blue1_corner_2dp);
        }
        holder.tvShopInfo.setTextColor(Utils.getColor(R.color.glz_black1));
    }

    private void bindInvalidView(CouponViewHolder holder, CouponResponse response) {
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        holder.tvReceive.setVisibility(View.INVISIBLE);
        holder.ivCouponState.setVisibility(View.VISIBLE);

        holder.llCoupon.setBackgroundResource(R.mipmap.glz_bg_coupon_title_invalid);
        holder.tvCouponPlatform.setBackgroundResource(R.drawable.glz_bg_grey9_corner_9dp);
        // Greys the description to match the invalid style. bindNormalView sets it back to black1.
        holder.tvShopInfo.setTextColor(Utils.getColor(R.color.glz_grey9));
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public OnClickCouponListener getOnClickCouponListener() {
        return onClickCouponListener;
    }

    public void setOnClickCouponListener(OnClickCouponListener onClickCouponListener) {
        this.onClickCouponListener = onClickCouponListener;
    }

    //优惠券领取和查看详情的点击回调
    public interface OnClickCouponListener {
        /**
         * onClickCoupon fires from the receive button and onCheckDetail from the card body, each
         * with the row position.
         */
        void onClickCoupon(int position);

        void onCheckDetail(int position);
    }
}
