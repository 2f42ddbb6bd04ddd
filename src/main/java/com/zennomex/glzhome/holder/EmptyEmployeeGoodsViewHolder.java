/*
 * Holds the empty-state view for employee goods. It hides the view's button so only the empty
 * message shows.
 */
package com.zennomex.glzhome.holder;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzhome.R;

public class EmptyEmployeeGoodsViewHolder extends RecyclerView.ViewHolder{
    public CommonEmptyView emptyView;
    public EmptyEmployeeGoodsViewHolder(@Nullable View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.empty_view);
        emptyView.setTvButtonVisible(false);
    }
}
