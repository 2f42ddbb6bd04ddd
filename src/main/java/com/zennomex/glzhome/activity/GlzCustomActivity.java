/*
 * Opens as the routed custom screen and hands its whole body to a root fragment built from intent
 * extras.
 */
package com.zennomex.glzhome.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.glzbaselibrary.activity.BaseRootActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = RouteKeys.GLZ_ROUTE_CUSTOM)
public class GlzCustomActivity extends BaseRootActivity {

    @Override
    protected ISupportFragment getRootFragment() {

        // Any of the five extras absent from the intent is passed as null.
        return GlzCustomFragment.newInstance(getIntent().getStringExtra("content"), getIntent().getStringExtra("pageTitle"),getIntent().getStringExtra("EmployeePurchase"), getIntent().getStringExtra("pageCode"),getIntent().getStringExtra("h5code"));
    }
}
