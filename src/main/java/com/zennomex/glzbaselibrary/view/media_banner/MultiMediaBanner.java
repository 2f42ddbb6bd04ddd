/*
 * A RelativeLayout that shows image and video URLs in a LoopViewPager through MultiMediaAdapter.
 * It also shows a 1-based index label, a title bar and status-bar view in enlarged mode, and a
 * close button. Callers chain the setters and then call start to attach the adapter; the URL list
 * is shared with the adapter by reference. Dragging past the last media page onto the adapter's
 * arrow page rotates the arrow, and on release the pager snaps back and can fire
 * OnJumpToDetailListener. Page changes pause or resume video, and full-screen and tiny-window
 * switches go through MediaManager.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.widget.loopviewpager.LoopViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiMediaBanner extends RelativeLayout implements ViewPager.OnPageChangeListener, Serializable, MultiMediaAdapter.OnPlayingChangedListener {
    @BindView(R2.id.status_bar_view)
    View statusBar;
    @BindView(R2.id.rlt_enlarge_title)
    RelativeLayout rltEnlargeTitle;
    @BindView(R2.id.tv_index)
    TextView tvIndex;
    @BindView(R2.id.vp_media)
    LoopViewPager vpMedia;
    private final Context mContext;
    /**
     * The same list instance is passed to the adapter, so setMediaUrls refills it in place instead
     * of replacing it.
     */
    private final List<String> mediaUrls = new ArrayList<>();
    private MultiMediaAdapter adapter;
    /**
     * Page shown when start runs, set through setCurrentItem.
     */
    private int currentPosition = 0;
    /**
     * Raw pager index of the last selected page, used to tell when the user is at or past the last
     * media page.
     */
    int currPosition = 0;
    /**
     * canJump is armed when a drag from the last media page passes 0.35 of the page width; canLeft
     * is false while a drag starts from the last media page.
     */
    boolean canJump = true;
    boolean canLeft = true;
    private OnJumpToDetailListener onJumpToDetailListener;
    /**
     * Single external listener, replaced by each addOnPageChangeListener call; only onPageSelected
     * is forwarded to it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private boolean compress;

    private boolean defaultVideoFirstFrame;

    public void setOnJumpToDetailListener(OnJumpToDetailListener onJumpToDetailListener) {
        this.onJumpToDetailListener = onJumpToDetailListener;
    }

    @BindView(R2.id.iv_close)
    ImageView ivClose;

    public MultiMediaBanner(Context context) {
        this(context, null);
    }

    public MultiMediaBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiMediaBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflates the layout into this view and binds the annotated fields, which must happen
        // before any of them is used below.
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.glz_view_multi_media_banner, this));
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.MultiMediaBanner);
        boolean isBigMedia = array.getBoolean(R.styleable.MultiMediaBanner_isBigMedia, false);
        array.recycle();
        adapter = new MultiMediaAdapter(mContext, mediaUrls, isBigMedia);
        adapter.setOnPlayingChangedListener(this);
        vpMedia.addOnPageChangeListener(this);
        vpMedia.setBoundaryLooping(false);
        // mediaUrls is still empty here, so the pager receives false whatever MediaManager
        // reports.
        setScrollAble(!MediaManager.isTinyWindow());

        // The cast requires the banner to be created with an Activity context.
        ImmersionBar.setStatusBarView((Activity) getContext(), statusBar);
        // On an image page in full screen, a click leaves full screen; otherwise it asks to enter
        // full screen, which does nothing when already there.
        adapter.setOnItemClickListener(position -> {
            if (MediaManager.isFullScreen() && !isVideo(getMediaUrls().get(getCurrentPosition()))) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }

        });
    }

    public MultiMediaBanner addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public MultiMediaBanner setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls.clear();
        this.mediaUrls.addAll(mediaUrls);
        // The index label is hidden for zero or one URL.
        tvIndex.setVisibility(Utils.isArrayEmpty(mediaUrls) || mediaUrls.size() <= 1 ? GONE : VISIBLE);
        return this;
    }

    public MultiMediaBanner setCompress(boolean compress) {
        this.compress = compress;
        adapter.setCompress(compress);
        return this;
    }

    public MultiMediaBanner setVideoResizeMode(int resizeMode) {
        adapter.setVideoResizeMode(resizeMode);
        return this;
    }

    public MultiMediaBanner setEnlargeMode(boolean enlargeMode) {
        adapter.setEnlargeMode(enlargeMode);
        rltEnlargeTitle.setVisibility(enlargeMode ? VISIBLE : GONE);
        statusBar.setVisibility(enlargeMode ? VISIBLE : GONE);
        return this;
    }

    public MultiMediaBanner setDefaultVideoFirstFrame(boolean defaultVideoFirstFrame) {
        this.defaultVideoFirstFrame = defaultVideoFirstFrame;
        adapter.setDefaultVideoFirstFrame(defaultVideoFirstFrame);
        return this;
    }

    public MultiMediaBanner setTinyMode(boolean isTinyWindow) {
        adapter.setTinyMode(isTinyWindow);
        return this;
    }

    public MultiMediaBanner setCurrentItem(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    /**
     * The offscreen limit equals the URL count, so with the arrow page every page stays built. For
     * 3 URLs there are 4 pages, and a limit of 3 covers them all from any position, keeping every
     * video in the adapter's set.
     */
    public void start() {
        vpMedia.setAdapter(adapter);
        vpMedia.setOffscreenPageLimit(mediaUrls.size());
        vpMedia.setCurrentItem(currentPosition);
    }

    public void releaseBanner() {
        removeOnPageChangeListener();
        adapter.releasePlayer();
    }

    /**
     * Pauses only when some video is playing.
     */
    public void onPause() {
        if (adapter.isPlaying()) adapter.pauseVideo();
    }

    /**
     * Restarts videos only if the adapter's first video page had played before.
     */
    public void onResume() {
        if (adapter.hasPlayed()) adapter.playVideo();
    }

    public void removeOnPageChangeListener() {
        vpMedia.removeOnPageChangeListener(onPageChangeListener);
        onPageChangeListener = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        {
            Log.i("Lys", position + "->" + (mediaUrls.size() - 1));
            // position is the left page of the drag. Example: with 4 URLs, position 3 and offset
            // 0.5 arm the jump, while offset 0.2 disarms it.
            if (position == mediaUrls.size() - 1) {
                if (positionOffset > 0.35) {
                    canLeft = false;
                    canJump = true;
                    // The two animator flags alternate, so each rotation runs once per threshold
                    // crossing and the opposite one is enabled only after it ends.
                    if (adapter.arrowImage != null && adapter.slideText != null && isObjAnmatitor) {
                        isObjAnmatitor = false;//180度旋转到向上
                        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(adapter.arrowImage, "rotation", 0f, 180f);
                        rotationAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                adapter.slideText.setText("松开跳到详情");
                                isObjAnmatitor2 = true;
                            }
                        });
                        rotationAnimator.setDuration(500).start();
                    }

                } else if (positionOffset <= 0.35 && positionOffset > 0.0f) {
                    canJump = false;
                    if (adapter.arrowImage != null && adapter.slideText != null && isObjAnmatitor2) {
                        isObjAnmatitor2 = false;//180度旋转到向下
                        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(adapter.arrowImage, "rotation", 180f, 360f);
                        rotationAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                adapter.slideText.setText("继续滑动查看图文详情");
                                isObjAnmatitor = true;
                            }
                        });
                        rotationAnimator.setDuration(500).start();
                    }

                }

                // Any drag from the last media page, even at zero offset, leaves canLeft false.
                canLeft = false;
            } else {
                canLeft = true;
            }


        }
    }

    boolean isObjAnmatitor = true;
    boolean isObjAnmatitor2 = false;

    @Override
    public void onPageScrollStateChanged(int state) {
        if ((currPosition >= mediaUrls.size() - 1) && !canLeft) {
            // State 2 is ViewPager.SCROLL_STATE_SETTLING, entered when the finger lifts and the
            // pager animates.
            if (state == 2) {
                // Posting defers the snap back to the last media page until the current callback
                // returns; the detail listener fires only if the drag ended past the threshold.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        vpMedia.setCurrentItem(mediaUrls.size() - 1);
                        if (canJump && onJumpToDetailListener != null) {
                            onJumpToDetailListener.onJumpToDetail();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currPosition = position;
        position++;
        // Example: raw index 1 with 4 URLs gives "2/4", and getIndexBuilder sets its "/4" part in
        // bold.
        CharSequence indexStr = getIndexBuilder(position + "/" + mediaUrls.size());
        tvIndex.setText(indexStr);
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
        changeVideoState();
    }

    private SpannableStringBuilder getIndexBuilder(String indexStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(indexStr);
        builder.setSpan(new StyleSpan(Typeface.BOLD), indexStr.indexOf("/"), indexStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void changeVideoState() {
        // Pauses when a video plays but the current page is the arrow page or an image. Resumes
        // when nothing plays, the first video had played, and the current page is a video. The
        // index check keeps mediaUrls.get off the arrow page's index.
        if (hasVideo() && isPlaying() && (vpMedia.getCurrentItem() >= mediaUrls.size() || !isVideo(mediaUrls.get(vpMedia.getCurrentItem())))) {
            pauseVideo();
        } else if (hasVideo() && !isPlaying() && adapter.hasPlayed() && vpMedia.getCurrentItem() < mediaUrls.size() && isVideo(mediaUrls.get(vpMedia.getCurrentItem()))) {
            playVideo();
        }
    }

    @OnClick(R2.id.iv_close)
    void onCloseClick() {
        exitFullScreen();
    }

    /**
     * The guard makes repeated calls no-ops; resize mode 0 and the enlarged title bar are set
     * before MediaManager takes the banner.
     */
    public void enterFullScreen() {
        if (MediaManager.isFullScreen()) {
            return;
        }
        setVideoResizeMode(0).setEnlargeMode(true);
        MediaManager.enterFullScreen(this);
    }

    public void exitFullScreen() {
        if (!MediaManager.isFullScreen()) {
            return;
        }
        setVideoResizeMode(0).setEnlargeMode(false);
        MediaManager.exitFullScreen();
    }

    public void enterTinyWindow() {
        if (MediaManager.isTinyWindow()) {
            return;
        }
        setVideoResizeMode(0);
        if (MediaManager.isFullScreen()) setEnlargeMode(false);
        // The tiny window starts visible only if a video is playing; onPlayingChanged hides it
        // when playback stops.
        MediaManager.enterTinyWindow(this, isPlaying() ? VISIBLE : GONE);
    }

    public void exitTinyWindow() {
        if (!MediaManager.isTinyWindow()) {
            return;
        }
        MediaManager.exitTinyWindow();
    }

    @Override
    public void onPlayingChanged(boolean isPlaying, int position) {
        if (!isPlaying) MediaManager.getTinyWindow().setVisibility(GONE);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    /**
     * Replaces the full-screen toggle set in initView, and reaches only pages built after this
     * call.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public boolean isVideo(String url) {
        return adapter.isVideo(url);
    }

    public boolean hasVideo() {
        return adapter.hasVideo();
    }

    public boolean isPlaying() {
        return adapter.isPlaying();
    }

    public int getCurrentPosition() {
        return vpMedia.getCurrentItem();
    }

    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    private void playVideo() {
        adapter.playVideo();
    }

    public void pauseVideo() {
        adapter.pauseVideo();
    }

    public void setScrollAble(boolean isScrollAble) {
        // Swiping stays off while the list is empty.
        vpMedia.setScrollAble(isScrollAble && mediaUrls.size() > 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int count = event.getPointerCount();
        // Gestures with more than one pointer are never intercepted, leaving them to the child
        // pages.
        if (count > 1) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:

                if (count > 1) {
                    return false;
                } else {
                    for (int i = 0; i < count; i++) {
                        float x = event.getX(i);
                        float y = event.getY(i);
                    }
                }

            case MotionEvent.ACTION_DOWN:
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Fired after a drag past the threshold on the last media page is released.
     */
    public interface OnJumpToDetailListener {
        void onJumpToDetail();
    }

}
