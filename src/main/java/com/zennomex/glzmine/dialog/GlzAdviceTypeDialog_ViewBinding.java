/*
 * Connects GlzAdviceTypeDialog to its inflated layout. The constructor puts the required rcv_type
 * RecyclerView into the dialog's field and makes tv_cancel call onClose through a debouncing click
 * listener. unbind undoes both, clearing the field and the listener, and can run only once.
 */
package com.zennomex.glzmine.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzAdviceTypeDialog_ViewBinding implements Unbinder {
  private GlzAdviceTypeDialog target;

  private View view7f0b0751;

  public GlzAdviceTypeDialog_ViewBinding(final GlzAdviceTypeDialog target, View source) {
    this.target = target;

    View view;
    target.rcvType = Utils.findRequiredViewAsType(source, R.id.rcv_type, "field 'rcvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClose'");
    // Kept so unbind can detach the click listener.
    view7f0b0751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAdviceTypeDialog target = this.target;
    // Nulling target right after this check makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvType = null;

    view7f0b0751.setOnClickListener(null);
    view7f0b0751 = null;
  }
}
