/*
 * Final screen of account cancellation. Both the header back button and the system back action
 * finish the host activity. The submit view starts login with loginFlag set to 1 and then finishes
 * the activity.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzAccountCancelSuccessFragment extends BaseFragment{
    @BindView(R.id.chbar)
    CommentHeaderBar chbar;

    public static GlzAccountCancelSuccessFragment newInstance() {
        return new GlzAccountCancelSuccessFragment();
    }


    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_account_cancel_success;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // The header's back button goes through onBackPressedSupport, so it behaves the same as
        // the system back action.
        chbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
    }

    @OnClick(R.id.tv_submit)
    void reLogin(){

        Bundle bundle = new Bundle();
        bundle.putInt("loginFlag",1);
        Utils.login(bundle);

        // getActivity can be null once the fragment is detached, so the finish call is guarded.
        if(getActivity()!=null){
            getActivity().finish();
        }

    }

    @Override
    public boolean onBackPressedSupport() {

        if(getActivity()!=null){
            getActivity().finish();
        }

        // The activity is finished first, then the superclass result is returned unchanged.
        return super.onBackPressedSupport();
    }
}
