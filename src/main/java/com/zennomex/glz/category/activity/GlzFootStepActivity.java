/*
 * Shell for the footstep screen, opened through startActivity or its ARouter path with no extras.
 * It places a new GlzFootstepFragment into flt_container on a first creation only. No presenter or
 * view interface is created, because both factory methods return null.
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
import com.zennomex.glz.category.fragment.GlzFootstepFragment;

@Route(path = "/glzFootstep/FootstepActivity")
public class GlzFootStepActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GlzFootStepActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_foot_step;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Skipped on recreation, because the previously added fragment is restored along with the
        // saved state.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initView() {
        loadRootFragment(R.id.flt_container, GlzFootstepFragment.newInstance());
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
