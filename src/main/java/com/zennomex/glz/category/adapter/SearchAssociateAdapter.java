/*
 * Lists search suggestion strings, one row per string. When a key has been given through
 * notifyDataSetChanged(String), every bound row shows its suggestion with that key highlighted in
 * the glz_red3 colour. A click reports only the row's position to the listener, so the caller
 * reads the string from its own list. The key lives in mKey and is used on every later bind until
 * replaced.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;

import java.util.List;

public class SearchAssociateAdapter extends RecyclerView.Adapter<SearchAssociateAdapter.SearchAssociateViewHolder> {

    private final Context mContext;
    private final List<String> associateValues;
    private String mKey;
    private OnItemClickListener onItemClickListener;

    public SearchAssociateAdapter(Context mContext, List<String> associateValues) {
        this.mContext = mContext;
        this.associateValues = associateValues;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SearchAssociateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_search_associate, parent, false);
        return new SearchAssociateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAssociateViewHolder holder, int position) {
        String keyword = associateValues.get(position);
        // With an empty or null key, setText is skipped, so the text view is not updated on this
        // bind.
        if (!TextUtils.isEmpty(mKey)) {
            holder.tvAssociate.setText(Utils.highlightedSpanned(keyword, mKey, Utils.getColor(R.color.glz_red3)));
        }
        // The listener is attached only if set before binding, and the click passes the position
        // captured at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
    }

    /**
     * Stores the key and then refreshes all rows, so visible rows pick up the new highlight at
     * once.
     */
    public void notifyDataSetChanged(String key) {
        this.mKey = key;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return associateValues == null ? 0 : associateValues.size();
    }

    public static class SearchAssociateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_associate)
        TextView tvAssociate;

        public SearchAssociateViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up tvAssociate inside the row view once, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
