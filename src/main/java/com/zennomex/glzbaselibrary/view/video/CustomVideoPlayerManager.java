package com.zennomex.glzbaselibrary.view.video;

/**
 * Keeps the one CustomVideoPlayer that plays, so that pages can release it when they go away.
 */
public class CustomVideoPlayerManager {

    private static final CustomVideoPlayerManager INSTANCE = new CustomVideoPlayerManager();

    private CustomVideoPlayer currentVideoPlayer;

    private CustomVideoPlayerManager() {
    }

    public static CustomVideoPlayerManager instance() {
        return INSTANCE;
    }

    public CustomVideoPlayer getCurrentVideoPlayer() {
        return currentVideoPlayer;
    }

    /**
     * Releases the player that played before, when it is another one.
     */
    public void setCurrentVideoPlayer(CustomVideoPlayer videoPlayer) {
        if (currentVideoPlayer != videoPlayer) {
            releaseCustomVideoPlayer();
            currentVideoPlayer = videoPlayer;
        }
    }

    /**
     * Lets a back press close a full-screen player first. The players here play inline only, so
     * there is nothing to close and the press goes on to the page.
     */
    public boolean onBackPressd() {
        return false;
    }

    public void releaseCustomVideoPlayer() {
        if (currentVideoPlayer != null) {
            currentVideoPlayer.release();
            currentVideoPlayer = null;
        }
    }
}
