/*
 * Binds ItemInfo entries as image-and-title cells in a strip whose cell width depends on the ceil
 * value given at construction. A ceil below 5 stretches each cell to the parent's width; otherwise
 * each cell has the fixed dp_64 width. Each bind replaces the cell's layout params and reattaches
 * a click handler that passes that cell's ItemInfo to the listener.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;

import java.util.List;

public class SlidingDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Public and replaceable from outside; the adapter is not notified of changes, so callers must
     * refresh the RecyclerView after editing it.
     */
    public List<ItemInfo> mDatas;
    /**
     * Fixed after construction, so every cell follows the same width rule.
     */
    private int ceil;

    /**
     * @param ceil    小于5时条目宽度撑满，否则固定为 dp_64
     */
    public SlidingDetailAdapter(Context context, List<ItemInfo> mDatas, int ceil) {
        mContext = context;
        this.mDatas = mDatas;
        this.ceil = ceil;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_sliding_info, parent, false);
        return new ItemHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemInfo itemInfo = mDatas.get(position);

        ItemHolder itemHolder = (ItemHolder) holder;
        // Example: a ceil of 4 gives MATCH_PARENT and a ceil of 5 gives the dp_64 size. New params
        // are built on every bind, which replaces any margins or rules the inflated layout had on
        // the root.
        int width = 0;
        if(ceil < 5){
            width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }else{
            width = Utils.getDimen(R.dimen.dp_64);
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(param);
        // Reattached on each bind so a recycled holder reports the ItemInfo it currently shows.
        itemHolder.rltContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemInfo);
                }
            }
        });
        String imageUrl = GlzUtils.formatUrl(itemInfo.getUrl());
        GlzUtils.loadImageContainGif(itemHolder.ivFlag, imageUrl);
        itemHolder.tvTitle.setText(itemInfo.getTitle());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Static and public, so it holds no reference to the adapter and its views can be reached
     * directly by other code.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rltContent;
        public ImageView ivFlag;
        public TextView tvTitle;

        public ItemHolder(View itemView) {
            super(itemView);
            rltContent = itemView.findViewById(R.id.rl_content);
            ivFlag = itemView.findViewById(R.id.iv_flag);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Public as well as settable, and read when the tap happens, so it can change after binding.
     */
    public OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ItemInfo itemInfo);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
