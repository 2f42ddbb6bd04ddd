/*
 * Shows the general settings screen: three Wi-Fi switches, the current network type, and entries
 * for notification settings, privacy and clearing the cache. initData reads the switch states from
 * SPConfig under keys suffixed with the stored user ID, and initView applies them to the switches
 * and attaches one shared listener. That listener writes each change back under the same per-user
 * key. The screen has no presenter; the click handlers open other screens or clear the cache
 * directly.
 */
package com.zennomex.glzmine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.network_monitor.NetType;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzbaselibrary.utils.GlzCacheUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

public class GlzGeneralSettingFragment extends BaseFragment {
    @BindView(R2.id.sv_auto_play_video)
    SwitchView svAutoPlayVideo;
    @BindView(R2.id.sv_auto_download_content)
    SwitchView svAutoDownloadContent;
    @BindView(R2.id.sv_auto_download_apk)
    SwitchView svAutoDownloadApk;
    @BindView(R2.id.tv_net_type)
    TextView tvNetType;
    @BindView(R2.id.rlt_message_push)
    RelativeLayout rltMessagePush;
    @BindView(R2.id.rlt_privacy)
    RelativeLayout rltPrivacy;
    @BindView(R2.id.rlt_clear_cache)
    RelativeLayout rltClearCache;
    @BindView(R2.id.tv_cache_size)
    TextView tvCacheSize;

    /**
     * Initial switch states, read once in initData; later changes go straight to SPConfig and
     * these fields are not updated.
     */
    private boolean wifiAutoPlayVideo, wifiAutoDownloadContent, wifiAutoDownloadApk;
    private String mUserId;

    public static GlzGeneralSettingFragment newInstance() {
        Bundle bundle = new Bundle();
        GlzGeneralSettingFragment fragment = new GlzGeneralSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        initData();
        initView();
    }

    private void initData() {
        // The user ID is appended to each preference key so that every user keeps separate switch
        // states, e.g. ID 42 gives "sp_wifi_auto_play_video42".
        mUserId = GlzUtils.formatString(SPConfig.getString("sp_userid", ""));
        wifiAutoPlayVideo = SPConfig.getBoolean("sp_wifi_auto_play_video".concat(mUserId), false);
        wifiAutoDownloadContent = SPConfig.getBoolean("sp_wifi_auto_download_content".concat(mUserId), false);
        wifiAutoDownloadApk = SPConfig.getBoolean("sp_wifi_auto_download_apk".concat(mUserId), false);
    }

    private void initView() {
        svAutoPlayVideo.setOpened(wifiAutoPlayVideo);
        svAutoPlayVideo.setOnStateChangedListener(onStateChangedListener);
        svAutoDownloadContent.setOpened(wifiAutoDownloadContent);
        svAutoDownloadContent.setOnStateChangedListener(onStateChangedListener);
        svAutoDownloadApk.setOpened(wifiAutoDownloadApk);
        svAutoDownloadApk.setOnStateChangedListener(onStateChangedListener);
        updateNetType();
        updateCacheView();
    }

    /**
     * WIFI, MOBILE and FIVEG each get their own label, with MOBILE shown as "4G"; any other type
     * keeps the initial default label.
     */
    private void updateNetType() {
        NetType netType = NetworkUtils.getNetType(getActivity());
        String netTypeName = "无网络";
        switch (netType) {
            case WIFI:
                netTypeName = "WIFI";
                break;
            case MOBILE:
                netTypeName = "4G";
                break;
            case FIVEG:
                netTypeName = "5G";
                break;
            default:
                break;
        }
        tvNetType.setText(netTypeName);
    }

    private void updateCacheView() {
        // Re-read after clearing, so the label reflects the size GlzCacheUtils reports at that
        // moment.
        tvCacheSize.setText(GlzCacheUtils.getTotalCacheSize(requireContext()));
    }

    /**
     * Shared by all three switches: the handler sets the switch's visual state, then compares the
     * view by identity to pick the preference key. A view other than these three only changes
     * visually.
     */
    private final SwitchView.OnStateChangedListener onStateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            view.setOpened(true);
            if (view == svAutoPlayVideo) {
                SPConfig.putBoolean("sp_wifi_auto_play_video".concat(mUserId), true);
            } else if (view == svAutoDownloadApk) {
                SPConfig.putBoolean("sp_wifi_auto_download_apk".concat(mUserId), true);
            } else if (view == svAutoDownloadContent) {
                SPConfig.putBoolean("sp_wifi_auto_download_content".concat(mUserId), true);
            }
        }

        @Override
        public void toggleToOff(SwitchView view) {
            // Mirrors toggleToOn, writing false under the same per-user key.
            view.setOpened(false);
            if (view == svAutoPlayVideo) {
                SPConfig.putBoolean("sp_wifi_auto_play_video".concat(mUserId), false);
            } else if (view == svAutoDownloadApk) {
                SPConfig.putBoolean("sp_wifi_auto_download_apk".concat(mUserId), false);
            } else if (view == svAutoDownloadContent) {
                SPConfig.putBoolean("sp_wifi_auto_download_content".concat(mUserId), false);
            }
        }
    };

    // Opens the system app details page, where notification settings live.
    @OnClick(R2.id.rlt_message_push)
    void onMessagePushSetting() {
        // Builds a package URI from the application's own package name, which is what the app
        // details settings action needs.
        Uri packageURI = Uri.parse("package:" + Hippius.getApplicationContext().getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    @OnClick(R2.id.rlt_privacy)
    void onPrivacySetting() {
        // Pushes the privacy settings fragment on top of this one.
        start(GlzPrivacySettingFragment.newInstance());
    }

    @OnClick(R2.id.rlt_clear_cache)
    void onClearCache() {
        // The toast and the size refresh happen only when clearAllCache returns true; a false
        // result leaves the screen unchanged.
        if (GlzCacheUtils.clearAllCache(requireContext())) {
            showGeneralToast(Utils.getString(R.string.glz_mine_cache_has_clear));
            updateCacheView();
        }
    }


    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_general_setting;
    }

    /**
     * This screen needs no presenter or view contract, so both factory methods return null.
     */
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
}
