/*
 * Connects the three @BindView fields of GlzAfterSaleListActivity to their views and routes clicks
 * on the filter area to onFilterClick through a DebouncingOnClickListener. The one-argument
 * constructor searches the window's decor view. unbind nulls the fields, removes the listener and
 * works only once. It throws if bindings were already cleared.
 */
package com.zennomex.glzorder.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzorder.R;

public class GlzAfterSaleListActivity_ViewBinding implements Unbinder {
  private GlzAfterSaleListActivity target;

  private View view7f0b0376;

  @UiThread
  public GlzAfterSaleListActivity_ViewBinding(GlzAfterSaleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzAfterSaleListActivity_ViewBinding(final GlzAfterSaleListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout and casts the view to
    // the given class. Every field is therefore non-null after construction.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.vpAfterSales = Utils.findRequiredViewAsType(source, R.id.vp_after_sales, "field 'vpAfterSales'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DslTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rlt_filter, "method 'onFilterClick'");
    view7f0b0376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept as a local so the activity's fields can still be cleared after this.target is set to
    // null.
    GlzAfterSaleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.vpAfterSales = null;
    target.tabLayout = null;

    // Removes the listener so the anonymous class, which holds the activity, is no longer
    // referenced by the view.
    view7f0b0376.setOnClickListener(null);
    view7f0b0376 = null;
  }
}
