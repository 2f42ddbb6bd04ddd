/*
 * Connects GlzPayDoneActivity's fields and click handlers to its layout and releases them again.
 * The constructor looks up chbar and tv_test_data by id and casts them, failing if a view is
 * absent. It then keeps the tv_check_order and tv_go_home views and gives each a debounced
 * listener that calls checkOrder or goHome. unbind undoes all of this and may run only once.
 */
package com.zennomex.glzorder.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzorder.R;

public class GlzPayDoneActivity_ViewBinding implements Unbinder {
  private GlzPayDoneActivity target;

  private View checkOrderView;

  private View goHomeView;

  public GlzPayDoneActivity_ViewBinding(GlzPayDoneActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GlzPayDoneActivity_ViewBinding(final GlzPayDoneActivity target, View source) {
    this.target = target;

    View view;
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.tv_test_data = Utils.findRequiredViewAsType(source, R.id.tv_test_data, "field 'tv_test_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_order, "method 'checkOrder'");
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'goHome'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind() {
    GlzPayDoneActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared before the fields so the
    // binding counts as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.tv_test_data = null;

    // Removing the listeners drops the views' references to the activity, so it can be collected
    // after unbinding.
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
