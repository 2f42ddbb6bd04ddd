/*
 * Screen telling the user their phone number has changed. The header bar's back action and the
 * tv_know button do the same thing: they open the account management screen and finish the current
 * activity. Both first ask AntiRepeatClickUtil.allowClick and return early when it refuses, and
 * both do nothing when getActivity returns null, as it does once the fragment is detached.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.activity.GlzAccountManageActivity;

public class GlzPhoneChangedFragment extends BaseFragment {
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;

    public static GlzPhoneChangedFragment newInstance() {
        Bundle args = new Bundle();
        GlzPhoneChangedFragment fragment = new GlzPhoneChangedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Back leads to account management instead of simply returning to the previous screen,
        // which keeps the back action consistent with the tv_know button.
        headerBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiRepeatClickUtil.allowClick()) return;
                if (getActivity() != null){
                    GlzAccountManageActivity.startActivity(getActivity());
                    // Finishing after the start removes this screen, so back from account
                    // management does not return here.
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Wired to tv_know through the binding class's debounced listener, so taps are filtered twice,
     * there and by allowClick.
     */
    @OnClick(R2.id.tv_know)
    public void onKnowClick(){
        if (!AntiRepeatClickUtil.allowClick()) return;
        if (getActivity() != null){
            GlzAccountManageActivity.startActivity(getActivity());
            getActivity().finish();
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_phone_changed;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter or view contract is used.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
