package com.zennomex.baselibrary.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

/**
 * Binds mViewPager by id and clears it on unbind.
 */
public class BrowsePictureActivity_ViewBinding implements Unbinder {
  private BrowsePictureActivity target;

  public BrowsePictureActivity_ViewBinding(BrowsePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowsePictureActivity_ViewBinding(BrowsePictureActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrowsePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
