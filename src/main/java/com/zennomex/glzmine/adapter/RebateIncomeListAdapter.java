/*
 * Shows rebate income records in a RecyclerView, one row per RebateIncome, through the
 * NoMoreAdapter hooks onCreateViewHolder2 and onBindViewHolder2. Each bind fills a row from mDatas
 * by position: codes and time, a status line coloured by the red flag, a signed and coloured
 * amount, and a balance line whose content depends on the type text. The first row shows a top
 * spacer and the last row hides its divider, so both depend on the list size at bind time.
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
import com.zennomex.glzmine.bean.RebateIncome;

import java.util.ArrayList;

/**
 * Description:  提收明细适配器
 */
public class RebateIncomeListAdapter extends NoMoreAdapter<RebateIncome> {
    private Context mContext;
    /**
     * The same list reference passed to super. Binds read it by position, so the caller's later
     * changes show up on the next bind.
     */
    private ArrayList<RebateIncome> mDatas;

    public RebateIncomeListAdapter(Context context, ArrayList<RebateIncome> datas) {
        super(context, datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_rebate_income, parent, false);
        return new RebateIncomeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        RebateIncome rebateIncome = mDatas.get(position);
        RebateIncomeViewHolder viewHolder = (RebateIncomeViewHolder) holder;
        //提收单号
        viewHolder.tvIncomeNumber.setText(rebateIncome.getDetailCode());
        //提收时间
        viewHolder.tvIncomeDate.setText(rebateIncome.getPlatformCreatedTime());
        //关联单号
        String originalStr = "关联单号：";
        viewHolder.tvAssociationNumber.setText(originalStr.concat(rebateIncome.getExternalCode()));
        //消息状态：1=红色，其他=蓝色
        viewHolder.tvLogisticsStatus.setText(rebateIncome.getDetailDescriptionMeaning());
        int color = rebateIncome.getRedFlag() == 1 ? R.color.glz_red3 : R.color.glz_blue1;
        viewHolder.tvLogisticsStatus.setTextColor(Utils.getColor(color));
        //提收金额
        String amountDesc;
        String remaining = "";
        // For a negative amount, every "-" is stripped from the formatted price and one "-" is put
        // in front, so the sign appears once wherever the formatter placed it. The amount is shown
        // in black. Zero and positive amounts get "+" in red.
        if (rebateIncome.getAmount() < 0) {
            amountDesc = "-".concat(GlzUtils.getNormalPrice(Utils.doubleFormat(rebateIncome.getAmount())).replace("-", ""));
            viewHolder.tvIncomeMoney.setTextColor(Utils.getColor(R.color.glz_black1));
        } else {
            amountDesc = "+".concat(GlzUtils.getNormalPrice(Utils.doubleFormat(rebateIncome.getAmount())));
            viewHolder.tvIncomeMoney.setTextColor(Utils.getColor(R.color.glz_red3));
        }
        viewHolder.tvIncomeMoney.setText(amountDesc);
        //提收类型
        String typeDesc = rebateIncome.getDetailTypeMeaning();
        // Only 可提收益 and 待提收益 produce a balance line, taken from the useable and wait amounts
        // respectively. Any other type leaves remaining empty, which also clears the line on a
        // recycled row.
        if ("可提收益".equals(typeDesc)) {
            remaining = "可提余额：";
            remaining = remaining.concat(GlzUtils.getNormalPrice(Utils.doubleFormat(rebateIncome.getUseableAmount())));
        } else if ("待提收益".equals(typeDesc)) {
            remaining = "待提余额：";
            remaining = remaining.concat(GlzUtils.getNormalPrice(Utils.doubleFormat(rebateIncome.getWaitAmount())));
        }
        //剩余金额
        viewHolder.tvIncomeType.setText(typeDesc);
        viewHolder.tvBeleftIncomeMoney.setText(remaining);
        //第一条item
        if (position == 0) {
            viewHolder.viewTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewTop.setVisibility(View.GONE);
        }
        // Compared against the current mDatas size, so after an item is appended, the row that
        // used to be last keeps its hidden divider until it is rebound.
        if (position == mDatas.size() - 1) {
            viewHolder.viewline.setVisibility(View.GONE);
        } else {
            viewHolder.viewline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position rather than the record, so an item's id changes when rows
        // are inserted or removed before it.
        return position;
    }

    /**
     * Looks up the row's views once, when the row is created, so each bind reuses the cached
     * references instead of searching again.
     */
    public class RebateIncomeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIncomeNumber, tvIncomeType, tvIncomeDate, tvAssociationNumber, tvLogisticsStatus, tvIncomeMoney, tvBeleftIncomeMoney;
        private View viewTop, viewline;

        public RebateIncomeViewHolder(View itemView) {
            super(itemView);
            tvIncomeNumber = (TextView) itemView.findViewById(R.id.tv_income_number);
            tvIncomeType = (TextView) itemView.findViewById(R.id.tv_income_type);
            tvIncomeDate = (TextView) itemView.findViewById(R.id.tv_income_date);
            tvAssociationNumber = (TextView) itemView.findViewById(R.id.tv_association_number);
            tvLogisticsStatus = (TextView) itemView.findViewById(R.id.tv_income_logistics_status);
            tvIncomeMoney = (TextView) itemView.findViewById(R.id.tv_income_money);
            tvBeleftIncomeMoney = (TextView) itemView.findViewById(R.id.tv_beleft_income_money);
            viewTop = itemView.findViewById(R.id.view_top);
            viewline = itemView.findViewById(R.id.view_line);
        }
    }
}
