/*
 * Shows one switch that turns message notifications on or off for the current user and saves the
 * choice in SPConfig under a key built from a fixed prefix plus the user id. onBindView reads the
 * user id and the stored flag first, then sets the switch to that value and attaches the listener.
 * Each toggle sets the switch and writes the new value under the same per-user key, so the setting
 * is kept separately for each user id.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

public class GlzMsgPushSettingFragment extends BaseFragment {
    @BindView(R2.id.sv_allow_notify)
    SwitchView svAllowNotify;

    //是否接受消息提醒
    private boolean allowMessageNotify;

    private String mUserId;

    public static GlzMsgPushSettingFragment newInstance() {
        Bundle args = new Bundle();
        GlzMsgPushSettingFragment fragment = new GlzMsgPushSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // initData has to run first, since initView sets the switch from allowMessageNotify.
        initData();
        initView();
    }

    private void initData() {
        mUserId = SPConfig.getString("sp_userid", "");
        // With nothing stored for this user the switch starts off, because false is the default.
        allowMessageNotify = SPConfig.getBoolean("sp_allow_message_notify" + mUserId, false);
    }

    private void initView() {
        svAllowNotify.setOpened(allowMessageNotify);
        // The listener is attached only after the initial state is set.
        svAllowNotify.setOnStateChangedListener(onStateChangedListener);
    }

    /**
     * Created when the fragment is constructed, before onBindView, but mUserId is read only when a
     * toggle happens, so it uses the id loaded by initData.
     */
    private final SwitchView.OnStateChangedListener onStateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            // The handler sets the switch state itself before saving the value.
            view.setOpened(true);
            SPConfig.putBoolean("sp_allow_message_notify" + mUserId, true);
        }

        @Override
        public void toggleToOff(SwitchView view) {
            view.setOpened(false);
            SPConfig.putBoolean("sp_allow_message_notify" + mUserId, false);
        }
    };

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_msg_push_setting;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter or view contract; all work happens directly in this fragment.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
