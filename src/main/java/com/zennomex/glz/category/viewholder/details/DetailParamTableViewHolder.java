/*
 * Holds the views of a parameter-table item in a RecyclerView: a title, a TableLayout of
 * parameters, and an expand row with text and a status icon. ButterKnife.bind fills these views in
 * the constructor.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glz.category.R2;

public class DetailParamTableViewHolder extends RecyclerView.ViewHolder {
    /**
     * R2 ids are used because annotation values must be compile-time constants.
     */
    @BindView(R2.id.tv_table_title)
    public TextView tvTableTitle;
    @BindView(R2.id.tbl_params)
    public TableLayout tblParams;
    @BindView(R2.id.lyt_expand)
    public LinearLayout lytExpand;
    @BindView(R2.id.tv_expand)
    public TextView tvExpand;
    @BindView(R2.id.iv_expand_status)
    public ImageView ivExpandStatus;

    public DetailParamTableViewHolder(View view) {
        super(view);
        // The @BindView fields are null until this call returns.
        ButterKnife.bind(this, view);
    }
}
