/*
 * Builds its overlay in code: a poster filling the frame, a centred play label, and a duration
 * badge in the bottom-right corner that stays hidden until a duration is set. The owning
 * CustomVideoPlayer attaches itself through setVideoPlayer and then reports play-state changes,
 * which show or hide the poster and labels. A tap on the overlay toggles that player between pause
 * and start. Before a player is attached, taps do nothing.
 */
package com.zennomex.glzbaselibrary.view.video;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * The overlay of a home video: the poster, a play button and the duration. A tap on it starts the
 * player; the poster and button hide while the video plays.
 */
public class HomeVideoController extends FrameLayout {

    private final ImageView ivPoster;
    private final TextView tvPlay;
    private final TextView tvDuration;
    private CustomVideoPlayer videoPlayer;
    private int mode;
    private long mDuration;

    public HomeVideoController(Context context) {
        super(context);
        ivPoster = new ImageView(context);
        ivPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivPoster.setBackgroundColor(Color.BLACK);
        addView(ivPoster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The play label is a 48 dp square centred over the poster.
        int size = dp(48);
        tvPlay = new TextView(context);
        tvPlay.setText("▶");
        tvPlay.setGravity(Gravity.CENTER);
        tvPlay.setTextColor(Color.WHITE);
        tvPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // 0x80000000 is black at roughly half alpha, dimming the poster behind the label.
        tvPlay.setBackgroundColor(0x80000000);
        tvPlay.setContentDescription("播放");
        addView(tvPlay, new LayoutParams(size, size, Gravity.CENTER));

        tvDuration = new TextView(context);
        tvDuration.setTextColor(Color.WHITE);
        tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDuration.setBackgroundColor(0x80000000);
        tvDuration.setPadding(dp(6), dp(2), dp(6), dp(2));
        tvDuration.setVisibility(GONE);
        LayoutParams durationParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        durationParams.setMargins(0, 0, dp(8), dp(8));
        addView(tvDuration, durationParams);

        // The click covers the whole overlay; it stays a child above the player view even when the
        // poster is hidden.
        setOnClickListener(v -> {
            if (videoPlayer == null) {
                return;
            }
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
            } else {
                videoPlayer.start();
            }
        });
    }

    /**
     * Converts dp to pixels at the current density and truncates, e.g. 48 dp at density 2.0 gives
     * 96 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Package-private; CustomVideoPlayer.setController calls it.
     */
    void setVideoPlayer(CustomVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * @param mode 1 for a portrait (3:4) video, 0 for a landscape (16:9) one; a portrait poster is
     *             shown whole, a landscape one fills the frame.
     */
    public void setMode(int mode) {
        this.mode = mode;
        ivPoster.setScaleType(mode == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    public ImageView imageView() {
        return ivPoster;
    }

    /**
     * @param duration the video's length in milliseconds, shown as m:ss.
     */
    public void setmDuration(long duration) {
        this.mDuration = duration;
        // Integer division drops the milliseconds, e.g. 125 400 ms gives 125 s and shows 2:05;
        // minutes are not split into hours, so 3 700 000 ms shows 61:40.
        long seconds = duration / 1000;
        // With a fixed locale the digits do not change with the device language.
        tvDuration.setText(String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60));
        tvDuration.setVisibility(VISIBLE);
    }

    void onPlayStateChanged(boolean isPlaying) {
        ivPoster.setVisibility(isPlaying ? GONE : VISIBLE);
        tvPlay.setVisibility(isPlaying ? GONE : VISIBLE);
        // When paused, the badge returns only if a positive duration was set, so players that
        // never got one keep it hidden.
        tvDuration.setVisibility(!isPlaying && mDuration > 0 ? VISIBLE : GONE);
    }
}
