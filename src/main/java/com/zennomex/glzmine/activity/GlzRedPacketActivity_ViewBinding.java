/*
 * Connects GlzRedPacketActivity's annotated fields to views found under a root view and routes
 * taps on the instructions text to onShowDilaog; unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as that root, so it has to run after the activity's
 * content view is set.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzRedPacketActivity_ViewBinding implements Unbinder {
  private GlzRedPacketActivity target;

  /**
   * Kept so that unbind can remove the click listener from the instructions view.
   */
  private View view7f0b0810;

  @UiThread
  public GlzRedPacketActivity_ViewBinding(GlzRedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzRedPacketActivity_ViewBinding(final GlzRedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.tvTotalRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_total_red_packet, "field 'tvTotalRedPacket'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions' and method 'onShowDilaog'");
    target.tvInstructions = Utils.castView(view, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    view7f0b0810 = view;
    // Debouncing drops a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDilaog();
      }
    });
    target.miRedPacket = Utils.findRequiredViewAsType(source, R.id.mi_red_packet, "field 'miRedPacket'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DslTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzRedPacketActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.tvTotalRedPacket = null;
    target.tvInstructions = null;
    target.miRedPacket = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener drops the view's reference to the activity.
    view7f0b0810.setOnClickListener(null);
    view7f0b0810 = null;
  }
}
