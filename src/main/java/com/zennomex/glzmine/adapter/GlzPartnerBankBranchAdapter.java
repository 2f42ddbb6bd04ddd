/*
 * Lists bank branches in a RecyclerView, showing each branch's name and passing a tapped row's
 * BankBranchInfo to an optional listener. Rows are built and bound through the onCreateViewHolder2
 * and onBindViewHolder2 hooks of NoMoreAdapter. The row count comes from the list kept here, which
 * is the same instance given to the superclass.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzhome.bean.BankBranchInfo;
import com.zennomex.glzmine.R;

import java.util.List;

public class GlzPartnerBankBranchAdapter extends NoMoreAdapter {
    /**
     * The same list instance is handed to the superclass, and both binding and the item count read
     * it directly.
     */
    private final List<BankBranchInfo> bankBranchList;
    private Context context;

    public GlzPartnerBankBranchAdapter(Context context, List<BankBranchInfo> bankBranchList) {
        super(context, bankBranchList);
        this.context = context;
        this.bankBranchList = bankBranchList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_bank_branch_list, parent, false);
        return new GlzPartnerBankBranchViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The position indexes bankBranchList directly, so it must stay below getItemCount.
        final BankBranchInfo bankBranchInfo = bankBranchList.get(position);
        GlzPartnerBankBranchViewHolder viewHolder = (GlzPartnerBankBranchViewHolder) holder;
        viewHolder.tvTitle.setText(bankBranchInfo.getlName());
        // The click handler reads onPartnerBankBranchListener when the tap happens, not when the
        // row is bound, so a listener set after binding still receives taps.
        viewHolder.rltContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener has been set, a tap does nothing.
                if (onPartnerBankBranchListener != null){
                    onPartnerBankBranchListener.selectedBankBranch(bankBranchInfo);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return bankBranchList.size();
    }


    /**
     * Caches the row's clickable container and its title view so that binding does no view
     * lookups.
     */
    public class GlzPartnerBankBranchViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rltContent;
        public TextView tvTitle;

        public GlzPartnerBankBranchViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            rltContent = (RelativeLayout) view.findViewById(R.id.rlt_content);
        }
    }

    /**
     * This listener is optional and may be replaced at any time; a null value means row taps are
     * ignored.
     */
    private OnPartnerBankBranchListener onPartnerBankBranchListener;

    public OnPartnerBankBranchListener getOnPartnerBankBranchListener() {
        return onPartnerBankBranchListener;
    }

    public void setOnPartnerBankBranchListener(OnPartnerBankBranchListener onPartnerBankBranchListener) {
        this.onPartnerBankBranchListener = onPartnerBankBranchListener;
    }

    /**
     * Receives the branch of the row the user tapped.
     */
    public interface OnPartnerBankBranchListener {
        void selectedBankBranch(BankBranchInfo bankBranchInfo);
    }
}
