/*
 * Plays one video through ExoPlayer inside a FrameLayout and draws its own controls on top: a
 * cover image, a play/pause icon, a MediaSeekBar, a volume icon and a loading spinner.
 * setVideoPath builds a fresh player for the path and then lays out the overlays. A player
 * listener then switches the overlays as playback starts, buffers and ends. While playing, a
 * main-thread Runnable copies the position and buffering into the seek bar. isEnlargeMode decides
 * both the layout and what a tap does. Public playback methods do nothing, or return false or 0,
 * while no player exists, that is before setVideoPath or after release.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zennomex.baselibrary.network_monitor.NetType;
import com.zennomex.baselibrary.network_monitor.Network;
import com.zennomex.baselibrary.network_monitor.NetworkManager;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

public class MediaVideoView extends FrameLayout {

    private String mPath = "";

    @BindView(R2.id.iv_video_player)
    ImageView ivVideoPlayer;
    @BindView(R2.id.player_view)
    StyledPlayerView playerView;
    @BindView(R2.id.media_seek_bar)
    MediaSeekBar seekBar;
    @BindView(R2.id.lyt_video_player)
    LinearLayout lytVideoPlayer;
    @BindView(R2.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R2.id.iv_volume)
    ImageView ivVolume;
    @BindView(R2.id.progress_loading)
    ProgressBar progressLoading;
    @BindView(R2.id.iv_first_frame)
    ImageView ivFirstFrame;

    private final Context mContext;
    private SimpleExoPlayer player;
    /**
     * Tied to the main looper so the progress Runnable runs on the UI thread, where it updates the
     * seek bar.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by play and cleared when playback ends; onNetTypeChange rechecks the network only while
     * it is true.
     */
    private boolean hasPlayed = false;
    /**
     * Chooses between the normal layout, where a tap starts playback, and the enlarged one, where
     * the play icon and an enabled seek bar are used.
     */
    private boolean isEnlargeMode = false;
    /**
     * Receives taps on this view only when it is playing in normal mode.
     */
    private View.OnClickListener onClickListener;
    /**
     * Read by setView and createPlayer, so setFirstFrameImage must be called before setVideoPath
     * to affect the cover.
     */
    private String firstFrameImageUrl;

    /**
     * Refreshes the seek bar once a second while posted, with progress as a percentage: 30 000 ms
     * of 120 000 ms gives 25. play() posts it and stop() or release() removes it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            int percentage = (int) (currentPosition * 100 / duration);
            seekBar.setProgress(percentage);
            int secondaryPercentage = player.getBufferedPercentage();
            seekBar.setSecondaryProgress(secondaryPercentage);
            seekBar.setCurrentPosition(currentPosition);
            handler.postDelayed(this, 1000);
        }
    };
    private OnPlayingChangedListener onPlayingChangedListener;
    // 表明用户在此页面是否首次使用移动网络，整个过程，该提示仅出现一次
    private boolean isFirstMobilePlay = false;

    public MediaVideoView(@NonNull Context context) {
        this(context, null);
    }

    public MediaVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_view_multi_media_video, this);
        ButterKnife.bind(this, view);
        // The built-in controller is turned off because the overlays in this layout act as the
        // controls.
        playerView.setUseController(false);
        // Registering lets onNetTypeChange receive network changes; release is where the view
        // unregisters.
        NetworkManager.getInstance().registerObserver(this);
    }

    private void load() {
        // The player must exist before updateView runs, because the layout rules there read
        // isPlaying.
        createPlayer();
        updateView();
    }

    private void updateView() {
        setView();
        initIvPlayer();
        initSeekBar();
    }

    public void setEnlargeMode(boolean enlargeMode) {
        isEnlargeMode = enlargeMode;
        // Lays the view out again at once, so switching mode during playback updates the overlays
        // in place.
        updateView();
    }

    public void setTinyMode(boolean tinyMode) {
        // The volume icon shows only outside tiny mode while playing; with no player, isPlaying is
        // false and the icon hides.
        ivVolume.setVisibility(!tinyMode && isPlaying() ? View.VISIBLE : View.GONE);
    }

    private void setView() {
        updatePlayerView();

        ViewGroup.MarginLayoutParams seekLp = (MarginLayoutParams) seekBar.getLayoutParams();
        // In enlarge mode the seek bar is lifted and made draggable; visiblePosition gets true
        // only when the view is also playing and the bar is activated.
        seekLp.bottomMargin = isEnlargeMode ? Utils.getDimen(R.dimen.dp_34) : 0;
        seekBar.setLayoutParams(seekLp);
        seekBar.setEnabled(isEnlargeMode);
        seekBar.visiblePosition(isEnlargeMode && isPlaying() && seekBar.isActivated());
        // Extra padding is applied only for a non-empty cover URL that GlzUtils accepts, and this
        // method does not reset it.
        if (!TextUtils.isEmpty(firstFrameImageUrl) && GlzUtils.isSafeZonePic(firstFrameImageUrl)) {
            ivFirstFrame.setPadding(133, 258, 133, 108);
        }
        ivFirstFrame.setScaleType(isEnlargeMode ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_CENTER);

        ViewGroup.MarginLayoutParams volumeRes = (MarginLayoutParams) ivVolume.getLayoutParams();
        // In normal mode the volume icon sits higher and gets a circle background; in enlarge mode
        // it has no background.
        volumeRes.bottomMargin = isEnlargeMode ? Utils.getDimen(R.dimen.dp_18) : Utils.getDimen(R.dimen.dp_56);
        ivVolume.setLayoutParams(volumeRes);
        ivVolume.setBackground(isEnlargeMode ? null : Utils.getDrawable(R.drawable.glz_bg_black12_circle));

        // This listener is replaced on every updateView. Enlarged, a tap only slides the seek bar
        // to y 0. In normal mode, a tap while paused hides the play icon and starts playback, and
        // a tap while playing goes to the listener from setOnViewClickListener.
        setOnClickListener(v -> {
            if (isEnlargeMode) {
                seekBar.animateToY(Utils.getDimen(R.dimen.dp_0));
            } else {
                if (!isPlaying()) {
                    ivVideoPlayer.setVisibility(View.GONE);
                    play();
                } else {
                    if (onClickListener != null) {
                        onClickListener.onClick(MediaVideoView.this);
                    }
                }
            }
        });
    }

    private void createPlayer() {
        // An earlier player is stopped and released before the field is overwritten, so repeated
        // setVideoPath calls free the old player's resources.
        if (player != null) {
            player.stop();
            player.release();
        }
        player = new SimpleExoPlayer.Builder(this.mContext).build(); // 创建一个SimpleExoPlayer
        playerView.setPlayer(player); // ExoPlayer就是进行视频播放的管理类

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(mPath)); // 视频播放源
        player.setMediaItem(mediaItem);

        // prepare starts loading the media, but playback itself waits for play.
        player.prepare();
        // The cover comes from firstFrameImageUrl when it is set and otherwise from the video
        // path, with a placeholder shown while it loads.
        GlzUtils.loadImageContainGif(ivFirstFrame, TextUtils.isEmpty(firstFrameImageUrl) ? mPath : firstFrameImageUrl, R.mipmap.glz_bg_placeholder);

        player.addListener(new Player.Listener() {
            // Per-player flag that remembers that playback has just ended.
            private boolean isEnded = false;

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 播放结束
                if (playbackState == Player.STATE_ENDED) {
                    // At the end the position returns to 0 and the player pauses, so the next play
                    // starts from the beginning. The cover then replaces the player view, and
                    // clearing hasPlayed stops network rechecks.
                    reset();
                    pause();
                    hasPlayed = false;
                    progressLoading.setVisibility(View.GONE);
                    ivFirstFrame.setVisibility(VISIBLE);
                    playerView.setVisibility(GONE);
                    isEnded = true;
                }
                // 正在缓冲数据
                else if (playbackState == Player.STATE_BUFFERING) {
                    // The first buffering state after an end only clears isEnded instead of
                    // showing the spinner, so the rewind done at the end shows no spinner.
                    if (!isEnded) {
                        progressLoading.setVisibility(VISIBLE);
                    } else {
                        isEnded = false;
                    }
                }
                // 准备就绪
                else if (playbackState == Player.STATE_READY) {
                    // The cover stays visible while ready; onIsPlayingChanged hides it once
                    // playback actually starts.
                    ivFirstFrame.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // While paused the seek bar is invisible rather than gone, so it keeps its space
                // in the layout.
                seekBar.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
                ivVolume.setVisibility(isPlaying ? View.VISIBLE : View.GONE);

                updatePlayerView();
                if (isPlaying) {
                    if (playerView.getVisibility() == GONE) {
                        playerView.setVisibility(VISIBLE);
                    }
                    ivFirstFrame.setVisibility(GONE);
                    progressLoading.setVisibility(GONE);
                    // The seek bar's duration is refreshed each time playback starts.
                    seekBar.setDuration(player.getDuration());
                }
                // The listener hears every change, after the overlays have been updated.
                if (onPlayingChangedListener != null) {
                    onPlayingChangedListener.onPlayingChanged(isPlaying);
                }
            }
        });
    }

    private void updatePlayerView() {
        // The total-time block shows only in normal mode, while paused, and when its text is
        // non-empty.
        lytVideoPlayer.setVisibility(!isEnlargeMode && !isPlaying() && !TextUtils.isEmpty(tvTotalTime.getText()) ? View.VISIBLE : View.GONE);
        // In enlarge mode, a selected seek bar hides the play icon. onStopTrackingTouch selects
        // the bar just before seeking, and the next line clears it again, so the icon is held back
        // for this one refresh only.
        ivVideoPlayer.setVisibility(isEnlargeMode && !seekBar.isSelected() ? View.VISIBLE : View.GONE);
        seekBar.setSelected(false);
        ivVideoPlayer.setImageResource(isPlaying() ? R.mipmap.glz_icon_video_pause_white : R.mipmap.glz_icon_video_play_white);
    }

    public void setResizeMode(int resizeExactly) {
        playerView.setResizeMode(resizeExactly);
    }

    private void initIvPlayer() {
        // This runs after setView inside updateView, so its rule replaces the one updatePlayerView
        // just applied: the icon shows when enlarged and either paused or with an activated seek
        // bar.
        ivVideoPlayer.setVisibility(isEnlargeMode && (!isPlaying() || seekBar.isActivated()) ? VISIBLE : GONE);
        ivVideoPlayer.setEnabled(isEnlargeMode);
        if (!isEnlargeMode) {
            // In normal mode the icon is disabled and no new listener is attached.
            return;
        }
        // Toggles playback; starting it also shows the seek bar and slides it to y 0.
        ivVideoPlayer.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                play();
                seekBar.setVisibility(View.VISIBLE);
                seekBar.animateToY(Utils.getDimen(R.dimen.dp_0));
            }
        });
    }

    private void initSeekBar() {
        seekBar.setOnActiveChangeListener(isActive -> {
            // While playing enlarged, an active seek bar shows the pause icon and hides the volume
            // icon, and an inactive one does the reverse.
            if (isPlaying() && isEnlargeMode) {
                ivVideoPlayer.setVisibility(isActive ? VISIBLE : GONE);
                ivVolume.setVisibility(isActive ? View.GONE : View.VISIBLE);
                ivVideoPlayer.setImageResource(R.mipmap.glz_icon_video_pause_white);
            }
        });
        seekBar.setOnSeekBarChangeListener(new MediaSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaVideoView.this.seekBar.setSelected(true);
                // Progress is a percentage of the duration, so progress 25 on a 120 000 ms video
                // seeks to 30 000 ms. Selecting the bar first keeps the play icon hidden at the
                // next refresh.
                seekTo((long) ((seekBar.getProgress() / 100f) * getDuration()));
            }

            @Override
            public void onVolumeClick(MediaSeekBar seekBar) {
                // The seek bar's own volume control toggles sound the same way as the volume icon
                // does.
                volumeOperate();
            }
        });
    }

    @OnClick(R2.id.iv_volume)
    void onVolumeClick() {
        volumeOperate();
    }

    public void setVolumeEnable(boolean enable) {
        // With no player, neither the volume nor the icon changes.
        if (player == null) {
            return;
        }
        player.setVolume(enable ? 1f : 0f);
        ivVolume.setImageResource(enable ? R.mipmap.glz_icon_voice_open : R.mipmap.glz_icon_voice_close);
        seekBar.hasVolume(enable);
    }

    public void setVideoPath(String videoPath) {
        this.mPath = videoPath;
        load();
    }

    public void play() {
        // Does nothing until setVideoPath has created a player.
        if (player == null) {
            return;
        }
        // The network warning is shown before playback starts.
        checkNetType();
        player.play();
        hasPlayed = true;
        // Runs the progress refresher now, and it then repeats itself every second.
        handler.post(runnable);
    }

    private void checkNetType() {
        NetType netType = NetworkUtils.getNetType(getContext());
        // Warns only for a connection that is neither NONE nor Wi-Fi, such as mobile data. It
        // warns only once per instance, because isFirstMobilePlay stays true afterwards.
        if (!NetType.NONE.equals(netType) && !NetType.WIFI.equals(netType) && !isFirstMobilePlay) {
            CommonToast.showGeneral(Utils.getString(R.string.glz_video_play_no_wifi_tip));
            isFirstMobilePlay = true;
        }
    }

    @Network(netType = NetType.AUTO)
    public void onNetTypeChange(NetType netType) {
        // Network changes matter only after playback has started and before it ends.
        if (hasPlayed) {
            checkNetType();
        }
    }

    public boolean hasPlayed() {
        return hasPlayed;
    }

    public void release() {
        if (player != null) {
            // Nulling the player makes every later call a no-op until setVideoPath runs again.
            player.release();
            player = null;
        }
        handler.removeCallbacks(runnable);
        NetworkManager.getInstance().unRegisterObserver(this);
    }

    public void pause() {
        if (player != null) {
            // Unlike stop, this leaves the progress refresher posted, so it keeps reading the
            // paused position.
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        handler.removeCallbacks(runnable);
    }

    public void reset() {
        if (player != null) {
            // Only rewinds; whether the player is playing stays unchanged.
            player.seekTo(0);
        }
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(long msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    public void volumeOperate() {
        if (player == null) {
            return;
        }
        // Toggles the volume: 0 becomes 1 and any other value becomes 0, so a volume of 0.5 is
        // muted. The icon and the seek bar then follow the value read back from the player.
        player.setVolume(player.getVolume() == 0 ? 1f : 0f);
        boolean isOn = player.getVolume() > 0;
        ivVolume.setImageResource(isOn ? R.mipmap.glz_icon_voice_open : R.mipmap.glz_icon_voice_close);
        seekBar.hasVolume(isOn);
    }

    public void setOnViewClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnPlayingChangedListener(OnPlayingChangedListener listener) {
        this.onPlayingChangedListener = listener;
    }

    public interface OnPlayingChangedListener {
        void onPlayingChanged(boolean isPlaying);
    }

    public void setFirstFrameImage(String firstFrameImageUrl) {
        this.firstFrameImageUrl = firstFrameImageUrl;
    }

}
