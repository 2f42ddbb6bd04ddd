package com.zennomex.glzbaselibrary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

/**
 * Binds the DetailMorePopupView fields and clicks. vLayer and ivMoreClose both call onMoreClose.
 * The four item views call onItemClick with the clicked view, so it can switch on the id.
 */
public class DetailMorePopupView_ViewBinding implements Unbinder {
  private DetailMorePopupView target;

  private View vLayerView;

  private View ivMoreCloseView;

  private View rltMoreMessageView;

  private View lytMoreHomeView;

  private View lytMoreCartView;

  private View lytMoreFootprintView;

  public DetailMorePopupView_ViewBinding(DetailMorePopupView target) {
    this(target, target);
  }

  public DetailMorePopupView_ViewBinding(final DetailMorePopupView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_layer, "field 'vLayer' and method 'onMoreClose'");
    target.vLayer = view;
    vLayerView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreClose();
      }
    });
    target.rltMoreContainer = Utils.findRequiredViewAsType(source, R.id.rlt_more_container, "field 'rltMoreContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more_close, "field 'ivMoreClose' and method 'onMoreClose'");
    target.ivMoreClose = Utils.castView(view, R.id.iv_more_close, "field 'ivMoreClose'", ImageView.class);
    ivMoreCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreClose();
      }
    });
    target.ivMessageCount = Utils.findRequiredViewAsType(source, R.id.iv_message_count, "field 'ivMessageCount'", ImageView.class);
    // Views that have no field are kept here only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.rlt_more_message, "method 'onItemClick'");
    rltMoreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so onItemClick can tell the items apart by id.
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_more_home, "method 'onItemClick'");
    lytMoreHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_more_cart, "method 'onItemClick'");
    lytMoreCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_more_footprint, "method 'onItemClick'");
    lytMoreFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DetailMorePopupView target = this.target;
    // A second unbind throws. target is cleared first, so the fields are released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLayer = null;
    target.rltMoreContainer = null;
    target.ivMoreClose = null;
    target.ivMessageCount = null;

    // Clearing the listeners drops their references to the popup; each view reference is then
    // released.
    vLayerView.setOnClickListener(null);
    vLayerView = null;
    ivMoreCloseView.setOnClickListener(null);
    ivMoreCloseView = null;
    rltMoreMessageView.setOnClickListener(null);
    rltMoreMessageView = null;
    lytMoreHomeView.setOnClickListener(null);
    lytMoreHomeView = null;
    lytMoreCartView.setOnClickListener(null);
    lytMoreCartView = null;
    lytMoreFootprintView.setOnClickListener(null);
    lytMoreFootprintView = null;
  }
}
