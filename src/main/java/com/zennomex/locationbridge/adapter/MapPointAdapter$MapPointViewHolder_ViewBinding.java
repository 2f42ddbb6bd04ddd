/*
 * Finds the point row's address text, location text and marker icon in the row view and stores
 * them on the view holder; unbind clears them again. Each lookup throws an exception naming the
 * field if its id is missing from the row layout. Unbind may be called only once.
 */
package com.zennomex.locationbridge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.locationbridge.R;

public class MapPointAdapter$MapPointViewHolder_ViewBinding implements Unbinder {
  private MapPointAdapter.MapPointViewHolder target;

  @UiThread
  public MapPointAdapter$MapPointViewHolder_ViewBinding(MapPointAdapter.MapPointViewHolder target,
      View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPointAdapter.MapPointViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call throws.
    this.target = null;

    target.tvAddress = null;
    target.tvLocation = null;
    target.ivLocation = null;
  }
}
