/*
 * Holds the introduction image view of one RecyclerView item, looked up once when the holder is
 * created so binding can set the picture without searching again.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;

public class IntroDetailImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIntroduction;

    public IntroDetailImageViewHolder(View itemView) {
        super(itemView);
        ivIntroduction = itemView.findViewById(R.id.iv_introduction);
    }
}
