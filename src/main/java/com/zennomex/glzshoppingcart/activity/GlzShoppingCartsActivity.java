/*
 * Hosts the shopping cart screen: an ARouter-routed activity whose layout provides a container for
 * a GlzShoppingcartFragment, which is created with this activity's name as its argument.
 */
package com.zennomex.glzshoppingcart.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.fragment.GlzShoppingcartFragment;

@Route(path = "/glzCarts/GlzShoppingCartsActivity")
public class GlzShoppingCartsActivity extends BaseActivity {

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_shopping_cart;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Load only on first creation, because after recreation the fragment manager restores the
        // fragment already added, and loading again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container,
                    GlzShoppingcartFragment.newInstance("GlzShoppingCartsActivity"));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
