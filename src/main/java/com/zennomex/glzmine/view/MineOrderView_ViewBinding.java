/*
 * Fills the six annotated view fields of a MineOrderView by resource id when the binding is
 * constructed, and sets them to null on unbind. The one-argument constructor searches the target
 * view itself. Each lookup throws if its view is missing or has the wrong type, and the message
 * string names the field.
 */
package com.zennomex.glzmine.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.widget.loopviewpager.LoopViewPager2;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineOrderView_ViewBinding implements Unbinder {
  private MineOrderView target;

  public MineOrderView_ViewBinding(MineOrderView target) {
    this(target, target);
  }

  public MineOrderView_ViewBinding(MineOrderView target, View source) {
    this.target = target;

    target.lytOrderContainer = Utils.findRequiredViewAsType(source, R.id.lyt_order_container, "field 'lytOrderContainer'", LinearLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", LoopViewPager2.class);
    target.miOrder = Utils.findRequiredViewAsType(source, R.id.mi_order, "field 'miOrder'", MagicIndicator.class);
    target.lytOrderParcel = Utils.findRequiredViewAsType(source, R.id.lyt_order_parcel, "field 'lytOrderParcel'", LinearLayout.class);
    target.llAllOrder = Utils.findRequiredViewAsType(source, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
  }

  @Override
  public void unbind() {
    MineOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails the null check above and
    // throws.
    this.target = null;

    target.lytOrderContainer = null;
    target.vpOrder = null;
    target.miOrder = null;
    target.lytOrderParcel = null;
    target.llAllOrder = null;
    target.tvTitle = null;
  }
}
