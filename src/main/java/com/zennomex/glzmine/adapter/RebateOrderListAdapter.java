/*
 * Shows rebate orders in a RecyclerView, one row per RebateOrder, through the NoMoreAdapter hooks
 * onCreateViewHolder2 and onBindViewHolder2. Each bind fills the order code, type, paid time and
 * status. It then colours the status and the amount depending on whether the rebate amount is
 * empty and whether the status is 收货15天. The first row shows a top spacer and the last row hides
 * its divider.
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
import com.zennomex.glzmine.bean.RebateOrder;

import java.util.ArrayList;

public class RebateOrderListAdapter extends NoMoreAdapter<RebateOrder> {
    private Context mContext;
    /**
     * Same reference passed to super and read by position on each bind.
     */
    private ArrayList<RebateOrder> mDatas;

    public RebateOrderListAdapter(Context context, ArrayList<RebateOrder> datas) {
        super(context, datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_rebate_order, parent, false);
        return new RebateOrderViewHolder(view);
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        RebateOrder rebateOrder = mDatas.get(position);
        RebateOrderViewHolder viewHolder = (RebateOrderViewHolder) holder;
        //订单编号
        viewHolder.tvOrderNumber.setText(rebateOrder.getPlatformOrderCode());
        //状态类型
        viewHolder.tvRebateType.setText(rebateOrder.getPartnerOrderTypeMeaning());
        //下单时间
        viewHolder.tvOrderDate.setText(rebateOrder.getPaidTime());
        //提收状态 与 提收金额
        String status = rebateOrder.getRebateOrderStatusMeaning();
        double moneny = rebateOrder.getPartnerRebateAmount();
        viewHolder.tvLogisticsStatus.setText(status);
        // Blue only when the status is not 收货15天 and the amount is not empty. Status 收货15天 with
        // amount 8 shows red, and so does any status with an empty amount.
        if (!"收货15天".equals(status) && !Utils.isDoubleEmpty(moneny)) {
            viewHolder.tvLogisticsStatus.setTextColor(Utils.getColor(R.color.glz_blue1));
        } else {
            viewHolder.tvLogisticsStatus.setTextColor(Utils.getColor(R.color.glz_red3));
        }

        // An amount that Utils.isDoubleEmpty reports as empty gets no sign and is shown in black.
        // Any other amount gets a "+" prefix and is shown in red.
        String amountDesc = Utils.isDoubleEmpty(moneny) ? "" : "+";
        amountDesc = amountDesc.concat(GlzUtils.getNormalPrice(Utils.doubleFormat(moneny)));
        viewHolder.tvRebateMoney.setText(amountDesc);
        if (Utils.isDoubleEmpty(moneny)) {
            viewHolder.tvRebateMoney.setTextColor(Utils.getColor(R.color.glz_black1));
        } else {
            viewHolder.tvRebateMoney.setTextColor(Utils.getColor(R.color.glz_red3));
        }


        //第一条item
        if (position == 0) {
            // Both branches set the visibility, so a recycled row does not keep the spacer state
            // of its previous position.
            viewHolder.viewTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewTop.setVisibility(View.GONE);
        }
        // The last index is taken from mDatas at bind time, which hides the divider only under the
        // final row.
        if (position == mDatas.size() - 1) {
            viewHolder.viewline.setVisibility(View.GONE);
        } else {
            viewHolder.viewline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it stays with the slot rather than the order when the
        // list changes.
        return position;
    }

    /**
     * Caches the row's views at creation so that each bind skips the findViewById lookups.
     */
    public class RebateOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderNumber, tvRebateType,tvOrderDate, tvLogisticsStatus, tvRebateMoney;
        private View viewTop, viewline;
        public RebateOrderViewHolder(View itemView) {
            super(itemView);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_rebate_order);
            tvRebateType = (TextView) itemView.findViewById(R.id.tv_rebate_type);
            tvOrderDate = (TextView) itemView.findViewById(R.id.tv_rebate_date);
            tvLogisticsStatus = (TextView) itemView.findViewById(R.id.tv_rebate_logistics_status);
            tvRebateMoney = (TextView) itemView.findViewById(R.id.tv_rebate_money);
            viewTop = itemView.findViewById(R.id.view_top);
            viewline = itemView.findViewById(R.id.view_line);
        }
    }
}
