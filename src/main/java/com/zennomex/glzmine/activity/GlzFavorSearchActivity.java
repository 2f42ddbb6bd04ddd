/*
 * Hosts the favorite-search screen. startActivity passes a page type as the "favorPageType" extra.
 * onBindView reads it back and mounts a GlzFavorSearchHistoryFragment built from that type into
 * flt_container.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.fragment.GlzFavorSearchHistoryFragment;

/**
 * describe:收藏搜索界面
 */
@Route(path = "/glzFavorSearch/GlzFavorSearchActivity")
public class GlzFavorSearchActivity extends BaseActivity {


    private int pageType;

    public static void startActivity(Context mContext, int pageType) {
        Intent intent = new Intent(mContext, GlzFavorSearchActivity.class);
        intent.putExtra("favorPageType", pageType);
        mContext.startActivity(intent);
    }


    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_favor_search;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        // The fragment is loaded only on a fresh start. After recreation the fragment framework
        // restores the earlier fragment, so loading again would stack a second one.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, GlzFavorSearchHistoryFragment.newInstance(pageType));
        }
    }

    /**
     * 读取传入的intent数据
     */
    private void readIntent(Intent intent) {
        // Falls back to TYPE_PRODUCT when the extra is absent, such as when the screen is opened
        // without it.
        pageType = intent.getIntExtra("favorPageType", GlzConstants.FavorType.TYPE_PRODUCT);
    }
}
