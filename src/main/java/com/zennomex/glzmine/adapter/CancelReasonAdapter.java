/*
 * Lists cancel reasons as toggleable rows and keeps each row's state in its LovInfo's selected
 * flag rather than in the views. A row tap flips the flag and rebinds only that row, and
 * getSelectedReason later gathers the meanings of flagged items in list order.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消原因列表
 */

public class CancelReasonAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list; selection flags are written into those
     * shared LovInfo objects.
     */
    private List<LovInfo> mDatas = new ArrayList<>();
    private Context context;

    public CancelReasonAdapter(Context context, List<LovInfo> list) {
        super();
        this.context = context;
        mDatas = list;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_cancel_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LovInfo info = mDatas.get(position);
        ReasonViewHolder reasonViewHolder = (ReasonViewHolder) holder;
        reasonViewHolder.tvReason.setText(info.getMeaning());
        // The checkbox is made non-clickable so that taps reach the row container, the only place
        // where toggling happens.
        reasonViewHolder.cbReason.setClickable(false);
        reasonViewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model flag first, then notifyItemChanged rebinds the row so the
                // checkbox shows the new state.
                mDatas.get(position).setSelected(!info.isSelected());
                notifyItemChanged(position);
            }
        });
        // Applies the flag to the checkbox's selected state on every bind, so recycled rows show
        // their own item's state.
        reasonViewHolder.cbReason.setSelected(info.isSelected());
    }


    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    /**
     * Returns a new list in data order; for example A (selected), B, C (selected) give [A, C]. It
     * is empty when nothing is selected or the data is empty.
     */
    public List<String> getSelectedReason() {
        List<String> list = new ArrayList<>();
        if (!Utils.isArrayEmpty(mDatas)) {
            for (LovInfo info : mDatas) {
                if (info.isSelected()) {
                    list.add(info.getMeaning());
                }
            }
        }
        return list;
    }

    /**
     * Item ids are the positions themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public TextView tvReason;
        public CheckBox cbReason;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            cbReason = (CheckBox) itemView.findViewById(R.id.cb_reason);
        }
    }
}
