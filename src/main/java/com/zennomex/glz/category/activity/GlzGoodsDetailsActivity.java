/*
 * Hosts the product detail page. It is opened with a product code and a unit-price SKU code, and
 * optionally an employee price and employee SKU code. initView picks one of two
 * GlzGoodsDetailFragment variants depending on whether an employee price is present. When the
 * system recreates the activity with saved state, onCreate relaunches the same Intent and finishes
 * this instance. The codes are also written to and read back from a PersistableBundle, with
 * initView running again after a restore. Back presses first leave a full-screen media banner
 * before closing the page.
 */
package com.zennomex.glz.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.fragment.GlzGoodsDetailFragment;
import com.zennomex.glzbaselibrary.view.media_banner.MediaManager;
import com.zennomex.glzbaselibrary.view.media_banner.MultiMediaBanner;

@Route(path = "/glzdetail/GoodsDetailActivity")
public class GlzGoodsDetailsActivity extends BaseActivity {

    private String platformProductCode;
    private String unitPricePlatformSkuCode;
    private String employeePrice;
    private String employeeSkuCode;

    /**
     * Leaves both employee extras out, so readIntent keeps them null and initView takes the
     * two-argument fragment variant.
     */
    public static void startActivity(Context context, String platformProductCode, String unitPricePlatformSkuCode) {
        Intent intent = new Intent(context, GlzGoodsDetailsActivity.class);
        intent.putExtra("platformProductCode", platformProductCode);
        intent.putExtra("unitPricePlatformSkuCode", unitPricePlatformSkuCode);
        context.startActivity(intent);
    }
    /**
     * An empty employeePrice is treated the same as no employee price in initView.
     */
    public static void startActivity(Context context, String platformProductCode, String unitPricePlatformSkuCode,String employeePrice,String employeeSkuCode) {
        Intent intent = new Intent(context, GlzGoodsDetailsActivity.class);
        intent.putExtra("platformProductCode", platformProductCode);
        intent.putExtra("unitPricePlatformSkuCode", unitPricePlatformSkuCode);
        intent.putExtra("employeePrice",employeePrice);
        intent.putExtra("employeeSkuCode",employeeSkuCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Relaunch from the original intent instead of restoring the old instance
            startActivity(getIntent());
            finish();
        }
        // super.onCreate still runs after finish() is requested, because Android requires every
        // onCreate override to call through to it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (outPersistentState != null) {
            outPersistentState.putString("platformProductCode", platformProductCode);
            outPersistentState.putString("unitPricePlatformSkuCode", unitPricePlatformSkuCode);
            // Employee values are written only when non-empty, so on restore a missing one comes
            // back as null and initView picks the plain variant.
            if(!TextUtils.isEmpty(employeePrice)){
                outPersistentState.putString("employeePrice",employeePrice);
            }
            if(!TextUtils.isEmpty(employeeSkuCode)){
                outPersistentState.putString("employeeSkuCode",employeeSkuCode);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if (persistentState != null) {
            // These values replace whatever readIntent loaded from the Intent, and initView then
            // loads a fragment from them.
            this.platformProductCode = persistentState.getString("platformProductCode");
            this.unitPricePlatformSkuCode = persistentState.getString("unitPricePlatformSkuCode");
            this.employeePrice = persistentState.getString("employeePrice");
            this.employeeSkuCode = persistentState.getString("employeeSkuCode");
            initView();
        }
    }

    @Override
    protected Object setLayout() {
        // Window features must be requested before content is added to the window; requesting them
        // afterwards raises an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.glz_activity_goods_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        initView();
    }

    private void initView() {
        // Opened through the five-argument launcher with a non-empty price, this takes the
        // four-argument fragment. Through the three-argument launcher, employeePrice stays null
        // and the else branch runs.
        if(!TextUtils.isEmpty(employeePrice)){
            loadRootFragment(R.id.flt_container, GlzGoodsDetailFragment.newInstance(platformProductCode, unitPricePlatformSkuCode,employeePrice,employeeSkuCode));
        }else
            loadRootFragment(R.id.flt_container, GlzGoodsDetailFragment.newInstance(platformProductCode, unitPricePlatformSkuCode));
    }

    private void readIntent(Intent intent) {
        // The hasExtra checks keep a field's current value when its key is absent, instead of
        // overwriting it with null.
        if (intent.hasExtra("platformProductCode")) {
            platformProductCode = intent.getStringExtra("platformProductCode");
        }
        if (intent.hasExtra("unitPricePlatformSkuCode")) {
            unitPricePlatformSkuCode = intent.getStringExtra("unitPricePlatformSkuCode");
        }
        if(intent.hasExtra("employeePrice")){
            employeePrice = intent.getStringExtra("employeePrice");
        }
        if(intent.hasExtra("employeeSkuCode")){
            employeeSkuCode = intent.getStringExtra("employeeSkuCode");
        }
    }

    @Override
    public void onBackPressedSupport() {
        // When a MultiMediaBanner is the current full-screen target, Back only leaves full screen;
        // otherwise the normal back handling closes the page.
        if (MediaManager.isFullScreen() && MediaManager.getTargetView() != null
                && MediaManager.getTargetView() instanceof MultiMediaBanner) {
            ((MultiMediaBanner) MediaManager.getTargetView()).exitFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    public String getPlatformProductCode() {
        return platformProductCode;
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
