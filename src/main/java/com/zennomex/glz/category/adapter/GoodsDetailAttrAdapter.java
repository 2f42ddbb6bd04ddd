/*
 * Shows a goods detail's public attributes as rows of name and value, built on NoMoreAdapter
 * through its onCreateViewHolder2 and onBindViewHolder2 overrides. Each row holder is created with
 * the MyItemListener passed to the constructor. It reports row clicks back with the holder's
 * current adapter position and the clicked view. setData swaps the list that binding reads from.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.List;

public class GoodsDetailAttrAdapter extends NoMoreAdapter<GoodsDetails.PublicAttr> {
    private Context mContext;
    /**
     * Binding reads this field rather than the list given to super, so after setData the two can
     * differ.
     */
    private List<GoodsDetails.PublicAttr> mDatas;
    private MyItemListener itemListener;

    public GoodsDetailAttrAdapter(Context context, List<GoodsDetails.PublicAttr> list, MyItemListener myItemListener) {
        super(context, list);
        mContext = context;
        mDatas = list;
        itemListener = myItemListener;
    }

    @Override
    protected void onBindViewHolder2(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsDetails.PublicAttr attr = mDatas.get(position);
        GlzGoodsDetailAttrViewHolder goodsDetailAttrViewHolder = (GlzGoodsDetailAttrViewHolder) holder;
        goodsDetailAttrViewHolder.tvTitle.setText(attr.getPublicAttrName());
        goodsDetailAttrViewHolder.tvContent.setText(attr.getPublicAttrValueName());
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.galanz_goods_detail_attr_item, parent, false);
        return new GlzGoodsDetailAttrViewHolder(view, itemListener);
    }


    public void setData(List<GoodsDetails.PublicAttr> datas) {
        // Only reassigns the field; no notify call is made here, so rows already shown change only
        // when the adapter is next refreshed.
        this.mDatas = datas;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id follows the slot, not the attribute in it.
        return position;
    }


    public class GlzGoodsDetailAttrViewHolder extends RecyclerView.ViewHolder {
        private MyItemListener itemListener;
        private TextView tvTitle;
        private TextView tvContent;
        private View viewline;
        private View viewlineRight;

        public GlzGoodsDetailAttrViewHolder(View itemView, MyItemListener viewGroup) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            viewline = itemView.findViewById(R.id.view_line);
            viewlineRight = itemView.findViewById(R.id.view_line_right);
            itemListener = viewGroup;
            // The listener is attached once per holder at creation, not on each bind, and it looks
            // up the position at click time.
            itemView.setOnClickListener(this::onClick);
        }

        /**
         * 条目点击事件
         *
         * @param v 视图
         */
        private void onClick(final View v) {
            if (itemListener != null) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter item, such as right
                // after a removal before layout, so that click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    itemListener.onItemClick(position, v);
                }
            }
        }


    }


    public interface MyItemListener {

        /**
         * Receives the clicked row's adapter position and the row's item view.
         */
        void onItemClick(int position, View view);
    }
}
