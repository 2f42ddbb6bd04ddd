/*
 * Shows each LovInfo's meaning as a tappable feedback-category row and hands the tapped LovInfo to
 * an optional listener. A divider separates rows and is hidden under the last one.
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
import com.zennomex.glzmine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈 类别
 */

public class AdviceTypeAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller's
     * later changes appear after a notify call.
     */
    private List<LovInfo> mDatas = new ArrayList<>();
    private Context context;

    public AdviceTypeAdapter(Context context, List<LovInfo> list) {
        super();
        this.context = context;
        mDatas = list;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_advice_type, parent, false);
        return new AtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LovInfo info = mDatas.get(position);
        AtViewHolder atViewHolder = (AtViewHolder) holder;
        atViewHolder.tvType.setText(info.getMeaning());
        // The click closure captures this bind's info; when the holder is rebound on recycling,
        // the listener is replaced with one for the new item.
        atViewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onAdviceTypeListener) {
                    onAdviceTypeListener.selectedType(info);
                }
            }
        });
        // Only the last row hides its divider; the else branch restores it on recycled holders.
        if (position == this.mDatas.size() - 1) {
            atViewHolder.viewLine.setVisibility(View.GONE);
        } else {
            atViewHolder.viewLine.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    /**
     * Item ids are the positions themselves, so they are not tied to the data.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnAdviceTypeListener onAdviceTypeListener;

    public OnAdviceTypeListener getOnAdviceTypeListener() {
        return onAdviceTypeListener;
    }

    public void setOnAdviceTypeListener(OnAdviceTypeListener onAdviceTypeListener) {
        this.onAdviceTypeListener = onAdviceTypeListener;
    }

    /**
     * Caches the row's container, label and divider views, looked up once per holder.
     */
    public class AtViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public TextView tvType;
        public View viewLine;

        public AtViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            viewLine = itemView.findViewById(R.id.view_bottom);
        }
    }

    public interface OnAdviceTypeListener {
        void selectedType(LovInfo lovInfo);
    }
}
