/*
 * Builds the pages of a media banner pager. Each URL gets one page: a video player view when
 * GlzUtils classes it as video, and an image view otherwise. One extra trailing page holds an
 * arrow and a text for sliding on to a details view. Each media page is added to mediaViewSet when
 * built and removed in destroyItem, so the bulk pause, play, release and mode calls reach the
 * media pages alive at that moment. Compress, the listeners and the first-frame flag are read only
 * when a page is built; resize, enlarge and tiny modes are also pushed to pages that already
 * exist.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MultiMediaAdapter extends PagerAdapter {
    private static final String TAG = "MultiMediaAdapter";
    private final Context mContext;
    /**
     * The list is kept by reference, not copied, so changes the owner makes to it show up in
     * getCount and in pages built later.
     */
    private final List<String> mediaUrl;
    private OnItemClickListener onItemClickListener;
    private OnPlayingChangedListener onPlayingChangedListener;


    private String firstImageFrameUrl = "";
    private boolean isEnlargeMode;
    /**
     * Resize mode handed to each video page as it is built; setVideoResizeMode updates it together
     * with the existing pages.
     */
    private int resizeMode = 0;
    /**
     * Becomes true once any video page has been built and is never reset; image pages built before
     * that point receive false as their hasVideo argument.
     */
    private boolean hasVideo = false;
    /**
     * Every page view currently attached, kept in creation order; the bulk play, pause, mode and release
     * calls run over this set, and hasPlayed reads the first video in it.
     */
    private final Set<View> mediaViewSet = new LinkedHashSet<>();
    private boolean isTinyMode = false;
    /**
     * When false, a video page uses the URL right after it as its first-frame image.
     */
    private boolean defaultVideoFirstFrame = true;
    private boolean compress = false;//默认FALSE 是正常图片

    public MultiMediaAdapter(Context context, List<String> mediaUrls, boolean isBigMedia) {
        mContext = context;
        mediaUrl = mediaUrls;
        isEnlargeMode = isBigMedia;
        mediaViewSet.clear();
    }

    @Override
    public int getCount() {
        // One page more than there are URLs, with the last position holding the arrow page. For
        // three URLs this returns 4: positions 0 to 2 are media and 3 is the arrow. A null list
        // gives no pages.
        return mediaUrl == null ? 0 : mediaUrl.size() + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages on each
        // notifyDataSetChanged, so a changed list is never shown through stale views.
        return POSITION_NONE;
    }

    /**
     * Views of the arrow page, assigned when that page is built and read by the banner to rotate
     * the arrow and swap the text; they stay null until then.
     */
    public TextView slideText;
    public ImageView arrowImage;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (position < mediaUrl.size()) {
            String url = mediaUrl.get(position);
            if (isVideo(url)) {
                String firstImageUrl = "";
                // Example: for URLs video, image at position 0, index is 1, so the image URL
                // becomes the first frame when defaultVideoFirstFrame is false; a video at the
                // last position gets an empty string.
                int index = position + 1;
                if (!defaultVideoFirstFrame && (index) < mediaUrl.size()) {
                    firstImageUrl = mediaUrl.get(index);
                }
                return initVideoView(url, container, position, firstImageUrl);
            } else {
                return initImageView(url, container, position, hasVideo);
            }
        } else {
            // The arrow page is not put in mediaViewSet, so the bulk media calls skip it.
            View arrowView = LayoutInflater.from(container.getContext()).inflate(R.layout.glz_to_goodsdetail_view, container, false);
            slideText = arrowView.findViewById(R.id.tv);
            arrowImage = arrowView.findViewById(R.id.iv);
            container.addView(arrowView);
            return arrowView;
        }

    }

    public boolean isVideo(String url) {
        return GlzUtils.isVideo(url);
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    /**
     * True as soon as any live video page reports that it is playing.
     */
    public boolean isPlaying() {
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView && ((MediaVideoView) view).isPlaying()) return true;
        }
        return false;

    }

    /**
     * The click lambda captures position, so the callback reports the index this view was built
     * for.
     */
    private Object initImageView(String url, @NonNull ViewGroup container, int position, boolean hasVideo) {
        MediaImageView mediaImageView = new MediaImageView(mContext);
        mediaImageView.initView(position, url, hasVideo);
        mediaImageView.setImage(url, compress, position, hasVideo);
        mediaImageView.setEnlargeMode(isEnlargeMode);
        if (onItemClickListener != null) {
            mediaImageView.setOnClickListener(view -> onItemClickListener.onItemClick(position));
        }
        container.addView(mediaImageView);
        mediaViewSet.add(mediaImageView);
        return mediaImageView;
    }

    /**
     * Marks the adapter as holding video before the page is built. Volume starts muted, and both
     * listeners report this page's position.
     */
    private Object initVideoView(String url, @NonNull ViewGroup container, int position, String firstImageUrl) {
        hasVideo = true;
        MediaVideoView mediaVideoView = new MediaVideoView(mContext);
        mediaVideoView.setFirstFrameImage(firstImageUrl);
        mediaVideoView.setResizeMode(resizeMode);
        mediaVideoView.setVideoPath(url);
        mediaVideoView.setVolumeEnable(false);
        mediaVideoView.setEnlargeMode(isEnlargeMode);
        mediaVideoView.setTinyMode(isTinyMode);
        if (onItemClickListener != null) {
            mediaVideoView.setOnViewClickListener(view -> onItemClickListener.onItemClick(position));
        }
        if (onPlayingChangedListener != null) {
            mediaVideoView.setOnPlayingChangedListener(isPlaying -> onPlayingChangedListener.onPlayingChanged(isPlaying, position));
        }
        container.addView(mediaVideoView);
        mediaViewSet.add(mediaVideoView);
        return mediaVideoView;
    }

    /**
     * Applied to existing video pages and stored for pages built later.
     */
    public void setVideoResizeMode(int resizeMode) {
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView) {
                ((MediaVideoView) view).setResizeMode(resizeMode);
            }
        }
        this.resizeMode = resizeMode;
    }

    public void setEnlargeMode(boolean isEnlargeMode) {
        this.isEnlargeMode = isEnlargeMode;
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView) {
                ((MediaVideoView) view).setEnlargeMode(isEnlargeMode);
            } else if (view instanceof MediaImageView) {
                ((MediaImageView) view).setEnlargeMode(isEnlargeMode);
            }
        }
    }

    public void setTinyMode(boolean tinyMode) {
        this.isTinyMode = tinyMode;
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView) {
                ((MediaVideoView) view).setTinyMode(tinyMode);
            }
        }
    }

    /**
     * Stops and releases each live player but leaves the views in mediaViewSet.
     */
    public void releasePlayer() {
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView) {
                ((MediaVideoView) view).stop();
                ((MediaVideoView) view).release();
            }
        }
    }

    public void pauseVideo() {
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView) {
                ((MediaVideoView) view).pause();
            }
        }
    }

    public void playVideo() {
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView) {
                ((MediaVideoView) view).play();
            }
        }
    }

    /**
     * Answers from the first video page in the set's insertion order; later video pages are not
     * consulted, and with no video page it returns false.
     */
    public boolean hasPlayed() {
        for (View view : mediaViewSet) {
            if (view instanceof MediaVideoView) {
                return ((MediaVideoView) view).hasPlayed();
            }
        }
        return false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view leaves the container and mediaViewSet; a video page also frees its player.
        container.removeView((View) object);
        mediaViewSet.remove(object);
        if (object instanceof MediaVideoView) {
            ((MediaVideoView) object).stop();
            ((MediaVideoView) object).release();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its own view, as instantiateItem returns the view itself.
        return view == object;
    }

    /**
     * Read when a page is built, so pages already created keep whatever listener they had, or
     * none.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnPlayingChangedListener(OnPlayingChangedListener listener) {
        onPlayingChangedListener = listener;
    }

    /**
     * Takes effect only for video pages instantiated after this call.
     */
    public void setDefaultVideoFirstFrame(boolean defaultVideoFirstFrame) {
        this.defaultVideoFirstFrame = defaultVideoFirstFrame;
    }

    public boolean isCompress() {
        return compress;
    }

    /**
     * Passed to each image page as it is built; existing pages keep their setting.
     */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * Reports a video page's playing-state change together with that page's index.
     */
    public interface OnPlayingChangedListener {
        void onPlayingChanged(boolean isPlaying, int position);
    }
}
