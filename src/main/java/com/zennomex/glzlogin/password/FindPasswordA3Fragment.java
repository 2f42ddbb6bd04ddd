/*
 * Screen offering two ways to recover a password: the phone button opens FindPasswordA0Fragment
 * and the email button opens FindPasswordA2Fragment, both through the inherited start(). The
 * screen reads no arguments and binds no views of its own.
 */
package com.zennomex.glzlogin.password;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.R2;

public class FindPasswordA3Fragment extends BaseFragment {

    public static FindPasswordA3Fragment newInstance() {
        return new FindPasswordA3Fragment();
    }

    @Override
    protected int setStatusBarView() {
        // Id of the status bar placeholder view in this screen's layout, returned to the base
        // class.
        return R.id.status_bar_view;
    }

    /**
     * Left empty because the two click handlers are the only behaviour this screen has.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_find_password_a3;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @OnClick(R2.id.btn_phone)
    void onPhoneVerify(View view) {
        // The view argument is unused; a fresh instance is created on each click.
        start(FindPasswordA0Fragment.newInstance());
    }

    @OnClick(R2.id.btn_email)
    void onEmailVerify(View view) {
        start(FindPasswordA2Fragment.newInstance());
    }
}
