/*
 * Connects PosterShareActivity's layout to its fields and click handlers. It looks up each
 * required view by id, assigns rlContent and ivPosterImg on the activity, and attaches debouncing
 * click listeners that call onContentClick, onShareWechat, onShareWechatZone, onSave and
 * onShareCancel. The views carrying listeners are kept so that unbind can detach them; unbind may
 * run only once, clearing the target and every kept reference.
 */
package com.zennomex.glzbaselibrary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class PosterShareActivity_ViewBinding implements Unbinder {
  private PosterShareActivity target;

  /**
   * Only views with click listeners are stored; iv_poster_img has none, so it has no field here.
   */
  private View rlContentView;

  private View llWechatView;

  private View llWechatZoneView;

  private View llSaveView;

  private View tvCancelView;

  public PosterShareActivity_ViewBinding(PosterShareActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PosterShareActivity_ViewBinding(final PosterShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onContentClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    target.ivPosterImg = Utils.findRequiredViewAsType(source, R.id.iv_poster_img, "field 'ivPosterImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onShareWechat'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_zone, "method 'onShareWechatZone'");
    llWechatZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechatZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onSave'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onShareCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareCancel();
      }
    });
  }

  @Override
  public void unbind() {
    PosterShareActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivPosterImg = null;

    // Clearing the listeners removes the anonymous classes' references to the activity.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llWechatZoneView.setOnClickListener(null);
    llWechatZoneView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
