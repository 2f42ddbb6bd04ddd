/*
 * Shows the same attribute name and value rows as the goods detail attribute list, but with the
 * dialog item layout and no click handling. Rows are created in onCreateViewHolder2 and filled in
 * onBindViewHolder2 from mDatas, which setData replaces.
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

public class GoodsDetailAttrDialogAdapter extends NoMoreAdapter<GoodsDetails.PublicAttr> {
    private Context mContext;
    /**
     * Binding reads this field rather than the list given to super, and setData reassigns only
     * this field.
     */
    private List<GoodsDetails.PublicAttr> mDatas;

    public GoodsDetailAttrDialogAdapter(Context context, List<GoodsDetails.PublicAttr> list) {
        super(context, list);
        mContext = context;
        mDatas = list;

    }

    @Override
    protected void onBindViewHolder2(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsDetails.PublicAttr attr = mDatas.get(position);
        // The cast relies on holders passed here being the ones made by onCreateViewHolder2.
        GlzGoodsDetailAttrDialogViewHolder goodsDetailAttrViewHolder = (GlzGoodsDetailAttrDialogViewHolder) holder;
        goodsDetailAttrViewHolder.tvTitle.setText(attr.getPublicAttrName());
        goodsDetailAttrViewHolder.tvContent.setText(attr.getPublicAttrValueName());
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.galanz_goods_detail_attr_dialog_item, parent, false);
        return new GlzGoodsDetailAttrDialogViewHolder(view);
    }


    public void setData(List<GoodsDetails.PublicAttr> datas) {
        // No notify call is made here, so rows already shown change only when the adapter is next
        // refreshed.
        this.mDatas = datas;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids, so an id follows the slot, not the attribute in it.
        return position;
    }


    public class GlzGoodsDetailAttrDialogViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;

        public GlzGoodsDetailAttrDialogViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }


}
