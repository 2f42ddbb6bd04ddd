/*
 * Binds the fragment's six view fields to views looked up by id in the given source view, and
 * clears them again on unbind. The constructor fails through ButterKnife if a required view is
 * missing or has the wrong type. After one unbind, another call throws IllegalStateException.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzPageGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private GlzPageGoodsListFragment target;

  @UiThread
  public GlzPageGoodsListFragment_ViewBinding(GlzPageGoodsListFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error thrown when the view is missing or has the wrong
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcvGoodsList'", RecyclerView.class);
    target.rltEmptyView = Utils.findRequiredViewAsType(source, R.id.rlt_empty_view, "field 'rltEmptyView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.ivPreviewBg = Utils.findRequiredViewAsType(source, R.id.iv_preview_bg, "field 'ivPreviewBg'", ImageView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzPageGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind hits the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcvGoodsList = null;
    target.rltEmptyView = null;
    target.emptyView = null;
    target.ivPreviewBg = null;
    target.evNet = null;
  }
}
