/*
 * Butter Knife view binding for EmployeePurchaseGoodsFragment. The constructor looks up five
 * required views in the inflated layout and assigns them to the fragment's fields. unbind nulls
 * those same fields so the fragment no longer holds its views. Call the constructor once before
 * the fragment uses the fields, and call unbind only once.
 */
package com.zennomex.glzhome.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.view.customrecyclerview.ChildRecyclerView;

public class EmployeePurchaseGoodsFragment_ViewBinding implements Unbinder {
  private EmployeePurchaseGoodsFragment target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view is not of
   * the given class. The quoted text names the field in that error.
   */
  @UiThread
  public EmployeePurchaseGoodsFragment_ViewBinding(EmployeePurchaseGoodsFragment target,
      View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", ChildRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.rlNoMore = Utils.findRequiredViewAsType(source, R.id.rl_no_more, "field 'rlNoMore'", RelativeLayout.class);
    target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeePurchaseGoodsFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind fail fast here instead of
    // silently repeating work on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.emptyView = null;
    target.rlNoMore = null;
    target.loadMoreLoadingView = null;
    target.progressView = null;
  }
}
