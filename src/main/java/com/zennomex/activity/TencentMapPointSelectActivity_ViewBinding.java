package com.zennomex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.locationbridge.R;

/**
 * Holds views of a TencentMapPointSelectActivity until unbind() clears them; one instance binds one
 * target.
 */
public class TencentMapPointSelectActivity_ViewBinding implements Unbinder {
  private TencentMapPointSelectActivity target;

  private View viewCancel;
  private View viewReturnPoint;
  private View viewLocation;

  @UiThread
  public TencentMapPointSelectActivity_ViewBinding(TencentMapPointSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TencentMapPointSelectActivity_ViewBinding(final TencentMapPointSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rltSearchContainer = Utils.findRequiredViewAsType(source, R.id.rlt_search_container, "field 'rltSearchContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ftv_cancel, "field 'ftvCancel' and method 'onCancel'");
    target.ftvCancel = Utils.castView(view, R.id.ftv_cancel, "field 'ftvCancel'", FontTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.rltSearchListBg = Utils.findRequiredViewAsType(source, R.id.rlt_search_list_bg, "field 'rltSearchListBg'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.rcvPosition = Utils.findRequiredViewAsType(source, R.id.rcv_position, "field 'rcvPosition'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.srlPosition = Utils.findRequiredViewAsType(source, R.id.srl_position, "field 'srlPosition'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivReturnPoint, "field 'ivReturnPoint' and method 'onReturnPoint'");
    target.ivReturnPoint = Utils.castView(view, R.id.ivReturnPoint, "field 'ivReturnPoint'", ImageView.class);
    viewReturnPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPoint();
      }
    });
    target.rcvSearchList = Utils.findRequiredViewAsType(source, R.id.rcv_search_list, "field 'rcvSearchList'", RecyclerView.class);
    target.tvSearchListTip = Utils.findRequiredViewAsType(source, R.id.tvSearchListTip, "field 'tvSearchListTip'", TextView.class);
    target.rltEmpty = Utils.findRequiredViewAsType(source, R.id.rltEmpty, "field 'rltEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onLocation'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", FontTextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
    target.rltMap = Utils.findRequiredViewAsType(source, R.id.rltMap, "field 'rltMap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TencentMapPointSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltSearchContainer = null;
    target.ftvCancel = null;
    target.rltSearchListBg = null;
    target.mapView = null;
    target.rcvPosition = null;
    target.etSearch = null;
    target.srlPosition = null;
    target.ivReturnPoint = null;
    target.rcvSearchList = null;
    target.tvSearchListTip = null;
    target.rltEmpty = null;
    target.tvLocation = null;
    target.rltMap = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReturnPoint.setOnClickListener(null);
    viewReturnPoint = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
