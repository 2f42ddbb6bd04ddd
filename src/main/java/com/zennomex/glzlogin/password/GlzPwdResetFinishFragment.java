/*
 * Confirmation screen shown after a successful password reset; its only action, bound to
 * tv_login_again, leaves the screen through the inherited pop().
 */
package com.zennomex.glzlogin.password;

import android.os.Bundle;

import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzlogin.R;
import com.zennomex.glzlogin.R2;

public class GlzPwdResetFinishFragment extends BaseFragment {

    public static GlzPwdResetFinishFragment newInstance() {
        // Arguments are an empty bundle, so this screen gets a non-null arguments object with no
        // values in it.
        Bundle bundle = new Bundle();
        GlzPwdResetFinishFragment fragment = new GlzPwdResetFinishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R2.id.tv_login_again)
    void onLoginAgain() {
        // Removes this screen; the click arrives through the binding class's debounced listener.
        pop();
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
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected Object setLayout() {
        return R.layout.galanz_fragment_pwd_reset_finish;
    }
}
