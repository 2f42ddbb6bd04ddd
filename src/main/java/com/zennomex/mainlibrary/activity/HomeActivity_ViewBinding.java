/*
 * Sets five HomeActivity view fields from ids under a source view, which defaults to the window's
 * decor view. unbind nulls each field and the stored target, and calling unbind again throws
 * IllegalStateException.
 */
package com.zennomex.mainlibrary.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.mainlibrary.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // vp_fragment must be a NoScrollViewPager, or this typed lookup fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", NoScrollViewPager.class);
    target.tbNavigation = Utils.findRequiredViewAsType(source, R.id.tb_navigation, "field 'tbNavigation'", TabLayout.class);
    target.cardBg = Utils.findRequiredViewAsType(source, R.id.card_tab_bg, "field 'cardBg'", CardView.class);
    target.fltContainer = Utils.findRequiredViewAsType(source, R.id.flt_container, "field 'fltContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the null check instead
    // of nulling the fields again.
    this.target = null;

    target.rlContent = null;
    target.viewPager = null;
    target.tbNavigation = null;
    target.cardBg = null;
    target.fltContainer = null;
  }
}
