/*
 * Renders one comment row: avatar, nickname, score stars, time, specs, text, a media grid, and
 * reply and follow-up sections with their own media grid. ButterKnife binds the views in the
 * constructor. The caller then fills them and calls addScore and addMediaUrls, passing gytMedia or
 * gytReviewMedia. Media tiles are laid out three per row. Tapping a tile opens GlzMediaActivity
 * with the list of non-empty media URLs, positioned at that tile.
 */
package com.zennomex.glz.category.viewholder.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glz.category.view.CommentMediaView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.media_banner.GlzMediaActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    @BindView(R2.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R2.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R2.id.lyt_comment_score)
    public LinearLayout lytScore;
    @BindView(R2.id.tv_comment_time)
    public TextView tvCommentTime;
    @BindView(R2.id.tv_selected_specs)
    public TextView tvSpecs;
    @BindView(R2.id.tv_comment_content)
    public TextView tvContent;
    @BindView(R2.id.gyt_media)
    public GridLayout gytMedia;

    @BindView(R2.id.lyt_repeat)
    public LinearLayout lytRepeat;
    @BindView(R2.id.tv_repeat_content)
    public TextView tvRepeatContent;
    @BindView(R2.id.tv_repeat_title)
    public TextView tvRepeatTitle;

    @BindView(R2.id.lyt_review)
    public LinearLayout lytReview;
    @BindView(R2.id.tv_review_content)
    public TextView tvReviewContent;
    @BindView(R2.id.gyt_review_media)
    public GridLayout gytReviewMedia;

    public CommentViewHolder(Context mContext,View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.mContext = mContext;
    }

    /**
     * The same method serves both media grids; the grid to fill is passed in rather than chosen
     * here.
     */
    public void addMediaUrls(GridLayout lytMedia,List<Comment.Media> medias) {
        // An empty list hides the grid and returns before removeAllViews, so tiles from an earlier
        // bind stay in the hidden grid.
        lytMedia.setVisibility(Utils.isArrayEmpty(medias)? View.GONE:View.VISIBLE);
        if(Utils.isArrayEmpty(medias)) {
            return;
        }
        // Clearing first keeps a recycled holder from stacking new tiles onto the previous
        // comment's tiles.
        lytMedia.removeAllViews();
        int urlIndex = 0;
        for (int i = 0; i < medias.size(); i++) {
            CommentMediaView view = new CommentMediaView(this.mContext);
            view.setMedia(medias.get(i));
            int margin = Utils.getDimen(R.dimen.dp_8);
            ViewGroup.MarginLayoutParams params = getMediaParams(margin);
            // In a three-column row only the middle tile (i = 1, 4, 7, ...) gets start and end
            // margins, which creates the two gutters. The outer tiles sit against the grid edges.
            if(i % 3 == 1) {
                params.setMarginStart(margin);
                params.setMarginEnd(margin);
            }
            params.topMargin = margin;
            view.setLayoutParams(params);
            // The tile's index among items with a non-empty URL is copied to a final local so the
            // click lambda can capture it. The viewer opens at this index.
            final int position = urlIndex;
            if(!StringUtils.isEmpty(medias.get(i).getMediaUrl())) {
                urlIndex++;
            }
            view.setOnClickListener(v -> GlzMediaActivity.startActivity(mContext,convertMediaUrls(medias),position));
            lytMedia.addView(view);
        }
    }

    private ViewGroup.MarginLayoutParams getMediaParams(int margin) {
        // Tile side = (screen width − two 12dp edge insets − two gutters) / 3, and the tile is
        // square. For example, with a 1080px screen, 36px for dp_12 and 24px for dp_8: (1080 − 72
        // − 48) / 3 = 320px.
        int width = (Utils.getScreenWidth() - Utils.getDimen(R.dimen.dp_12) * 2 - margin * 2) / 3;
        return new ViewGroup.MarginLayoutParams(width,width);
    }

    public void addScore(int score) {
        // Stars are removed first so that rebinding shows exactly score stars. A score of zero or
        // less leaves the row empty.
        lytScore.removeAllViews();
        for (int i = 0; i < score; i++) {
            ImageView imageView = new ImageView(this.mContext);
            imageView.setImageResource(R.mipmap.glz_category_score);
            // Each star is 10dp square with a 2dp end gap.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(Utils.getDimen(R.dimen.dp_10), Utils.getDimen(R.dimen.dp_10));
            layoutParams.setMarginEnd(Utils.getDimen(R.dimen.dp_2));
            imageView.setLayoutParams(layoutParams);
            lytScore.addView(imageView);
        }
    }
    /**
     * Empty URLs are skipped, so list indexes count only real media. This matches the urlIndex
     * counting in addMediaUrls; for media [a, b] the tiles open at 0 and 1.
     */
    private List<String> convertMediaUrls(List<Comment.Media> medias) {
        List<String> mediaUrls = new ArrayList<>();
        for (Comment.Media media:medias) {
            String url = media.getMediaUrl();
            if(StringUtils.isEmpty(url)) {
                continue;
            }
            mediaUrls.add(GlzUtils.formatUrl(url));
        }
        return mediaUrls;
    }
}
