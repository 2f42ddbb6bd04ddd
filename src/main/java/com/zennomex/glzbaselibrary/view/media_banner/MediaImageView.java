/*
 * One image page of the media banner, with two image views over a background view: a zoomable
 * PhotoView shown in enlarge mode and a plain ImageView shown otherwise. initView must be called
 * first, since it inflates the layout and binds the fields that setImage and setEnlargeMode use.
 * setImage loads the same URL into both views, and setEnlargeMode switches which one is visible.
 * In enlarge mode the background view's height follows the displayed image rectangle. Taps on
 * either view go to the listener given to setOnClickListener, and a long press in enlarge mode
 * opens a save-image dialog.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.dialog.GlzSaveImageDialog;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

public class MediaImageView extends RelativeLayout {

    @BindView(R2.id.photo_view)
    PhotoView photoView;
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.v_bg)
    View vBg;

    /**
     * Tap target for both image views, stored here because setOnClickListener is overridden below.
     */
    private View.OnClickListener onClickListener;
    private boolean isEnlargeMode = false;
    private String imageUrl;

    public MediaImageView(Context context) {
        this(context, null);
    }

    public MediaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructors do not inflate anything; the child views exist only after initView.
     */
    public MediaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     *
     * @param position position
     * @param url      url
     */
    public void initView(int position, String url, boolean hasVideo) {
        // Inflating with this as root attaches the layout's children to this RelativeLayout, so
        // each call adds another copy.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_multi_media_image, this);
        ButterKnife.bind(this, contentView);
        // Zoom is limited to between 1x and 5x.
        photoView.setMaximumScale(5.0f);
        photoView.setMinimumScale(1.0f);
        photoView.setZoomable(true);
        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Runs on every zoom or pan, but only in enlarge mode and only when the background
                // has layout params.
                ViewGroup.LayoutParams lp = vBg.getLayoutParams();
                if (lp != null && isEnlargeMode) {
                    // On the first page, when GlzUtils.isSafeZonePic accepts the URL, 300 px is
                    // added to the height. For example, a 600 px tall display rect gives a 900 px
                    // background. The same condition in setImage sets padding.
                    if ((position == 0 || (hasVideo && position == 0)) && GlzUtils.isSafeZonePic(url)) {
                        lp.height = (int) rect.height() + 300;
                    } else {
                        lp.height = (int) rect.height();
                    }
                    vBg.setLayoutParams(lp);
                }
            }
        });
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Taps are ignored until a listener has been set.
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onClick(view);
            }
        });
    }

    /**
     * 根据 isEnlargeMode 更新view
     */
    private void updateView() {
        // Exactly one of the two image views is visible, and the scale is reset to 1 so that each
        // mode switch starts unzoomed.
        photoView.setVisibility(isEnlargeMode ? VISIBLE : GONE);
        photoView.setScale(1);
        ivImage.setVisibility(isEnlargeMode ? GONE : VISIBLE);
        ViewGroup.LayoutParams lp = vBg.getLayoutParams();
        // getDisplayRect can be null before the image is loaded; in that case the background keeps
        // its current size.
        if (lp != null && isEnlargeMode && photoView.getDisplayRect() != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = (int) photoView.getDisplayRect().height();
            vBg.setLayoutParams(lp);
        }
    }

    public void setImage(String url, boolean decode, int position, boolean hasVideo) {
        this.imageUrl = url;
        // This is the same first-page safe-zone test as in the matrix listener. The padding goes
        // on both views so they frame the image alike, and it is reset to zero otherwise so an
        // earlier padding does not stay.
        if ((position == 0 || (hasVideo && position == 0)) && GlzUtils.isSafeZonePic(url)) {
            photoView.setPadding(133, 258, 133, 108);
            ivImage.setPadding(133, 258, 133, 108);
        } else {
            photoView.setPadding(0, 0, 0, 0);
            ivImage.setPadding(0, 0, 0, 0);
        }
        // decode picks ImageLoadUtils.loadDecodeImage and otherwise GlzUtils.loadImageContainGif.
        // Either way both views get the URL and the same placeholder.
        if (decode) {
            ImageLoadUtils.loadDecodeImage(photoView, url, R.mipmap.glz_bg_placeholder);
            ImageLoadUtils.loadDecodeImage(ivImage, url, R.mipmap.glz_bg_placeholder);
        } else {
            GlzUtils.loadImageContainGif(photoView, url, R.mipmap.glz_bg_placeholder);
            GlzUtils.loadImageContainGif(ivImage, url, R.mipmap.glz_bg_placeholder);
        }
    }

    public void setEnlargeMode(boolean enlargeMode) {
        isEnlargeMode = enlargeMode;
        updateView();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @OnClick(R2.id.iv_image)
    void onImageClick(View v) {
        if (photoView.isZoomable() && onClickListener == null) {
            return;
        }
        onClickListener.onClick(v);
    }

    @OnLongClick(R2.id.photo_view)
    boolean onImageLongClick(View v) {
        // The dialog opens only in enlarge mode. Returning false leaves the long press unconsumed.
        if (isEnlargeMode) {
            showShareDialog();
        }
        return false;
    }

    private void showShareDialog() {
        // Built on Hippius's current activity, using the URL saved by the last setImage call.
        new GlzSaveImageDialog.Builder()
                .setImageUrl(imageUrl)
                .build(Hippius.getCurrentActivity())
                .show();
    }

}
