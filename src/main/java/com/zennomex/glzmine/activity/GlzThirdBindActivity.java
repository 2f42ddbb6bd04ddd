/*
 * Activity that returns null for its layout, presenter and view callback, and does nothing when
 * binding views.
 */
package com.zennomex.glzmine.activity;

import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;

public class GlzThirdBindActivity extends BaseActivity {
    @Override
    protected Object setLayout() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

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
