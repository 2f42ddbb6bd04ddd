/*
 * Hosts an ExoPlayer view with its built-in controls off, plus an optional HomeVideoController
 * overlay on top that shows the poster and reacts to play-state changes. setUp only stores the
 * url. start registers this player with CustomVideoPlayerManager, which releases any other current
 * player, then builds and prepares an ExoPlayer for the url if none exists, and plays. release
 * tears the ExoPlayer down and tells the controller playback stopped, so the next start builds a
 * fresh one.
 */
package com.zennomex.glzbaselibrary.view.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.Map;

/**
 * An inline video player on ExoPlayer. The controller (poster, play button, duration) lies over the
 * video. Only one player plays at a time: starting one releases the one that played before, through
 * CustomVideoPlayerManager.
 */
public class CustomVideoPlayer extends FrameLayout {

    private final StyledPlayerView playerView;
    private HomeVideoController controller;
    private SimpleExoPlayer player;
    private String url;

    public CustomVideoPlayer(Context context) {
        this(context, null);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new StyledPlayerView(context);
        // The built-in controls are off; taps are handled by the overlay controller instead.
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(HomeVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        // The controller keeps this player so that its tap handler can call start and pause.
        controller.setVideoPlayer(this);
        // Added after the player view, so the overlay draws above the video.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param headers request headers; not used, the media is fetched plainly.
     */
    public void setUp(String url, Map<String, String> headers) {
        // A built player keeps the media item it was built with, so a different url drops it; the
        // same url keeps it and a rebind does not restart playback.
        if (player != null && !TextUtils.equals(url, this.url)) {
            release();
        }
        this.url = url;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void start() {
        // Without a url nothing is registered with the manager and nothing is built.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Registering first releases the previously playing player before this one builds its own.
        CustomVideoPlayerManager.instance().setCurrentVideoPlayer(this);
        // The player is built and prepared once per url; a later start after pause only resumes.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            // This listener drives the overlay: poster and play label hide while playing and
            // return on pause or end.
            player.addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (controller != null) {
                        controller.onPlayStateChanged(isPlaying);
                    }
                }
            });
            playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
            player.prepare();
        }
        player.play();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Stops playback and frees the decoder; the poster shows again.
     */
    public void release() {
        if (player != null) {
            // The view is unhooked before release so it does not hold a released player.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        if (controller != null) {
            controller.onPlayStateChanged(false);
        }
    }
}
