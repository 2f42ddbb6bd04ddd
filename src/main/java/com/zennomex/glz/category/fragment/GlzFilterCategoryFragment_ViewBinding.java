/*
 * Connects GlzFilterCategoryFragment to its inflated layout. It looks up rcv_category into
 * rcvCategory and routes taps on tv_confirm to onConfirmClick through a debouncing listener.
 * unbind clears the field and detaches the listener, and it can run only once.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class GlzFilterCategoryFragment_ViewBinding implements Unbinder {

  private GlzFilterCategoryFragment target;

  private View tvConfirmView;

  public GlzFilterCategoryFragment_ViewBinding(GlzFilterCategoryFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, when the view is missing or
    // has another type.
    target.rcvCategory = Utils.findRequiredViewAsType(source, R.id.rcv_category, "field 'rcvCategory'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlzFilterCategoryFragment target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCategory = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
