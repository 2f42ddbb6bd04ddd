/*
 * Connects a MediaSeekBar to the views of its layout. The constructor finds the seek bar, the two
 * time labels and the volume icon by id inside the source view and stores them in the target's
 * fields. The volume icon gets a debounced click listener that calls the target's onVolumeClick.
 * unbind reverses this by clearing those fields and the listener, and it can succeed only once per
 * binding.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class MediaSeekBar_ViewBinding implements Unbinder {
  private MediaSeekBar target;

  /**
   * Kept only so unbind can detach the click listener from the volume icon.
   */
  private View view8e9;

  @UiThread
  public MediaSeekBar_ViewBinding(MediaSeekBar target) {
    // The target serves as its own source, so the ids are looked up among the seek bar's own
    // children.
    this(target, target);
  }

  @UiThread
  public MediaSeekBar_ViewBinding(final MediaSeekBar target, View source) {
    this.target = target;

    View view;
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_volume, "field 'ivVolume' and method 'onVolumeClick'");
    target.ivVolume = Utils.castView(view, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    view8e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSeekBar target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tvCurrentPosition = null;
    target.tvDuration = null;
    target.ivVolume = null;

    view8e9.setOnClickListener(null);
    view8e9 = null;
  }
}
