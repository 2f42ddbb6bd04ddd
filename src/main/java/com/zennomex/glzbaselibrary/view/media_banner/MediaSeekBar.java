/*
 * Playback control bar for the media banner, made of a SeekBar, current-time and duration labels,
 * and a volume icon. It has two states, tracked by View's activated flag. When collapsed, the
 * labels, icon and thumb are hidden. When active, the bar is slid up and they are shown.
 * animateToY expands a collapsed bar and collapses an active one. After expanding, a main-thread
 * Handler schedules a runnable that slides the bar back after two seconds. Seek changes and volume
 * taps go to one OnSeekBarChangeListener, and OnActiveChangeListener hears each state change.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.callback.SimpleAnimatorListener;

public class MediaSeekBar extends RelativeLayout {
    private static final String TAG = "MediaSeekBar";
    @BindView(R2.id.tv_current_position)
    TextView tvCurrentPosition;
    @BindView(R2.id.tv_duration)
    TextView tvDuration;
    @BindView(R2.id.iv_volume)
    ImageView ivVolume;
    @BindView(R2.id.seek_bar)
    SeekBar seekBar;

    private final Context mContext;
    private Drawable thumb;
    /**
     * Bound to the main looper so the collapse animation runs on the UI thread whoever schedules
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnSeekBarChangeListener onSeekBarChangeListener;
    private OnActiveChangeListener onActiveChangeListener;

    /**
     * Collapse step: the bar slides back to translationY 0 over 500 ms. Only when the slide ends
     * are the details hidden, the activated flag cleared and the listener told. Its animator
     * listener replaces the one set by animateToY.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MediaSeekBar.this
                    .animate()
                    .translationY(0)
                    .setDuration(500)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            visiblePosition(false);
                            setActivated(false);
                            if (onActiveChangeListener != null) {
                                onActiveChangeListener.onChange(false);
                            }
                        }
                    });
        }
    };


    public MediaSeekBar(Context context) {
        this(context, null);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.glz_view_multi_media_seek_bar, this);
        ButterKnife.bind(this, contentView);
        // The thumb is saved so visiblePosition can restore it, then removed so the bar starts
        // without one.
        thumb = seekBar.getThumb();
        seekBar.setThumb(null);
    }

    public void animateToY(int y) {
        // An active bar collapses right away; otherwise it slides up by y, so y = 120 gives
        // translationY -120.
        if (isActivated()) {
            animateToBottom();
        } else {
            animate()
                    .translationY(-y)
                    .setDuration(500)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // The bar is marked active at the start of the slide, so a second call
                            // during the slide collapses it.
                            setActivated(true);
                            visiblePosition(true);
                            if (onActiveChangeListener != null) {
                                onActiveChangeListener.onChange(true);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // If a collapse already cleared the flag, no delayed collapse is
                            // scheduled.
                            if (!isActivated()) {
                                return;
                            }
                            // Removing first keeps at most one collapse pending, so each expand
                            // restarts the 2 s timer.
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 2000);
                        }
                    });
        }
    }

    private void animateToBottom() {
        // Cancels any delayed collapse and runs it on the next pass of the main loop instead.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void visiblePosition(boolean visible) {
        tvDuration.setVisibility(visible ? VISIBLE : GONE);
        ivVolume.setVisibility(visible ? VISIBLE : GONE);
        tvCurrentPosition.setVisibility(visible ? VISIBLE : GONE);
        // The thumb shows and hides together with the labels.
        seekBar.setThumb(visible ? thumb : null);
    }

    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    public void setSecondaryProgress(int progress) {
        this.seekBar.setSecondaryProgress(progress);
    }

    public void setCurrentPosition(long position) {
        tvCurrentPosition.setText(formatTime(position));
    }

    public void setDuration(long duration) {
        tvDuration.setText(formatTime(duration));
    }

    public String formatTime(long timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        // Negative times print as 00:00.
        if (timeMs < 0) {
            return mFormatBuilder.append("00:00").toString();
        }
        // Splits the time into days, hours, minutes and seconds, dropping leftover milliseconds.
        // The largest int constant, 86,400,000, fits in an int.
        long day = timeMs / (1000 * 60 * 60 * 24);
        long leftDay = timeMs - day * (1000 * 60 * 60 * 24);
        long hour = leftDay / (1000 * 60 * 60);
        long leftHour = leftDay - hour * (1000 * 60 * 60);
        long minute = leftHour / (1000 * 60);
        long leftMinute = leftHour - minute * (1000 * 60);
        long second = leftMinute / 1000;
        String strDay = day < 10 ? "0" + day : "" + day;
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;
        // Day and hour fields appear only when nonzero, while minutes and seconds are always two
        // digits. For example, 3,725,000 ms gives 01:02:05 and 65,000 ms gives 01:05.
        if (day > 0) {
            mFormatBuilder.append(strDay.concat(":"));
        }
        if (hour > 0) {
            mFormatBuilder.append(strHour.concat(":"));
        }
        return mFormatBuilder.append(strMinute.concat(":"))
                .append(strSecond)
                .toString();
    }

    public void hasVolume(boolean hasVolume) {
        // Only swaps the icon; the caller decides what volume state it reflects.
        ivVolume.setImageResource(hasVolume ? R.mipmap.glz_icon_voice_open : R.mipmap.glz_icon_voice_close);
    }

    @OnClick(R2.id.iv_volume)
    void onVolumeClick() {
        if (this.onSeekBarChangeListener != null) {
            this.onSeekBarChangeListener.onVolumeClick(this);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
        this.onSeekBarChangeListener = seekBarChangeListener;
        // The same listener receives the SeekBar's progress callbacks and the volume taps from
        // onVolumeClick.
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    public void setOnActiveChangeListener(OnActiveChangeListener onActiveChangeListener) {
        this.onActiveChangeListener = onActiveChangeListener;
    }

    /**
     * Adds a volume-icon callback to SeekBar's change listener so that one object handles both.
     */
    public interface OnSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
        /**
         * 点击音量键
         *
         * @param mediaSeekBar View
         */
        void onVolumeClick(MediaSeekBar mediaSeekBar);
    }

    public interface OnActiveChangeListener {
        /**
         * status 改变
         *
         * @param isActive isActive
         */
        void onChange(boolean isActive);
    }
}
