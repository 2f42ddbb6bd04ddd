/*
 * A container that holds one media view at a time, either an image or a video. Each setter first
 * empties this layout, then detaches the new view from any other parent, and only then adds it.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennomex.glzbaselibrary.utils.GlzUtils;

public class MediaView extends RelativeLayout {

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    public void setMediaImageView(MediaImageView imageView) {
        removeOriginView(imageView);
        addView(imageView);
    }

    public void setMediaVideoView(MediaVideoView videoView) {
        removeOriginView(videoView);
        addView(videoView);
    }

    private void removeOriginView(View view) {
        removeAllViews();
        // Detaching is needed because addView throws when the child already has a parent, such as
        // another MediaView.
        GlzUtils.removeSelfFromParent(view);
    }

}
