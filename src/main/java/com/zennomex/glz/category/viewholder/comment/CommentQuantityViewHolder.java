/*
 * Shows the four comment-filter labels (all, with image, with video, follow-up), each formed as a
 * localized title followed by a count in parentheses. The constructor binds the four TextViews
 * through ButterKnife, so setQuantity must only be called after construction. The Context argument
 * is accepted but not stored.
 */
package com.zennomex.glz.category.viewholder.comment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.CommentQuantity;
import com.zennomex.glz.category.utils.Constants;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

public class CommentQuantityViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_all)
    public TextView tvAll;
    @BindView(R2.id.tv_image)
    public TextView tvImage;
    @BindView(R2.id.tv_video)
    public TextView tvVideo;
    @BindView(R2.id.tv_add)
    public TextView tvAdd;


    public CommentQuantityViewHolder(Context mContext, View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * For each label the count goes through GlzUtils.formatNumPlus and is wrapped in "(" and ")".
     * The title string comes before it, so the result reads as title(count). Each view also gets a
     * Constants.CommentType tag, which lets code holding the view read which comment type it
     * represents. The quantity must be non-null, because its getters are called without a check.
     */
    public void setQuantity(CommentQuantity quantity){
        tvAll.setText(Utils.getString(R.string.base_all)
                .concat("(")
                .concat(GlzUtils.formatNumPlus(quantity.getAllQuantity()))
                .concat(")")
        );
        // Tags are set on every bind, so a recycled holder always carries the same type on the
        // same view.
        tvAll.setTag(Constants.CommentType.TYPE_ALL);
        tvImage.setText(Utils.getString(R.string.glz_category_has_image)
                .concat("(")
                .concat(GlzUtils.formatNumPlus(quantity.getImageQuantity()))
                .concat(")")
        );
        tvImage.setTag(Constants.CommentType.TYPE_IMAGE);
        tvVideo.setText(Utils.getString(R.string.glz_category_video)
                .concat("(")
                .concat(GlzUtils.formatNumPlus(quantity.getVideoQuantity()))
                .concat(")")
        );
        tvVideo.setTag(Constants.CommentType.TYPE_VIDEO);
        tvAdd.setText(Utils.getString(R.string.glz_category_review)
                .concat("(")
                .concat(GlzUtils.formatNumPlus(quantity.getAddQuantity()))
                .concat(")")
        );
        tvAdd.setTag(Constants.CommentType.TYPE_ADD);
    }
}
