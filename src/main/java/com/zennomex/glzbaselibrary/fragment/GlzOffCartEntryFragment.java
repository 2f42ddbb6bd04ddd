/*
 * Simple screen built from glz_fragment_off_carts whose empty-view button restarts the home
 * activity under the "glzHome" key. It has no presenter or view contract, so both factory methods
 * return null. The static startActivity helper launches GlzOffCartEntryActivity.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.activity.GlzOffCartEntryActivity;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;

public class GlzOffCartEntryFragment extends BaseFragment {

    @BindView(R2.id.empty_view)
    CommonEmptyView commonEmptyView;

    /**
     * The arguments bundle is empty but set anyway, so getArguments() is non-null for this
     * fragment.
     */
    public static GlzOffCartEntryFragment newInstance() {
        Bundle args = new Bundle();
        GlzOffCartEntryFragment fragment = new GlzOffCartEntryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_off_carts;
    }

    /**
     * Needs only a Context; it launches GlzOffCartEntryActivity rather than pushing this fragment
     * onto a stack.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GlzOffCartEntryActivity.class));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The click listener is replaced on each onBindView, so repeated binding leaves a single
        // listener.
        commonEmptyView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重启首页
                Utils.restartHomeActivity("glzHome");
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null here and in createView leaves the base fragment with no presenter and no
        // view contract.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
