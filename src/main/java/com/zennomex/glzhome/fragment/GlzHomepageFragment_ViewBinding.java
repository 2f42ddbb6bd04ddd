/*
 * Binds GlzHomepageFragment to its layout. The constructor fills eight view fields: a pager, logo,
 * tab layout, three tab labels, a count image and the message icon. It attaches a debounced
 * listener to the message icon that calls onMessageClick. unbind nulls the fields and then
 * detaches that listener. A second unbind throws.
 */
package com.zennomex.glzhome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.glzhome.R;

public class GlzHomepageFragment_ViewBinding implements Unbinder {
  private GlzHomepageFragment target;

  /**
   * Saved so the listener can be removed in unbind even after target.ivMessage is nulled.
   */
  private View ivMessageClickView;

  @UiThread
  public GlzHomepageFragment_ViewBinding(final GlzHomepageFragment target, View source) {
    this.target = target;

    View view;
    // The layout id vp_fragment is bound to a field named viewPager. The id and field names
    // differ, so the id comes from the layout and the name from the fragment.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", NoScrollViewPager.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'tabLayout'", DslTabLayout.class);
    target.tabLeftTv = Utils.findRequiredViewAsType(source, R.id.tab_left_tv, "field 'tabLeftTv'", TextView.class);
    target.tabRightTv = Utils.findRequiredViewAsType(source, R.id.tab_right_tv, "field 'tabRightTv'", TextView.class);
    target.tabEndTv = Utils.findRequiredViewAsType(source, R.id.tab_end_tv, "field 'tabEndTv'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", ImageView.class);
    // One lookup serves both the ivMessage field and the onMessageClick binding. If the view is
    // missing, both fail in this single error.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onMessageClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    // Repeated taps before the main thread re-enables clicks are ignored, so onMessageClick is not
    // called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzHomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivLogo = null;
    target.tabLayout = null;
    target.tabLeftTv = null;
    target.tabRightTv = null;
    target.tabEndTv = null;
    target.viewCount = null;
    target.ivMessage = null;

    // Runs after the fields are nulled and uses the saved reference, because target.ivMessage is
    // already null here.
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
  }
}
