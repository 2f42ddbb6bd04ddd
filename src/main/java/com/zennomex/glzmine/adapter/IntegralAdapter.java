/*
 * Shows a history of point transactions, one row per entry. Each row gets a type label looked up
 * from a config list of value and meaning pairs, the transaction time with its dashes turned into
 * slashes, and the point amount coloured and signed by direction. The lookup list is read once in
 * the constructor, so an existing adapter keeps the list it started with. Every row shows a
 * divider except the last.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.IntegralHistory;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<IntegralHistory> mDatas = new ArrayList<>();
    /**
     * This is the type-code lookup table, read from the "O2CUM.POINT_TYPE" config entry when the
     * adapter is built.
     */
    List<LovInfo> list;

    public IntegralAdapter(Context context, List<IntegralHistory> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        list = (List<LovInfo>) Hippius.getConfig("O2CUM.POINT_TYPE");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_integral, parent, false);
        return new IntegralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IntegralHistory integralHistory = mDatas.get(position);
        IntegralViewHolder viewHolder = (IntegralViewHolder) holder;
        viewHolder.tvIntegralTitle.setText(getTypeStr(integralHistory.getPointTypeCode()));
        // Dashes become slashes, so a value like "a-b-c" shows as "a/b/c". The transaction time
        // must be non-null here.
        viewHolder.tvIntegralDate.setText(integralHistory.getTransactionTime().replace("-", "/"));
        String signStr = "";
        // Positive amounts are red and get an explicit "+". Zero and negative amounts are blue,
        // and negatives keep the minus from String.valueOf. For example, 5 gives "+5", -3 gives
        // "-3" and 0 gives "0".
        if (integralHistory.getTransactionPoint() > 0) {
            viewHolder.tvIntegralCount.setTextColor(Utils.getColor(R.color.glz_red3));
            signStr = "+";
        } else {
            viewHolder.tvIntegralCount.setTextColor(Utils.getColor(R.color.glz_blue1));
        }
        viewHolder.tvIntegralCount.setText(signStr.concat(String.valueOf(integralHistory.getTransactionPoint())));

        // Both branches set the visibility because holders are recycled, and a reused holder would
        // otherwise keep the last row's hidden divider.
        if (position == mDatas.size() - 1) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class IntegralViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public TextView tvIntegralTitle;
        public TextView tvIntegralCount;
        public TextView tvIntegralDate;
        public View viewLine;

        public IntegralViewHolder(View view) {
            super(view);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            tvIntegralTitle = (TextView) view.findViewById(R.id.tv_intergral_title);
            tvIntegralCount = (TextView) view.findViewById(R.id.tv_intergral_count);
            tvIntegralDate = (TextView) view.findViewById(R.id.tv_intergral_date);
            viewLine = view.findViewById(R.id.view_bottom);
        }
    }

    /**
     * Scans the list in order and returns the meaning of the first entry whose value equals the
     * code. It returns "" when the list is empty or nothing matches.
     */
    private String getTypeStr(String value) {
        String result = "";
        if (!Utils.isArrayEmpty(list)) {
            for (LovInfo lovInfo : list) {
                if (lovInfo.getValue().equals(value)) {
                    result = lovInfo.getMeaning();
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Item ids are the adapter positions, so they shift when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
