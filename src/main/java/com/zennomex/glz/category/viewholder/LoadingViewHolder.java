/*
 * Holds a loading row for a list, keeping its loading_view layout, found once at construction, in
 * a public field.
 */
package com.zennomex.glz.category.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder{

    public RelativeLayout loadingRl;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        loadingRl = itemView.findViewById(R.id.loading_view);
    }
}
