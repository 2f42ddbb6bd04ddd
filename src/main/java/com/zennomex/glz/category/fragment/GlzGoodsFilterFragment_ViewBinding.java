/*
 * Binds the filter fragment's views by looking each required view up in the source layout and
 * assigning it to the matching fragment field. The reset and confirm views get debounced click
 * listeners that call onResetClick and onConfirmClick. unbind clears the four fields and detaches
 * both listeners.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.AddressView;

public class GlzGoodsFilterFragment_ViewBinding implements Unbinder {
  private GlzGoodsFilterFragment target;

  /**
   * Views whose click listeners were set here, kept so unbind can detach them.
   */
  private View view2131428664;

  private View view2131428528;

  public GlzGoodsFilterFragment_ViewBinding(final GlzGoodsFilterFragment target, View source) {
    this.target = target;

    View view;
    target.rcvFilter = Utils.findRequiredViewAsType(source, R.id.rcv_filter, "field 'rcvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131428664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131428528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", AddressView.class);
  }

  @Override
  public void unbind() {
    GlzGoodsFilterFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFilter = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.addressView = null;

    view2131428664.setOnClickListener(null);
    view2131428664 = null;
    view2131428528.setOnClickListener(null);
    view2131428528 = null;
  }
}
