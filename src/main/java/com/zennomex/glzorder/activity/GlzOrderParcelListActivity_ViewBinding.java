/*
 * Finds the rcv_parcel RecyclerView in GlzOrderParcelListActivity's view tree and stores it in
 * rcvParcel; unbind clears it once and throws IllegalStateException on a second call.
 */
package com.zennomex.glzorder.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzOrderParcelListActivity_ViewBinding implements Unbinder {
  private GlzOrderParcelListActivity target;

  public GlzOrderParcelListActivity_ViewBinding(GlzOrderParcelListActivity target) {
    // Uses the decor view, so the activity's layout must already be set or the required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public GlzOrderParcelListActivity_ViewBinding(GlzOrderParcelListActivity target, View source) {
    this.target = target;

    target.rcvParcel = Utils.findRequiredViewAsType(source, R.id.rcv_parcel, "field 'rcvParcel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GlzOrderParcelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvParcel = null;
  }
}
