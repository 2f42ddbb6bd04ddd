package com.zennomex.glzorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.viewholder.OrderCancelViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * desc   : 取消原因列表适配器
 */
public class GlzOrderCancelAdapter extends RecyclerView.Adapter<OrderCancelViewHolder> {

    private final Context mContext;
    private final List<LovInfo> lovInfoList;
    /**
     * Maps each position to the holder last bound there. It is used to clear the previous
     * highlight.
     */
    private final Map<Integer, OrderCancelViewHolder> viewHolderMap = new HashMap<>();

    public GlzOrderCancelAdapter(Context context, List<LovInfo> lovInfoList) {
        this.mContext = context;
        this.lovInfoList = lovInfoList;
    }

    @Override
    public OrderCancelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_order_cancel, parent, false);
        return new OrderCancelViewHolder(view);
    }

    private int selectedPosition = -1;
    private String selectedValue;
    private boolean buyAgain;

    @Override
    public void onBindViewHolder(final OrderCancelViewHolder orderCancelViewHolder, final int position) {
        viewHolderMap.put(position, orderCancelViewHolder);
        // There is one extra row after the reasons. Positions below the list size show a reason;
        // position equal to the size shows only the buy-again row, whose switch shows and keeps
        // the choice held here, and binds nothing else.
        orderCancelViewHolder.rltReason.setVisibility(position < lovInfoList.size() ? View.VISIBLE : View.GONE);
        orderCancelViewHolder.rltBuyAgain.setVisibility(position == lovInfoList.size() ? View.VISIBLE : View.GONE);
        orderCancelViewHolder.svBuyAgain.setOpened(buyAgain);
        orderCancelViewHolder.svBuyAgain.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(buyAgain = true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(buyAgain = false);
            }
        });
        if (position == lovInfoList.size()) return;
        final LovInfo lovInfo = lovInfoList.get(position);
        orderCancelViewHolder.tvReason.setText(lovInfo.getMeaning());
        orderCancelViewHolder.rltReason.setSelected(position == selectedPosition);
        orderCancelViewHolder.rltReason.setOnClickListener(v -> {
            // Tapping the current reason does nothing. Otherwise the highlight moves off the
            // holder stored for the old position; requireNonNull throws if none was stored there.
            if (selectedPosition == position) return;
            if (selectedPosition >= 0) {
                Objects.requireNonNull(viewHolderMap.get(selectedPosition)).rltReason.setSelected(false);
            }
            orderCancelViewHolder.rltReason.setSelected(true);
            selectedPosition = position;
            selectedValue = lovInfo.getValue();
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives no rows; otherwise there is one extra row, e.g. 4 reasons give 5 rows.
        return lovInfoList == null ? 0 : lovInfoList.size() + 1;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public boolean isBuyAgain() {
        // False until the user turns the buy-again switch on.
        return buyAgain;
    }
}
