/*
 * Shows one comment media item as a thumbnail. At construction it inflates its layout into itself
 * and binds the two image views with ButterKnife. setMedia stores the item and redraws at once:
 * the media URL is loaded into the image, and the play marker is shown only for video items.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

public class CommentMediaView extends RelativeLayout {

    @BindView(R2.id.iv_media)
    ImageView ivMedia;

    @BindView(R2.id.iv_player)
    ImageView ivPlayer;

    private Comment.Media media;
    private boolean isVideo;

    public CommentMediaView(Context context) {
        // Every constructor chains to the three-argument one, so initView runs whichever is used.
        this(context, null);
    }

    public CommentMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout as children of this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_comment_media, this);
        ButterKnife.bind(this, rootView);
    }

    public void setMedia(Comment.Media media) {
        this.media = media;
        updateView();
    }

    private void updateView() {
        if (media == null) {
            // With null media nothing changes, so the view keeps whatever it showed before.
            return;
        }

        // The comparison is case-sensitive against "video"; any other code, including null, is
        // treated as an image and hides the play marker.
        isVideo = "video".equals(media.getMediaTypeCode());

        // The x-oss-process style parameter is appended after formatting the URL.
        String url = GlzUtils.formatUrl(media.getMediaUrl()).concat("?x-oss-process=style/glz-mall");
        ImageLoadUtils.loadDecodeImage(ivMedia, url, -1);
        ivPlayer.setVisibility(isVideo ? VISIBLE : GONE);
    }

}
