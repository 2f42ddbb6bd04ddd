/*
 * Registers a route whose root fragment is built from five intent extras named like the custom
 * page arguments; a missing extra arrives as null.
 */
package com.zennomex.glzhome.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.glzbaselibrary.activity.BaseRootActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = RouteKeys.GLZ_ROUTE_EMPLOYEE_PURCHASE)
public class GlzEmployeePurchaseActivity extends BaseRootActivity {
  @Override
  protected ISupportFragment getRootFragment() {
    return GlzEmployeePurchaseFragment.newInstance(getIntent().getStringExtra("content"), getIntent().getStringExtra("pageTitle"),getIntent().getStringExtra("EmployeePurchase"), getIntent().getStringExtra("pageCode"), getIntent().getStringExtra("h5code"));
  }
}
