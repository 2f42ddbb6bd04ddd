/*
 * Wires the map-point selection screen's views into the activity's fields and routes taps on the
 * return-point icon to the activity's onReturnPoint method. The constructor looks up each required
 * view under the source view and throws if any id is missing. It keeps the clickable view so
 * unbind can detach its listener later. Unbind may run only once, after construction, and clears
 * every field the constructor set.
 */
package com.zennomex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zennomex.locationbridge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MapPointSelectActivity_ViewBinding implements Unbinder {
  private MapPointSelectActivity target;

  private View view7f0b01d6;

  @UiThread
  public MapPointSelectActivity_ViewBinding(MapPointSelectActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPointSelectActivity_ViewBinding(final MapPointSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.rcvPosition = Utils.findRequiredViewAsType(source, R.id.rcv_position, "field 'rcvPosition'", RecyclerView.class);
    target.srlPosition = Utils.findRequiredViewAsType(source, R.id.srl_position, "field 'srlPosition'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return_point, "field 'ivReturnPoint' and method 'onReturnPoint'");
    target.ivReturnPoint = Utils.castView(view, R.id.iv_return_point, "field 'ivReturnPoint'", ImageView.class);
    // Kept so unbind can remove the click listener after the target fields are cleared.
    view7f0b01d6 = view;
    // DebouncingOnClickListener ignores clicks that arrive within a short window after an accepted
    // one, so rapid taps call onReturnPoint once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPoint();
      }
    });
    target.rltMap = Utils.findRequiredViewAsType(source, R.id.rlt_map, "field 'rltMap'", RelativeLayout.class);
    target.rltEmpty = Utils.findRequiredViewAsType(source, R.id.rlt_empty, "field 'rltEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPointSelectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call reaches the check above.
    this.target = null;

    target.mapView = null;
    target.rcvPosition = null;
    target.srlPosition = null;
    target.ivReturnPoint = null;
    target.rltMap = null;
    target.rltEmpty = null;

    view7f0b01d6.setOnClickListener(null);
    view7f0b01d6 = null;
  }
}
