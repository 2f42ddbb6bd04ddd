/*
 * Binds SeckillDetailFragment's single RecyclerView field to rv_seckill, and unbind clears it. A
 * second unbind throws.
 */
package com.zennomex.glzhome.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzhome.R;

public class SeckillDetailFragment_ViewBinding implements Unbinder {
  private SeckillDetailFragment target;

  @UiThread
  public SeckillDetailFragment_ViewBinding(SeckillDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_seckill or that view is not a RecyclerView.
    target.rvSeckill = Utils.findRequiredViewAsType(source, R.id.rv_seckill, "field 'rvSeckill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeckill = null;
  }
}
