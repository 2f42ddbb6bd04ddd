/*
 * Connects the fragment's view fields to views in the inflated layout and releases them again. The
 * constructor looks up each of the five ids in source and casts the view to the field's type, and
 * unbind sets every field back to null. unbind clears the target reference, so a second call
 * throws.
 */
package com.zennomex.glzhome.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.view.customrecyclerview.ChildRecyclerView;

public class TabDetailFragment_ViewBinding implements Unbinder {
  private TabDetailFragment target;

  public TabDetailFragment_ViewBinding(TabDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has another type, and
    // names the field in its message.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", ChildRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.rlNoMore = Utils.findRequiredViewAsType(source, R.id.rl_no_more, "field 'rlNoMore'", RelativeLayout.class);
    target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
    TabDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.emptyView = null;
    target.rlNoMore = null;
    target.loadMoreLoadingView = null;
    target.progressView = null;
  }
}
