/*
 * Shows the chosen filter values as removable chips in a RecyclerView. The adapter keeps the list
 * reference passed to its constructor, so tapping a chip's delete icon removes the entry from that
 * same list. It then announces the removal to the RecyclerView and passes the removed value to the
 * registered delete listener. Price-type values stay in the list, but their row container is
 * hidden.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;

import java.util.List;

/**
 * des   全部分类-二级页-筛选栏-适配器
 */
public class GoodsFilterBarAdapter extends RecyclerView.Adapter<GoodsFilterBarAdapter.GoodsFilterBarViewHolder> {

    private final Context mContext;
    private final List<GoodsFilterData.FilterValue> filterValues;

    public GoodsFilterBarAdapter(Context mContext, List<GoodsFilterData.FilterValue> filterValues) {
        this.mContext = mContext;
        this.filterValues = filterValues;
    }

    @NonNull
    @Override
    public GoodsFilterBarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_filter_bar, parent, false);
        return new GoodsFilterBarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsFilterBarViewHolder holder, int position) {
        GoodsFilterData.FilterValue value = filterValues.get(position);
        // Price entries keep their slot in the list and render with a GONE container. They return
        // early, so no text or click handler is set for them.
        boolean isPrice = GoodsFilterData.FilterValue.TYPE_VALUE_PRICE.equals(value.getType());
        holder.lytContainer.setVisibility(isPrice ? View.GONE : View.VISIBLE);
        if (isPrice) return;
        holder.tvText.setText(value.getFilterValueName());
        // Deleting works only when a listener is set. With none, tapping does nothing and the list
        // is left unchanged.
        holder.ivDelete.setOnClickListener(view -> {
            if (listener != null) {
                // The live adapter position is read at click time, not the bound position, because
                // earlier removals shift later rows. NO_POSITION means the holder is no longer
                // tied to an item, so the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // The entry is removed from the list before notifyItemRemoved, so getItemCount
                // already reports the smaller size when the RecyclerView reacts.
                filterValues.remove(pos);
                notifyItemRemoved(pos);
                listener.onItemFilterDelete(value);
            }
        });
    }


    public static class GoodsFilterBarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_text)
        TextView tvText;
        @BindView(R2.id.iv_delete)
        ImageView ivDelete;
        @BindView(R2.id.lyt_container)
        LinearLayout lytContainer;

        public GoodsFilterBarViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return filterValues == null ? 0 : filterValues.size();
    }

    private OnItemFilterDeleteClickListener listener;

    public void setOnItemFilterDeleteClickListener(OnItemFilterDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the value after it has already been removed from the shared list and the removal
     * has been announced.
     */
    public interface OnItemFilterDeleteClickListener {
        void onItemFilterDelete(GoodsFilterData.FilterValue filterValue);
    }


}
