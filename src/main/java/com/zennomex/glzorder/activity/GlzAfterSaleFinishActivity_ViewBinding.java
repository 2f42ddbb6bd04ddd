/*
 * Wires the two buttons of GlzAfterSaleFinishActivity to their @OnClick handlers and later
 * detaches them. The one-argument constructor searches the activity window's decor view. Each
 * button is looked up as a required view, and its listener is a DebouncingOnClickListener that
 * calls the matching handler on the activity. unbind clears the target and both listeners, and it
 * may be called only once.
 */
package com.zennomex.glzorder.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzAfterSaleFinishActivity_ViewBinding implements Unbinder {
  private GlzAfterSaleFinishActivity target;

  private View view7f0b0544;

  private View view7f0b04ac;

  @UiThread
  public GlzAfterSaleFinishActivity_ViewBinding(GlzAfterSaleFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzAfterSaleFinishActivity_ViewBinding(final GlzAfterSaleFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_view_detail, "method 'onViewDetail'");
    view7f0b0544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onGoShopping'");
    view7f0b04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoShopping();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes, which hold the final target captured in
    // the constructor.
    view7f0b0544.setOnClickListener(null);
    view7f0b0544 = null;
    view7f0b04ac.setOnClickListener(null);
    view7f0b04ac = null;
  }
}
