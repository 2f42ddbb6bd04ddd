/*
 * Looks up GlzCollageActivity's header bar, MagicIndicator, DslTabLayout and ViewPager by id and
 * assigns them to its fields. It searches the given source view, or the window's decor view when
 * the one-argument constructor is used. A missing view or one of the wrong type makes the required
 * lookup throw. No listeners are attached here, so unbind only has to null the four fields.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzCollageActivity_ViewBinding implements Unbinder {
  private GlzCollageActivity target;

  public GlzCollageActivity_ViewBinding(GlzCollageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzCollageActivity_ViewBinding(GlzCollageActivity target, View source) {
    this.target = target;

    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    target.miCollage = Utils.findRequiredViewAsType(source, R.id.mi_collage, "field 'miCollage'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DslTabLayout.class);
    target.vpCollage = Utils.findRequiredViewAsType(source, R.id.vp_collage, "field 'vpCollage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GlzCollageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice; the
    // local copy is still used to null them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.miCollage = null;
    target.tabLayout = null;
    target.vpCollage = null;
  }
}
