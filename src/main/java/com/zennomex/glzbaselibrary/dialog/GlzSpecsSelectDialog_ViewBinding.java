/*
 * Connects the fields and handlers of GlzSpecsSelectDialog to the views under a given root, and
 * detaches them again in unbind. Most ids become typed fields through findRequiredViewAsType; four
 * views also receive listeners, which are kept in fields so unbind can remove them. Unlike the
 * share dialog's binding, there is only a constructor taking an explicit root view, so the caller
 * decides where ids are searched. Every id is required, so a layout lacking any of them fails
 * while this constructor runs.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.GoodsDetailBottomNavButton;

public class GlzSpecsSelectDialog_ViewBinding implements Unbinder {
  private GlzSpecsSelectDialog target;

  private View rcvSpecsTouchView;
  private View ivSpecsIconClickView;
  private View lytContainerClickView;
  private View ivCloseClickView;

  @UiThread
  public GlzSpecsSelectDialog_ViewBinding(final GlzSpecsSelectDialog target, View source) {
    this.target = target;

    View view;
    // The custom bottom button is bound by type only and gets no listener here.
    target.bottomNavButton = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn, "field 'bottomNavButton'", GoodsDetailBottomNavButton.class);
    view = Utils.findRequiredView(source, R.id.rcv_specs, "field 'rcvSpecs' and method 'onRcvTouch'");
    target.rcvSpecs = Utils.castView(view, R.id.rcv_specs, "field 'rcvSpecs'", RecyclerView.class);
    rcvSpecsTouchView = view;
    // The touch listener is not debounced, so every motion event reaches onRcvTouch, and its
    // return value decides whether the list's own touch handling still runs: returning true
    // consumes the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRcvTouch(p0, p1);
      }
    });
    target.tvSelectedSpecs = Utils.findRequiredViewAsType(source, R.id.tv_selected_specs, "field 'tvSelectedSpecs'", TextView.class);
    target.tvSelectedPrice = Utils.findRequiredViewAsType(source, R.id.tv_specs_price, "field 'tvSelectedPrice'", TextView.class);
    // The second price label must be a FontTextView, while the first only needs to be a TextView.
    target.tvSelectedPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_specs_price2, "field 'tvSelectedPrice2'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_specs_icon, "field 'ivSpecsIcon' and method 'onSpecsIconClick'");
    target.ivSpecsIcon = Utils.castView(view, R.id.iv_specs_icon, "field 'ivSpecsIcon'", ImageView.class);
    ivSpecsIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecsIconClick();
      }
    });
    // The divider is kept as a plain View, so no type check is made.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rltTitle = Utils.findRequiredViewAsType(source, R.id.rlt_title, "field 'rltTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lyt_container, "field 'lytContainer' and method 'onContainerClick'");
    target.lytContainer = Utils.castView(view, R.id.lyt_container, "field 'lytContainer'", LinearLayout.class);
    lytContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick();
      }
    });
    target.rlEstimate = Utils.findRequiredViewAsType(source, R.id.rl_estimate, "field 'rlEstimate'", RelativeLayout.class);
    target.tv_estimate_price = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tv_estimate_price'", FontTextView.class);
    // The close icon only gets a handler, with no field in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzSpecsSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Eleven fields are cleared here and four listeners below, matching exactly what the
    // constructor set.
    target.bottomNavButton = null;
    target.rcvSpecs = null;
    target.tvSelectedSpecs = null;
    target.tvSelectedPrice = null;
    target.tvSelectedPrice2 = null;
    target.ivSpecsIcon = null;
    target.vDivider = null;
    target.rltTitle = null;
    target.lytContainer = null;
    target.rlEstimate = null;
    target.tv_estimate_price = null;

    rcvSpecsTouchView.setOnTouchListener(null);
    rcvSpecsTouchView = null;
    ivSpecsIconClickView.setOnClickListener(null);
    ivSpecsIconClickView = null;
    lytContainerClickView.setOnClickListener(null);
    lytContainerClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
