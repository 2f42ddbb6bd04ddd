/*
 * Renders a product's comments as a header row with the comment count and filter tabs, followed by
 * comment rows. The chosen filter lives in commentType: binding the header highlights the tab
 * whose tag matches it. Tapping a different tab stores the new type and calls onItemNumTypeClick,
 * without refreshing any row itself. Comment rows show the author, time, joined spec values, text,
 * a whole-number score, media, and at most one follow-up section and one reply section.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glz.category.callback.OnCommentItemClickListener;
import com.zennomex.glz.category.utils.Constants;
import com.zennomex.glz.category.viewholder.comment.CommentQuantityViewHolder;
import com.zennomex.glz.category.viewholder.comment.CommentViewHolder;
import com.zennomex.glzbaselibrary.bean.Specs;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.List;

/**
 * 商品评价
 */

public class GoodsCommentAdapter extends NoMoreAdapter<Comment> {

    private OnCommentItemClickListener onCommentItemClickListener;
    /**
     * Type id of the active filter, compared against each tab's Integer tag; it starts at the
     * all-comments type.
     */
    private int commentType = Constants.CommentType.TYPE_ALL;

    public GoodsCommentAdapter(Context context, List<Comment> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType2(int position) {
        return getDataList().get(position).getType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Every view type other than comment content gets the header holder, while binding below
        // leaves rows of any third type untouched.
        if (Comment.TYPE_COMMENT_CONTENT.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_goods_comment, parent, false);
            return new CommentViewHolder(getContext(), view);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_goods_comment_quantity, parent, false);
            return new CommentQuantityViewHolder(getContext(), view);
        }
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        Comment item = getDataList().get(position);
        if (Comment.TYPE_COMMENT_QUANTITY.equals(item.getType())) {
            onBindCommentQuantityViewHolder((CommentQuantityViewHolder) holder, item, position);
        } else if (Comment.TYPE_COMMENT_CONTENT.equals(item.getType())) {
            onBindCommentContentViewHolder((CommentViewHolder) holder, item, position);
        }

    }

    private void onBindCommentQuantityViewHolder(CommentQuantityViewHolder holder, Comment item, int position) {
        holder.setQuantity(item.getCommentQuantity());

        // The highlight is recomputed on every bind, so a tab change shows only after this row is
        // rebound.
        setTypeSelected(holder, commentType);

        holder.tvAll.setOnClickListener(view -> onTypeClick(holder, (Integer) holder.tvAll.getTag()));
        holder.tvImage.setOnClickListener(view -> onTypeClick(holder, (Integer) holder.tvImage.getTag()));
        holder.tvVideo.setOnClickListener(view -> onTypeClick(holder, (Integer) holder.tvVideo.getTag()));
        holder.tvAdd.setOnClickListener(view -> onTypeClick(holder, (Integer) holder.tvAdd.getTag()));
    }

    /**
     * Each tab's tag must be a non-null Integer type id, or the cast or equals call throws; only
     * the tab whose tag equals type is marked selected.
     */
    private void setTypeSelected(CommentQuantityViewHolder holder, int type) {
        holder.tvAll.setSelected(((Integer) holder.tvAll.getTag()).equals(type));
        holder.tvImage.setSelected(((Integer) holder.tvImage.getTag()).equals(type));
        holder.tvVideo.setSelected(((Integer) holder.tvVideo.getTag()).equals(type));
        holder.tvAdd.setSelected(((Integer) holder.tvAdd.getTag()).equals(type));
    }

    /**
     * Taps are ignored when no listener is set or the tapped type is already active, so the type
     * never changes without the listener being told.
     */
    private void onTypeClick(CommentQuantityViewHolder holder, int type) {
        if (onCommentItemClickListener != null && commentType != type) {
            setCommentType(type);
            onCommentItemClickListener.onItemNumTypeClick();
        }
    }

    /**
     * The score is the average score string parsed as a double and cut toward zero, so "4.8" shows
     * 4; a null or non-numeric value throws.
     */
    private void onBindCommentContentViewHolder(CommentViewHolder holder, Comment item, int position) {
        //头像
        if (StringUtils.isEmpty(item.getUserMediaUrl())) {
            // An empty avatar URL shows the default avatar directly; otherwise the same image is
            // also passed to the loader along with the URL.
            holder.ivAvatar.setImageDrawable(Utils.getDrawable(R.mipmap.glz_icon_mine_default_avatar));
        } else {
            GlzUtils.loadImageContainGif(holder.ivAvatar, GlzUtils.formatUrl(item.getUserMediaUrl()), R.mipmap.glz_icon_mine_default_avatar);
        }
        holder.tvNickName.setText(GoodsUtils.formatNickName(item.getNickName()));
        holder.tvCommentTime.setText(GlzUtils.formatCalendar(item.getCreationDate()));
        Gson gson = new Gson();
        // Gson returns null for a null specs string, and the loop below then appends nothing.
        List<Specs> specs = gson.fromJson(item.getSpecs(), new TypeToken<List<Specs>>() {
                }.getType()
        );
        // Spec values are joined with a full-width comma, so [Red, XL] gives "Red，XL"; an empty
        // result hides the specs line.
        StringBuilder specsToShow = new StringBuilder();
        for (int i = 0; specs != null && i < specs.size(); i++) {
            Specs spec = specs.get(i);
            specsToShow.append(spec.getVariableAttrValueMeaning());
            if (i < specs.size() - 1) {
                specsToShow.append("，");
            }
        }
        holder.tvSpecs.setText(specsToShow.toString());
        holder.tvSpecs.setVisibility((TextUtils.isEmpty(specsToShow.toString()) ? View.GONE : View.VISIBLE));
        holder.tvContent.setText(item.getCommentContent());
        holder.tvContent.setVisibility(TextUtils.isEmpty(item.getCommentContent()) ? View.GONE : View.VISIBLE);
        //评分
        holder.addScore((int) Double.parseDouble(item.getAverageCommentScore()));
        //图片
        holder.addMediaUrls(holder.gytMedia, item.getMedias());
        //评论列表
        if (Utils.isArrayEmpty(item.getSubComment())) {
            // With no sub comments, both the follow-up and reply sections are hidden.
            holder.lytReview.setVisibility(View.GONE);
            holder.lytRepeat.setVisibility(View.GONE);
        } else {
            // Reset recycled views so sections absent from this comment stay hidden
            holder.lytReview.setVisibility(View.GONE);
            holder.lytRepeat.setVisibility(View.GONE);
            // Each section shows the last sub comment of its kind, because later matches overwrite
            // earlier ones; codes other than ADD_COMMENT and REPLY are ignored.
            for (Comment comment : item.getSubComment()) {
                //分小评和回复
                if ("ADD_COMMENT".equals(comment.getCommentTypeCode())) {
                    holder.tvReviewContent.setText(comment.getCommentContent());
                    holder.addMediaUrls(holder.gytReviewMedia, comment.getMedias());
                    holder.lytReview.setVisibility(View.VISIBLE);
                } else if ("REPLY".equals(comment.getCommentTypeCode())) {
                    holder.tvRepeatContent.setText(comment.getCommentContent());
                    holder.lytRepeat.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Only stores the type; rows and tab highlights change on the next bind.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener onCommentItemClickListener) {
        this.onCommentItemClickListener = onCommentItemClickListener;
    }
}
