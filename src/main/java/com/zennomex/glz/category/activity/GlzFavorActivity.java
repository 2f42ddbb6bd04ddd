/*
 * Hosts the favourites list. The page type passed to startActivity travels as the "favorPageType"
 * int extra and is read on every creation. On a first creation only, it is handed to a
 * GlzFavorFragment placed in flt_container. When the page is opened through its ARouter path
 * without that extra, the product favourites type is used.
 */
package com.zennomex.glz.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.fragment.GlzFavorFragment;
import com.zennomex.glzbaselibrary.config.GlzConstants;

@Route(path = "/glzFavor/GlzFavorActivity")
public class GlzFavorActivity extends BaseActivity {

    private int pageType;

    public static void startActivity(Context context, int pageType) {
        Intent intent = new Intent(context, GlzFavorActivity.class);
        intent.putExtra("favorPageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_favor;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        // On recreation the earlier fragment comes back with the saved state, so only a first
        // launch loads one.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void readIntent(Intent intent) {
        pageType = intent.getIntExtra("favorPageType", GlzConstants.FavorType.TYPE_PRODUCT);
    }


    private void initView() {
        loadRootFragment(R.id.flt_container, GlzFavorFragment.newInstance(pageType));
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
