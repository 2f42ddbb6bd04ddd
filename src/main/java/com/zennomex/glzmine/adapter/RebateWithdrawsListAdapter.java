/*
 * Lists personal-account withdrawal records in a RecyclerView, one row per RebateWithdraws,
 * through the NoMoreAdapter hooks onCreateViewHolder2 and onBindViewHolder2. Binding fills in the
 * code, date, status text and amount, then picks the status colour and the label of a single link
 * from the numeric status code. Taps on that link hand the whole record to the OnCheckListener
 * field. The row's position decides whether the top spacer and the bottom divider show.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.RebateWithdraws;

import java.util.ArrayList;

/**
 * @description 个人账户提现记录
 */

public class RebateWithdrawsListAdapter extends NoMoreAdapter<RebateWithdraws> {


    /**
     * Rows are read by index from mDatas, the same list reference that is also passed to the base
     * class.
     */
    public RebateWithdrawsListAdapter(Context context, ArrayList<RebateWithdraws> data) {
        super(context, data);
        mContext = context;
        mDatas = data;
    }

    private Context mContext;
    private ArrayList<RebateWithdraws> mDatas;
    /**
     * Optional. It is read when the link is tapped, so a listener set after binding still gets
     * taps, and while it is null the link does nothing.
     */
    private OnCheckListener onCheckListener;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        //初始化View
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_rebate_withdraw_record, parent, false);
        return new RebateWithdrawsViewHolder(view);
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder viewHolder, final int position) {
        final RebateWithdraws rebateWithdraws = mDatas.get(position);
        RebateWithdrawsViewHolder rebateWithdrawsViewHolder = (RebateWithdrawsViewHolder) viewHolder;
        rebateWithdrawsViewHolder.tvWithdrawCashNumber.setText(rebateWithdraws.getWithdrawCode());
        rebateWithdrawsViewHolder.tvWithdrawCashType.setText("提现");
        rebateWithdrawsViewHolder.tvWithdrawCashDate.setText(rebateWithdraws.getPlatformCreatedTime());
        String withdrawStatus = rebateWithdraws.getWithdrawStatusMeaning();
        int withdrawStatusCode = rebateWithdraws.getWithdrawStatusCode();
        // Status code 2 gets the red colour and the view-reason label. Every other code is blue
        // and goes on to the tax branches below.
        if (withdrawStatusCode == 2) {
            rebateWithdrawsViewHolder.tvCheckReason.setText("查看原因");
            rebateWithdrawsViewHolder.tvCheckReason.setVisibility(View.VISIBLE);
            rebateWithdrawsViewHolder.tvWithdrawCashStatus.setTextColor(Utils.getColor(R.color.glz_red3));
        } else {
            rebateWithdrawsViewHolder.tvWithdrawCashStatus.setTextColor(Utils.getColor(R.color.glz_blue1));
            // Visibility is set on every bind because holders are recycled. The code-3 branch
            // below may still hide the link.
            rebateWithdrawsViewHolder.tvCheckReason.setVisibility(View.VISIBLE);
            if (withdrawStatusCode == 3) {
                rebateWithdrawsViewHolder.tvCheckReason.setText("个税明细");
                // For code 3 the tax-detail link shows only when GlzUtils.showTaxDetail accepts
                // the record's creation time. Otherwise it is GONE and takes no space.
                if (GlzUtils.showTaxDetail(rebateWithdraws.getPlatformCreatedTime())) {
                    rebateWithdrawsViewHolder.tvCheckReason.setVisibility(View.VISIBLE);
                } else {
                    rebateWithdrawsViewHolder.tvCheckReason.setVisibility(View.GONE);
                }
            } else {
                // Any code other than 2 or 3 shows the tax-estimate label.
                rebateWithdrawsViewHolder.tvCheckReason.setText("个税预估");
                rebateWithdrawsViewHolder.tvCheckReason.setVisibility(View.VISIBLE);
            }
        }
        rebateWithdrawsViewHolder.tvWithdrawCashStatus.setText(withdrawStatus);
        // The amount goes through Utils.doubleFormat and GlzUtils.getNormalPrice, then gets a
        // leading minus, so every row reads as money leaving the account.
        String withdrawCashMoney = "-".concat(GlzUtils.getNormalPrice(Utils.doubleFormat(Double.valueOf(rebateWithdraws.getWithdrawAmount()))));
        rebateWithdrawsViewHolder.tvWithdrawCashMoney.setText(withdrawCashMoney);
        // One listener serves all three labels. checkReason receives the record, so the caller
        // tells view-reason, tax-detail and tax-estimate apart by its status code.
        rebateWithdrawsViewHolder.tvCheckReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckListener != null) {
                    onCheckListener.checkReason(rebateWithdraws);
                }
            }
        });
        // Both branches set the visibility so that a recycled holder never keeps the spacer from
        // an earlier bind. Only position 0 shows it.
        if (position == 0) {
            rebateWithdrawsViewHolder.viewTop.setVisibility(View.VISIBLE);
        } else {
            rebateWithdrawsViewHolder.viewTop.setVisibility(View.GONE);
        }
        // The last row hides its bottom divider. With a single record, that row shows the top
        // spacer and no divider.
        if (position == mDatas.size() - 1) {
            rebateWithdrawsViewHolder.viewline.setVisibility(View.GONE);
        } else {
            rebateWithdrawsViewHolder.viewline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the views of glz_item_rebate_withdraw_record once per holder, so binding does no
     * findViewById calls.
     */
    public class RebateWithdrawsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWithdrawCashNumber;
        private TextView tvWithdrawCashType;
        private TextView tvWithdrawCashDate;
        private TextView tvWithdrawCashStatus;
        private TextView tvWithdrawCashMoney;
        private TextView tvCheckReason;
        private View viewTop;
        private View viewline;

        public RebateWithdrawsViewHolder(View view) {
            super(view);
            tvWithdrawCashNumber = view.findViewById(R.id.tv_withdraw_cash_number);
            tvWithdrawCashType = view.findViewById(R.id.tv_withdraw_cash_type);
            tvWithdrawCashDate = view.findViewById(R.id.tv_withdraw_cash_date);
            tvWithdrawCashStatus = view.findViewById(R.id.tv_withdraw_cash_status);
            tvWithdrawCashMoney = view.findViewById(R.id.tv_withdraw_cash_money);
            tvCheckReason = view.findViewById(R.id.tv_check_reason);
            viewTop = view.findViewById(R.id.view_top);
            viewline = view.findViewById(R.id.view_line);
        }
    }

    /**
     * The id equals the position, so an id follows the row index rather than the record. Inserting
     * or removing rows changes which record an id refers to.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void checkReason(RebateWithdraws rebateWithdraws);
    }
}
