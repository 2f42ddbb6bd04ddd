/*
 * Looks up the ten views GlzOrderListActivity declares with @BindView, starting from a root view,
 * and assigns them to its fields. No listeners are attached here, so unbind only has to null
 * fields. A missing id or a view of the wrong class makes the lookup throw, with the field named
 * in the message. unbind may run once, after which the activity's view fields are null and must
 * not be used.
 */
package com.zennomex.glzorder.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzorder.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzOrderListActivity_ViewBinding implements Unbinder {
  private GlzOrderListActivity target;

  /**
   * Decor-view form: valid only after the content view is set, since the lookups walk the inflated
   * hierarchy.
   */
  public GlzOrderListActivity_ViewBinding(GlzOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzOrderListActivity_ViewBinding(GlzOrderListActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", HeaderSearchBar.class);
    target.miOrder = Utils.findRequiredViewAsType(source, R.id.mi_order, "field 'miOrder'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DslTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    // These six tab TextViews are the ones the activity recolours per page, so each id must exist
    // in the activity's layout.
    target.tabAll = Utils.findRequiredViewAsType(source, R.id.tab_all, "field 'tabAll'", TextView.class);
    target.tabWaitPay = Utils.findRequiredViewAsType(source, R.id.tab_wait_pay, "field 'tabWaitPay'", TextView.class);
    target.tabWaitDelivery = Utils.findRequiredViewAsType(source, R.id.tab_wait_delivery, "field 'tabWaitDelivery'", TextView.class);
    target.tabWaitReceive = Utils.findRequiredViewAsType(source, R.id.tab_wait_receive, "field 'tabWaitReceive'", TextView.class);
    target.tabCompleted = Utils.findRequiredViewAsType(source, R.id.tab_completed, "field 'tabCompleted'", TextView.class);
    target.tabWaitComment = Utils.findRequiredViewAsType(source, R.id.tab_wait_comment, "field 'tabWaitComment'", TextView.class);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag; nulling it before clearing fields makes a second unbind
    // throw instead of passing silently.
    GlzOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.miOrder = null;
    target.tabLayout = null;
    target.vpOrder = null;
    target.tabAll = null;
    target.tabWaitPay = null;
    target.tabWaitDelivery = null;
    target.tabWaitReceive = null;
    target.tabCompleted = null;
    target.tabWaitComment = null;
  }
}
