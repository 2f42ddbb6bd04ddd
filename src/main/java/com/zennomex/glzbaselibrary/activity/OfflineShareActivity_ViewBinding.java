/*
 * Connects OfflineShareActivity to its layout. It looks up each required view under the given
 * root, assigns the two view fields and attaches click listeners that call the four click
 * handlers. It keeps references to the clicked views so unbind can remove their listeners and
 * clear every reference. Unbind can run once: it sets the target to null, and a second call
 * throws.
 */
package com.zennomex.glzbaselibrary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class OfflineShareActivity_ViewBinding implements Unbinder {
  private OfflineShareActivity target;

  @UiThread
  public OfflineShareActivity_ViewBinding(OfflineShareActivity target) {
    // This form binds against the window's decor view, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineShareActivity_ViewBinding(final OfflineShareActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup reports in its error when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onContentClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    // The poster image has no click handler, so only the field is assigned and no view reference
    // is kept for unbind.
    target.ivPosterImg = Utils.findRequiredViewAsType(source, R.id.iv_poster_img, "field 'ivPosterImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onShareWechat'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechat();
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
  @CallSuper
  public void unbind() {
    OfflineShareActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivPosterImg = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // activity after unbinding.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }

  private View rlContentView;
  private View llWechatView;
  private View llSaveView;
  private View tvCancelView;
}
