/*
 * A confirmation screen with no presenter and no view callbacks. Tapping the "know" button runs
 * the same path as the back key. That path finishes the page and calls Utils.login with a bundle
 * whose loginFlag is 1.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzAlterDoneActivity extends BaseActivity {
    private static final String TAG = "GlzAlterDoneActivity";
    @BindView(R.id.header_bar)
    CommentHeaderBar headerBar;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GlzAlterDoneActivity.class));
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_alter_done;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * The page makes no requests, so no presenter is created.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_know)
    public void onKnowClick() {
        // Routing the tap through the back handler means both exits run the same login step.
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The login call receives loginFlag set to 1 in a new bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("loginFlag", 1);
        Utils.login(bundle);
        finish();
    }
}
