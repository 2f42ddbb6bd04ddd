/*
 * Renders redeemed-points history as ticket-shaped rows. An EXCHANGE_COUPON entry gets a blue
 * ticket showing either a discount or a reduction, plus a minimum-spend tip. An EXCHANGE_PACKET
 * entry gets a red ticket showing the packet amount and a no-threshold tip. Other type codes leave
 * the ticket views and title untouched. Every row then shows the points spent and the transaction
 * time. The currency symbol comes from the site config, read once in the constructor.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.IntegralHistory;

import java.util.ArrayList;
import java.util.List;

public class IntegralHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<IntegralHistory> mDatas = new ArrayList<>();
    /**
     * Supplies the currency symbol that prefixes reductions and packet amounts.
     */
    private SiteInfo siteInfo;

    public IntegralHistoryAdapter(Context context, List<IntegralHistory> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_integral_history, parent, false);
        return new IntegralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegralHistory integralHistory = mDatas.get(position);
        IntegralViewHolder viewHolder = (IntegralViewHolder) holder;
        // Calls equals on the type code, so the code must be non-null.
        if (integralHistory.getPointTypeCode().equals("EXCHANGE_COUPON")) {
            viewHolder.llIntegralTicket.setBackgroundResource(R.mipmap.glz_bg_integral_ticket_blue);
            // A discount takes precedence over a reduction. When both are zero, the price text is
            // cleared.
            if (integralHistory.getCouponDiscount() != 0) {
                // The discount is rounded and then "折" is appended. For example, 8.5 rounds to 9,
                // giving "9折", and the span then covers index 1 to 2, which is the "折" alone.
                String discount = String.valueOf(Math.round(integralHistory.getCouponDiscount())).concat("折");
                SpannableStringBuilder ssb = new SpannableStringBuilder(discount);
                // The span sets the unit character to the sp_10 dimension, while the number keeps
                // the view's own text size.
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10));
                ssb.setSpan(ass, discount.length() - 1, discount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tvTicketPrice.setText(ssb);
            } else if (integralHistory.getCouponReduction() != 0) {
                // The span covers only index 0 to 1, so only the first character of the currency
                // symbol is resized. For example, with "$" a reduction of 19.6 becomes "$20".
                String reduction = siteInfo.getCurrencySymbol().concat(String.valueOf(Math.round(integralHistory.getCouponReduction())));
                SpannableStringBuilder ssb = new SpannableStringBuilder(reduction);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10));
                ssb.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tvTicketPrice.setText(ssb);
            } else {
                viewHolder.tvTicketPrice.setText("");
            }

            // The limit is rounded and formatted through %s. For example, 99.5 gives "满 100 元可用".
            viewHolder.tvTicketTip.setText(String.format("满 %s 元可用", Math.round(integralHistory.getCouponLimitAmount())));
            // The coupon name and description are joined by a space. The description goes through
            // GlzUtils.formatString first, while the name is used as is and must be non-null for
            // concat.
            String name = integralHistory.getCouponName().concat(" ").concat(GlzUtils.formatString(integralHistory.getDescription()));
            viewHolder.tvIntegralTitle.setText(name);
        } else if (integralHistory.getPointTypeCode().equals("EXCHANGE_PACKET")) {
            //红包直接显示金额，无门槛
            viewHolder.llIntegralTicket.setBackgroundResource(R.mipmap.glz_bg_integral_ticket_red);
            // The packet amount is rounded and prefixed with the currency symbol, and the span
            // again resizes only the first character.
            String reduction = siteInfo.getCurrencySymbol().concat(String.valueOf(Math.round(integralHistory.getPacketAmount())));
            SpannableStringBuilder ssb = new SpannableStringBuilder(reduction);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_10));
            ssb.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tvTicketPrice.setText(ssb);
            viewHolder.tvTicketTip.setText("无门槛");
            viewHolder.tvIntegralTitle.setText(integralHistory.getPacketName());
        }

        // Shows the raw transaction value with the "积分" suffix and no added sign. For example,
        // -100 gives "-100积分".
        String intergraStr = String.valueOf(integralHistory.getTransactionPoint()).concat("积分");
        viewHolder.tvSignPrice.setText(intergraStr);
        // A null time becomes an empty string. Otherwise dashes are turned into slashes, as in the
        // other points list.
        String time = integralHistory.getTransactionTime() != null ? integralHistory.getTransactionTime().replace("-", "/") : "";
        viewHolder.tvIntergralDate.setText(time);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class IntegralViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public TextView tvIntegralTitle;
        public TextView tvSignPrice;
        public TextView tvIntergralDate;
        public LinearLayout llIntegralTicket;
        /**
         * These fields are private, yet they can still be reached from the enclosing adapter
         * because this holder is an inner class.
         */
        private FontTextView tvTicketPrice;
        private FontTextView tvTicketTip;


        public IntegralViewHolder(View view) {
            super(view);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            llIntegralTicket = view.findViewById(R.id.ll_integral_ticket);
            tvTicketPrice = view.findViewById(R.id.tv_ticket_price);
            tvTicketTip = view.findViewById(R.id.tv_ticket_tip);
            tvIntegralTitle = (TextView) view.findViewById(R.id.tv_intergral_title);
            tvSignPrice = (TextView) view.findViewById(R.id.tv_sign_price);
            tvIntergralDate = (TextView) view.findViewById(R.id.tv_intergral_date);
        }
    }

    /**
     * Item ids are the adapter positions, so they change when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
