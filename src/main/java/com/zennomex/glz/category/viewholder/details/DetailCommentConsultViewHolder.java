/*
 * Holds the views of a row that has a comment section and a consult section. Each section has a
 * title bar, an empty-state tip and a list container, and the comment section adds an all-comments
 * link and an arrow. ButterKnife.bind in the constructor fills all ten annotated fields from the
 * item view.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glz.category.R2;

public class DetailCommentConsultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_comment_title)
    public TextView tvCommentTitle;

    @BindView(R2.id.tv_no_comment_tip)
    public TextView tvNoCommentTip;

    @BindView(R2.id.lyt_comment)
    public LinearLayout lytComment;

    @BindView(R2.id.tv_all_comments)
    public TextView tvAllComments;

    @BindView(R2.id.tv_consult_title)
    public TextView tvConsultTitle;

    @BindView(R2.id.tv_no_consult_tip)
    public TextView tvNoConsultTip;

    @BindView(R2.id.lyt_consult)
    public LinearLayout lytConsult;

    @BindView(R2.id.iv_comment_arrow)
    public ImageView ivCommentArrow;

    @BindView(R2.id.rlt_comment_title)
    public RelativeLayout rltCommentTitle;

    @BindView(R2.id.rlt_consult_title)
    public RelativeLayout rltConsultTitle;

    public DetailCommentConsultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
