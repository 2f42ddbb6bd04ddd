/*
 * Generated ButterKnife binding for OrderDetailGoodsViewHolder. The constructor looks up six
 * required views by id and assigns them to the holder, and unbind clears them, which it can do
 * only once.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class OrderDetailGoodsViewHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsViewHolder target;

  /**
   * Each lookup throws when its id is absent or the view has another type, so the layout must
   * contain all six views.
   */
  public OrderDetailGoodsViewHolder_ViewBinding(OrderDetailGoodsViewHolder target, View source) {
    this.target = target;

    target.lytStore = Utils.findRequiredViewAsType(source, R.id.lyt_store, "field 'lytStore'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.lytGoodsView = Utils.findRequiredViewAsType(source, R.id.lyt_goods_view, "field 'lytGoodsView'", LinearLayout.class);
    target.lytCustomerService = Utils.findRequiredViewAsType(source, R.id.lyt_customer_service, "field 'lytCustomerService'", LinearLayout.class);
    target.lytRemark = Utils.findRequiredViewAsType(source, R.id.lyt_remark, "field 'lytRemark'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call throws at the check below, because target has already been set to null.
    OrderDetailGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind stops at the check above.
    this.target = null;

    target.lytStore = null;
    target.tvStoreName = null;
    target.lytGoodsView = null;
    target.lytCustomerService = null;
    target.lytRemark = null;
    target.tvRemark = null;
  }
}
