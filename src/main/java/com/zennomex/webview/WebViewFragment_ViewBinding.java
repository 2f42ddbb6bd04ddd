/*
 * Binds WebViewFragment's view fields to views looked up in its layout, and wires a debounced
 * click on the drag view to onAdsDetail. The constructor assigns every field, and unbind nulls the
 * same fields and detaches the listener. Create one binding per inflated layout and call unbind
 * once, because a second call throws IllegalStateException.
 */
package com.zennomex.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.AdsDragView;
import com.zennomex.baselibrary.widget.DarkLayer;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.MyProgressBar;
import com.zennomex.baselibrary.widget.PreLoadView;
import com.zennomex.baselibrary.widget.SkeletonView;
import com.zennomex.baselibrary.widget.WarnView;

public class WebViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null marks the bindings as cleared.
   */
  private WebViewFragment target;

  /**
   * Keeps the drag view so that unbind can remove its click listener.
   */
  private View view7f0b0045;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_webView, "field 'mProgressBar'", MyProgressBar.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    // Bound as a plain View, with no type cast.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBar'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.card_loading, "field 'loadingView'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivImage'", ImageView.class);
    target.darkLayer = Utils.findRequiredViewAsType(source, R.id.dark_layer, "field 'darkLayer'", DarkLayer.class);
    target.vPreLoad = Utils.findRequiredViewAsType(source, R.id.v_pre_load, "field 'vPreLoad'", PreLoadView.class);
    target.ivSkeleton = Utils.findRequiredViewAsType(source, R.id.iv_skeleton, "field 'ivSkeleton'", SkeletonView.class);
    target.emptyHttpError = Utils.findRequiredViewAsType(source, R.id.empty_view_http_error, "field 'emptyHttpError'", EmptyView.class);
    // One lookup serves both the field and the listener, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.app_drag_view, "field 'adsDragView' and method 'onAdsDetail'");
    target.adsDragView = Utils.castView(view, R.id.app_drag_view, "field 'adsDragView'", AdsDragView.class);
    view7f0b0045 = view;
    // Rapid repeat taps are collapsed before reaching onAdsDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdsDetail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the guard above.
    this.target = null;

    target.llBase = null;
    target.llContainer = null;
    target.mProgressBar = null;
    target.headerBar = null;
    target.warnView = null;
    target.statusBar = null;
    target.loadingView = null;
    target.ivImage = null;
    target.darkLayer = null;
    target.vPreLoad = null;
    target.ivSkeleton = null;
    target.emptyHttpError = null;
    target.adsDragView = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    view7f0b0045.setOnClickListener(null);
    view7f0b0045 = null;
  }
}
