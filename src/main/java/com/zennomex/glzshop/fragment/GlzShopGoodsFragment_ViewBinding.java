/*
 * Fills the fragment's seven bound view fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each view by id in the source view and requires it to exist
 * with the expected type. unbind sets every field to null and may run only once.
 */
package com.zennomex.glzshop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.widget.GlzRefreshFooter;
import com.zennomex.glzshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzShopGoodsFragment_ViewBinding implements Unbinder {
  private GlzShopGoodsFragment target;

  public GlzShopGoodsFragment_ViewBinding(GlzShopGoodsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.miSort = Utils.findRequiredViewAsType(source, R.id.mi_sort, "field 'miSort'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rvGoods'", RecyclerView.class);
    target.glzRefreshFooter = Utils.findRequiredViewAsType(source, R.id.glzRefreshFooter, "field 'glzRefreshFooter'", GlzRefreshFooter.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    target.fbReturnTop = Utils.findRequiredViewAsType(source, R.id.fb_return_top, "field 'fbReturnTop'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    GlzShopGoodsFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miSort = null;
    target.refreshLayout = null;
    target.rvGoods = null;
    target.glzRefreshFooter = null;
    target.emptyView = null;
    target.evNet = null;
    target.fbReturnTop = null;
  }
}
