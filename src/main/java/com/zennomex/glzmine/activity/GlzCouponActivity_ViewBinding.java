/*
 * Binds GlzCouponActivity's header bar, indicator, tab layout and view pager: the constructor
 * looks up each view by resource id under a root view and stores it in the activity's matching
 * field, and unbind clears those fields again. A missing view or a view of the wrong type makes
 * the lookup fail with a message naming the field.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzCouponActivity_ViewBinding implements Unbinder {
  private GlzCouponActivity target;

  @UiThread
  public GlzCouponActivity_ViewBinding(GlzCouponActivity target) {
    // Using the window's decor view as the root lets the lookups search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzCouponActivity_ViewBinding(GlzCouponActivity target, View source) {
    this.target = target;

    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.miCoupon = Utils.findRequiredViewAsType(source, R.id.mi_coupon, "field 'miCoupon'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DslTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before anything else, so a second
    // unbind call finds null and throws.
    GlzCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.miCoupon = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
