/*
 * Connects a MediaVideoView to its inflated layout. Each overlay view is found by id in the
 * source, checked against the expected type and stored in the matching target field. The volume
 * icon also gets a debounced listener that calls onVolumeClick. unbind nulls all eight fields and
 * detaches that listener, and a second call throws IllegalStateException. ButterKnife.bind(this,
 * view) in MediaVideoView finds this class by its name.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zennomex.glzbaselibrary.R;

public class MediaVideoView_ViewBinding implements Unbinder {
  private MediaVideoView target;

  /**
   * Kept only so unbind can clear the volume icon's listener.
   */
  private View view730;

  @UiThread
  public MediaVideoView_ViewBinding(MediaVideoView target) {
    // The view itself serves as the source, so the ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public MediaVideoView_ViewBinding(final MediaVideoView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the layout and the fields must match.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", StyledPlayerView.class);
    target.ivVideoPlayer = Utils.findRequiredViewAsType(source, R.id.iv_video_player, "field 'ivVideoPlayer'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.media_seek_bar, "field 'seekBar'", MediaSeekBar.class);
    target.lytVideoPlayer = Utils.findRequiredViewAsType(source, R.id.lyt_video_player, "field 'lytVideoPlayer'", LinearLayout.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_volume, "field 'ivVolume' and method 'onVolumeClick'");
    target.ivVolume = Utils.castView(view, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    view730 = view;
    // The listener is debounced, so a second tap landing at once is ignored instead of toggling
    // the volume twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClick();
      }
    });
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
    target.ivFirstFrame = Utils.findRequiredViewAsType(source, R.id.iv_first_frame, "field 'ivFirstFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaVideoView target = this.target;
    // Once the target is cleared, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.ivVideoPlayer = null;
    target.seekBar = null;
    target.lytVideoPlayer = null;
    target.tvTotalTime = null;
    target.ivVolume = null;
    target.progressLoading = null;
    target.ivFirstFrame = null;

    view730.setOnClickListener(null);
    view730 = null;
  }
}
