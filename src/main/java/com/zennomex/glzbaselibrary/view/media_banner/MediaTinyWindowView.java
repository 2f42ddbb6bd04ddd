/*
 * A floating small window that hosts a MultiMediaBanner under a close button. renderView binds the
 * close icon and the container from the layout that getLayoutId names, and addMediaBanner and
 * clearView depend on those bound fields. Closing hides the window and pauses the banner's video,
 * so addMediaBanner must have supplied a banner before the close icon is tapped.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.request_monitor.AbstractDragFloatActionButton;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;

public class MediaTinyWindowView extends AbstractDragFloatActionButton {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rlt_container)
    RelativeLayout rltContainer;

    private MultiMediaBanner mediaBanner;

    public MediaTinyWindowView(Context context) {
        this(context, null);
    }

    public MediaTinyWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTinyWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.glz_view_media_tiny_window;
    }

    @Override
    public void renderView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Hides the whole window first, then pauses through the banner given to addMediaBanner.
     */
    @OnClick(R2.id.iv_close)
    void onClose() {
        setVisibility(GONE);
        mediaBanner.pauseVideo();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns true whatever super returned, so this view claims every touch gesture that
        // reaches it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void addMediaBanner(MultiMediaBanner mediaBanner) {
        this.mediaBanner = mediaBanner;
        // Removing first lets the same banner be added again without becoming a child twice. Index
        // 0 puts it before the close icon in child order, so the icon is drawn on top of it.
        rltContainer.removeView(this.mediaBanner);
        rltContainer.addView(this.mediaBanner, 0);
    }

    public void clearView() {
        // Drops the banner and any other children, then restores only the close icon so the window
        // keeps its close control.
        rltContainer.removeAllViews();
        rltContainer.addView(ivClose);
    }

}
