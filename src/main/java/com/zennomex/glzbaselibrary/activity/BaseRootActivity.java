/*
 * Activity base with no presenter or view object. It inflates a single container layout and fills
 * it with the fragment a subclass returns from getRootFragment.
 */
package com.zennomex.glzbaselibrary.activity;

import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.R;

import me.yokeyword.fragmentation.ISupportFragment;

public abstract class BaseRootActivity extends BaseActivity{

    abstract protected ISupportFragment getRootFragment();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_base_root;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A saved state means the activity is being recreated and its fragments come back with it.
        // The root is therefore loaded only on a first start, so it is not added twice.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, getRootFragment());
        }
    }
}
