/*
 * Feeds a RecyclerView with ItemInfo entries, each shown as an image loaded from its formatted URL
 * with a title drawn in one text colour fixed at construction. onCreateViewHolder inflates a row
 * and its holder caches the three child views once. onBindViewHolder fills those views for a
 * position and rebinds the click handler to that position's ItemInfo. Taps reach the listener set
 * through setOnItemClickListener, and do nothing while it is null.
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

import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;

import java.util.List;

public class ImageTextAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ItemInfo> mDatas;
    /**
     * Passed unchanged to setTextColor for every title, so it must be a resolved colour int, not a
     * colour resource id.
     */
    private int color;

    public ImageTextAdapter(Context context, List<ItemInfo> mDatas, int color) {
        this.context = context;
        this.mDatas = mDatas;
        this.color = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_image_text, parent, false);
        return new CustomViewholder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemInfo itemInfo = mDatas.get(position);
        CustomViewholder customViewholder = (CustomViewholder) holder;
        // A fresh listener is attached on every bind because a recycled holder moves between
        // positions; the captured itemInfo ties each tap to the row currently shown.
        customViewholder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onClick(itemInfo);
                }
            }
        });


        String imageUrl = GlzUtils.formatUrl(itemInfo.getUrl());
        GlzUtils.loadImageContainGif(customViewholder.ivImage,imageUrl);

        customViewholder.tvTitle.setText(itemInfo.getTitle());
        customViewholder.tvTitle.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private final class CustomViewholder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContent;

        private ImageView ivImage;
        private TextView tvTitle;

        public CustomViewholder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Read when the tap happens, not at bind time, so a listener set after rows are bound still
     * receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onClick(ItemInfo itemInfo);
    }


    /**
     * Uses the position itself as the id, so an id follows the slot rather than the ItemInfo in
     * it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
