/*
 * Process-wide singleton that moves one MultiMediaBanner between three places: its normal spot in
 * the layout, a black full-screen container, and a small floating window added to the current
 * activity's content view. Entering a mode detaches the banner and records its old parent, child
 * index and prior mode as tags on that parent, pushed onto originParentList. Exiting removes the
 * overlay, and returnPreMode puts the banner back at the saved index and restores the recorded
 * mode. setCurrentMode tells the banner whether it is tiny and whether it may scroll. release
 * resets the state without reattaching anything.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.video.VideoUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaManager {
    /**
     * Values held in mCurrentMode and also saved as a tag on each parent the banner leaves.
     */
    public final static int MODE_NORMAL = 10;
    public final static int MODE_FULL_SCREEN = 11;
    public final static int MODE_TINY_WINDOW = 12;

    private MultiMediaBanner targetView;
    private FrameLayout mContainer;
    private MediaTinyWindowView tinyView;
    private int mCurrentMode = MODE_NORMAL;
    /**
     * Stack of parents the banner was taken from; returnPreMode restores to the last entry.
     */
    private final List<ViewGroup> originParentList = new ArrayList<>();
    private final Context mContext;

    private MediaManager() {
        // The container and the tiny window are built on the application context, so each enter
        // call can add them to whichever activity is current.
        mContext = Hippius.getApplicationContext();
        init();
    }

    private void init() {
        setContainerView();
        setTinyView();
    }

    private void setContainerView() {
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mContainer.setLayoutParams(params);
    }

    private void setTinyView() {
        tinyView = new MediaTinyWindowView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Utils.getDimen(R.dimen.dp_120),
                Utils.getDimen(R.dimen.dp_80)
        );
        params.gravity = Gravity.TOP | Gravity.END;
        params.topMargin = Utils.getDimen(com.zennomex.baselibrary.R.dimen.dp_120);
        params.rightMargin = Utils.getDimen(com.zennomex.baselibrary.R.dimen.dp_12);
        tinyView.setLayoutParams(params);

    }

    /**
     * The holder class creates the instance on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static MediaManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MediaManager instance = new MediaManager();
    }

    //<editor-fold desc="FullScreen">

    public static void enterFullScreen(MultiMediaBanner mediaBanner) {
        // Entering full screen again while already in it does nothing.
        if (getInstance().mCurrentMode == MODE_FULL_SCREEN) {
            return;
        }
        getInstance().targetView = mediaBanner;
        VideoUtils.hideActionBar(Hippius.getCurrentActivity());
        ViewGroup decorView = Hippius.getCurrentActivity().findViewById(android.R.id.content);
        // The container is first detached from any earlier parent, because addView throws
        // IllegalStateException for a view that still has one.
        removeSelfFromParent(getInstance().mContainer, false);
        decorView.addView(getInstance().mContainer);
        // The banner is detached before setCurrentMode, so the mode saved on its old parent is the
        // prior one. It is added after the container so it draws on top.
        removeSelfFromParent(mediaBanner, true);
        setCurrentMode(MODE_FULL_SCREEN);
        decorView.addView(mediaBanner);
    }

    private static void removeSelfFromParent(View view, boolean saveOrigin) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        // A parent already on the stack keeps the index and mode recorded the first time.
        if (saveOrigin && !getInstance().originParentList.contains(parent)) {
            // The child index is tagged under the banner's own id, so the banner needs a resource
            // id for View.setTag(int, Object) to accept the key.
            parent.setTag(view.getId(), parent.indexOfChild(view));
            parent.setTag(R.id.tag_current_mode, getInstance().mCurrentMode);
            getInstance().originParentList.add(parent);
        }
        parent.removeView(view);
    }

    public static void exitFullScreen() {

        // Only acts in full-screen mode with a target set; the container is removed and the banner
        // goes back to its recorded parent.
        if (getInstance().mCurrentMode == MODE_FULL_SCREEN && getInstance().targetView != null) {
            VideoUtils.showActionBar(Hippius.getCurrentActivity());
            ViewGroup decorView = Hippius.getCurrentActivity().findViewById(android.R.id.content);
            decorView.removeView(getInstance().mContainer);
            returnPreMode();
        }
    }

    //</editor-fold>

    //<editor-fold desc="TinyWindow">

    public static void enterTinyWindow(MultiMediaBanner mediaBanner) {
        enterTinyWindow(mediaBanner, View.VISIBLE);
    }

    public static void enterTinyWindow(MultiMediaBanner mediaBanner, int visible) {
        // Entering the tiny window again while already in it does nothing.
        if (getInstance().mCurrentMode == MODE_TINY_WINDOW) {
            return;
        }
        getInstance().targetView = mediaBanner;
        ViewGroup decorView = Hippius.getCurrentActivity().findViewById(android.R.id.content);
        // Entering from full screen records the content view as the parent with MODE_FULL_SCREEN.
        // exitTinyWindow then puts the banner back there and returns to full screen.
        removeSelfFromParent(mediaBanner, true);
        setCurrentMode(MODE_TINY_WINDOW);
        getInstance().tinyView.addMediaBanner(mediaBanner);
        removeSelfFromParent(getInstance().tinyView, false);
        decorView.addView(getInstance().tinyView);
        // The caller's visibility is applied last and overrides any change setCurrentMode made.
        getInstance().tinyView.setVisibility(visible);
    }

    public static void exitTinyWindow() {
        if (getInstance().mCurrentMode == MODE_TINY_WINDOW && getInstance().targetView != null) {
            ViewGroup decorView = Hippius.getCurrentActivity().findViewById(android.R.id.content);
            decorView.removeView(getInstance().tinyView);
            getInstance().tinyView.setVisibility(View.GONE);
            returnPreMode();
        }
    }

    //</editor-fold>

    private static void returnPreMode() {
        // The most recent parent is the last entry. An empty stack restores nothing and leaves the
        // mode as it is.
        ViewGroup parent = Utils.isArrayEmpty(getInstance().originParentList) ?
                null : getInstance().originParentList.get(getInstance().originParentList.size() - 1);
        if (parent == null) return;
        // Pulls the banner out of the overlay it is in before re-adding it at its saved index.
        removeSelfFromParent(getInstance().targetView, false);
        parent.addView(
                getInstance().targetView,
                (Integer) parent.getTag(getInstance().targetView.getId())
        );
        getInstance().originParentList.remove(parent);
        // Restores the mode recorded when the banner left this parent.
        setCurrentMode((Integer) parent.getTag(R.id.tag_current_mode));
    }

    public static boolean isFullScreen() {
        return getInstance().mCurrentMode == MODE_FULL_SCREEN;
    }

    public static boolean isTinyWindow() {
        return getInstance().mCurrentMode == MODE_TINY_WINDOW;
    }

    public static void setFullScreen(boolean isFullMode) {
        // Changes only the stored mode; it moves no views and does not notify the banner.
        getInstance().mCurrentMode = isFullMode ? MODE_FULL_SCREEN : MODE_NORMAL;
    }

    private static void setCurrentMode(int mode) {
        getInstance().mCurrentMode = mode;
        // Needs targetView to be set, which each enter method does before calling this.
        getInstance().targetView.setTinyMode(isTinyWindow());
        getInstance().targetView.setScrollAble(!isTinyWindow());
        // A hidden tiny window is shown when the mode becomes tiny and the banner is playing.
        if (isTinyWindow() &&
                getInstance().tinyView.getVisibility() == View.GONE
                && getInstance().targetView.isPlaying()
        ) {
            getInstance().tinyView.setVisibility(View.VISIBLE);
        }
    }

    public static void release() {
        getInstance().mCurrentMode = MODE_NORMAL;
        for (ViewGroup viewGroup : getInstance().originParentList) {
            viewGroup.setTag(null);
        }
        getInstance().originParentList.clear();
        // Clears the target and stack but does not reattach the banner or remove overlays from the
        // activity.
        getInstance().targetView = null;
        getInstance().tinyView.clearView();
    }

    public static View getTargetView() {
        return getInstance().targetView;
    }

    public static View getTinyWindow() {
        return getInstance().tinyView;
    }

}
