/*
 * Lists point-exchange options as ticket-shaped rows. A rule whose consume type is "COUPON" is
 * drawn as a blue coupon with a discount or reduction and a minimum-spend tip. Any other rule is
 * drawn as a red packet showing its amount. Every row shows its point cost and an exchange button,
 * which is active and styled as available only when canConsumeFlag is 1. A tap on an active button
 * passes the rule to the optional OnExchangeListener. The currency symbol is read from the site
 * config once, in the constructor.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.IntegralRule;

import java.util.ArrayList;
import java.util.List;

public class IntegralRuleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<IntegralRule> mDatas = new ArrayList<>();
    /**
     * Provides the currency symbol placed before reductions and packet amounts.
     */
    private SiteInfo siteInfo;


    public IntegralRuleAdapter(Context context, List<IntegralRule> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_integral_rule, parent, false);
        return new IntegralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IntegralRule integralRule = mDatas.get(position);
        IntegralViewHolder viewHolder = (IntegralViewHolder) holder;
        // Any consume type other than "COUPON" falls through to the red-packet branch. The consume
        // type must be non-null because equals is called on it.
        if (integralRule.getPointConsumeType().equals("COUPON")) {
            viewHolder.llIntegralTicket.setBackgroundResource(R.mipmap.glz_bg_integral_ticket_blue);
            // A discount takes precedence over a reduction. When both are zero, the price text is
            // cleared.
            if (integralRule.getCouponDiscount() != 0) {
                // For example, a discount of 7.2 rounds to 7, giving "7折", and the span resizes
                // only the trailing "折".
                String discount = String.valueOf(Math.round(integralRule.getCouponDiscount())).concat("折");
                SpannableStringBuilder ssb = new SpannableStringBuilder(discount);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10));
                ssb.setSpan(ass, discount.length() - 1, discount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tvTicketPrice.setText(ssb);
            } else if (integralRule.getCouponReduction() != 0) {
                // For example, with "$" a reduction of 5.4 becomes "$5". Only index 0, the first
                // symbol character, is resized.
                String reduction = siteInfo.getCurrencySymbol().concat(String.valueOf(Math.round(integralRule.getCouponReduction())));
                SpannableStringBuilder ssb = new SpannableStringBuilder(reduction);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10));
                ssb.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tvTicketPrice.setText(ssb);
            } else {
                viewHolder.tvTicketPrice.setText("");
            }
            // For example, a limit of 49.5 rounds to 50, giving "满 50 元可用".
            viewHolder.tvTicketTip.setText(String.format("满 %s 元可用", Math.round(integralRule.getCouponLimitAmount())));
            // The title is cleared when the coupon name is empty.
            if (!StringUtils.isEmpty(integralRule.getCouponName())){
                // Unlike the history list, the description is appended raw, with no
                // GlzUtils.formatString.
                String name = integralRule.getCouponName().concat(" ").concat(integralRule.getDescription());
                viewHolder.tvIntegralTitle.setText(name);
            } else {
                viewHolder.tvIntegralTitle.setText("");
            }
            // Shows the point cost as a bare number with no unit suffix.
            viewHolder.tvSignPrice.setText(String.valueOf(integralRule.getPointConsume()));
        } else {
            //红包直接显示金额，无门槛
            viewHolder.llIntegralTicket.setBackgroundResource(R.mipmap.glz_bg_integral_ticket_red);
            // The packet amount is rounded and prefixed with the currency symbol. The title is the
            // packet name and the tip is a fixed no-threshold text.
            String reduction = siteInfo.getCurrencySymbol().concat(String.valueOf(Math.round(integralRule.getPacketAmount())));
            SpannableStringBuilder ssb = new SpannableStringBuilder(reduction);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10));
            ssb.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tvTicketPrice.setText(ssb);
            viewHolder.tvTicketTip.setText("无门槛");
            viewHolder.tvIntegralTitle.setText(integralRule.getPacketName());
            viewHolder.tvSignPrice.setText(String.valueOf(integralRule.getPointConsume()));
        }

        // Only a flag of exactly 1 means the rule can be exchanged, and any other value shows the
        // sold-out style. Both branches reset the text, colour, background and clickability
        // because holders are recycled.
        if (integralRule.getCanConsumeFlag() == 1) {
            viewHolder.tvExchange.setText("立即兑换");
            viewHolder.tvExchange.setTextColor(Utils.getColor(R.color.glz_yellow4));
            viewHolder.tvExchange.setBackgroundResource(R.mipmap.glz_bg_exchange_now);
            viewHolder.tvExchange.setClickable(true);
        } else {
            //不可兑换
            viewHolder.tvExchange.setText("已抢光");
            viewHolder.tvExchange.setTextColor(Utils.getColor(R.color.white));
            viewHolder.tvExchange.setBackgroundResource(R.drawable.glz_bg_grey3_corner_2dp);
            viewHolder.tvExchange.setClickable(false);
        }
        // A new listener is attached on every bind, and it captures this row's rule, so a recycled
        // holder never reports the rule of the row it showed before.
        viewHolder.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClickListener makes the view clickable again, so check the flag here
                if (onExchangeListener != null && integralRule.getCanConsumeFlag() == 1){
                    onExchangeListener.exchange(integralRule);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class IntegralViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public FontTextView tvIntegralTitle;
        public FontTextView tvSignPrice;
        public FontTextView tvExchange;
        public LinearLayout llIntegralTicket;
        private FontTextView tvTicketPrice;
        private FontTextView tvTicketTip;

        public IntegralViewHolder(View view) {
            super(view);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            llIntegralTicket = view.findViewById(R.id.ll_integral_ticket);
            tvTicketPrice = view.findViewById(R.id.tv_ticket_price);
            tvTicketTip = view.findViewById(R.id.tv_ticket_tip);
            tvIntegralTitle = (FontTextView) view.findViewById(R.id.tv_intergral_title);
            tvSignPrice = (FontTextView) view.findViewById(R.id.tv_sign_price);
            tvExchange = (FontTextView) view.findViewById(R.id.tv_exchange);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This listener is optional; when it is null, taps on the exchange button do nothing.
     */
    private OnExchangeListener onExchangeListener;

    public OnExchangeListener getOnExchangeListener() {
        return onExchangeListener;
    }

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }

    /**
     * Receives the rule whose exchange button was tapped, and is called only while that rule's
     * canConsumeFlag is 1.
     */
    public interface OnExchangeListener {
        void exchange(IntegralRule integralRule);
    }
}
