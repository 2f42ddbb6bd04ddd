/*
 * Shows whether five permission groups (location, camera, audio, contacts, storage) are granted
 * and lets the user switch automatic clipboard reading on or off. onBindView reads the current
 * user id and that user's clipboard flag, then calls checkPermission. checkPermission fills the
 * five status labels and wires the switch, so each toggle writes the flag back under the same
 * per-user key. Tapping any permission row opens the system app-details settings page for this
 * package rather than requesting the permission in place. The fragment has no presenter or view
 * interface, and both factory methods return null.
 */
package com.zennomex.glzmine.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.PermissionCheckUtil;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzmine.R;

public class GlzPrivacySettingFragment extends BaseFragment {
    /**
     * Loaded once in onBindView and used only to set the switch's starting position; later toggles
     * write to SPConfig directly without updating this field.
     */
    private boolean isReadClipBoard;
    /**
     * Suffix of the clipboard key, read with an empty default; with no stored id the key is just
     * the bare prefix.
     */
    private String mUserId;

    @BindView(R.id.tv_status_location)
    TextView tvLocationStatus;
    @BindView(R.id.tv_status_camera)
    TextView tvCameraStatus;
    @BindView(R.id.tv_status_audio)
    TextView tvAudioStatus;
    @BindView(R.id.tv_status_address_book)
    TextView tvAddressBookStatus;
    @BindView(R.id.tv_status_album)
    TextView tvAlbumStatus;
    @BindView(R.id.sv_auto_read_clipboard)
    SwitchView svReadClipboard;

    /**
     * The argument bundle is empty and nothing in this fragment reads from it.
     */
    public static GlzPrivacySettingFragment newInstance() {
        Bundle args = new Bundle();
        GlzPrivacySettingFragment fragment = new GlzPrivacySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_privacy_setting;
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
        mUserId = SPConfig.getString("sp_userid", "");
        // For a user id of 42 the key is "sp_auto_read_clipBoard42"; a key with no stored value
        // reads as false, so the switch starts off.
        isReadClipBoard = SPConfig.getBoolean("sp_auto_read_clipBoard".concat(mUserId), false);
        // Must run after the two fields above are set, because it seeds the switch from
        // isReadClipBoard.
        checkPermission();
    }

    /**
     * Reads the grant state afresh on each call, so the labels reflect the moment of the call;
     * here it runs only from onBindView, so returning from the settings page does not update them.
     */
    private void checkPermission() {
        String[] permissionLocation = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        String[] permissionCamera = new String[]{Manifest.permission.CAMERA};
        String[] permissionRecodeAudio = new String[]{Manifest.permission.RECORD_AUDIO};
        String[] permissionContacts = new String[]{Manifest.permission.READ_CONTACTS};
        String[] permissionReadWriteStorage = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Location and storage each pass two permissions to a single check, so each of those
        // groups gets one combined label.
        boolean isOpenPermissionLocation = PermissionCheckUtil.checkPermissions(getActivity(), permissionLocation);
        boolean isOpenPermissionCamera = PermissionCheckUtil.checkPermissions(getActivity(), permissionCamera);
        boolean isOpenPermissionAudio = PermissionCheckUtil.checkPermissions(getActivity(), permissionRecodeAudio);
        boolean isOpenPermissionContacts = PermissionCheckUtil.checkPermissions(getActivity(), permissionContacts);
        boolean isOpenPermissionStorage = PermissionCheckUtil.checkPermissions(getActivity(), permissionReadWriteStorage);

        // Each label shows the first string when its group's check returned true and the second
        // string otherwise.
        tvLocationStatus.setText(isOpenPermissionLocation ? "已开启" : "去开启");
        tvCameraStatus.setText(isOpenPermissionCamera ? "已开启" : "去开启");
        tvAudioStatus.setText(isOpenPermissionAudio ? "已开启" : "去开启");
        tvAddressBookStatus.setText(isOpenPermissionContacts ? "已开启" : "去开启");
        tvAlbumStatus.setText(isOpenPermissionStorage ? "已开启" : "去开启");

        // The starting state is applied before the listener is attached.
        svReadClipboard.setOpened(isReadClipBoard);
        // The clipboard setting is stored per user
        svReadClipboard.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The listener sets the switch state itself and then writes the flag, using
                // mUserId as it stands at toggle time.
                view.setOpened(true);
                SPConfig.putBoolean("sp_auto_read_clipBoard".concat(mUserId), true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                SPConfig.putBoolean("sp_auto_read_clipBoard".concat(mUserId), false);
            }
        });
    }

    /**
     * All five rows lead to the same settings page, and the tapped row is not passed on.
     */
    @OnClick(R.id.rlt_location)
    void onLocationClick() {
        toAppSetPage();
    }

    @OnClick(R.id.rlt_camera)
    void onCameraClick() {
        toAppSetPage();
    }

    @OnClick(R.id.rlt_audio)
    void onAudioClick() {
        toAppSetPage();
    }

    @OnClick(R.id.rlt_address_book)
    void onContactsClick() {
        toAppSetPage();
    }

    @OnClick(R.id.rlt_album)
    void onAlbumClick() {
        toAppSetPage();
    }

    private void toAppSetPage() {
        // The settings page opens only when AntiRepeatClickUtil.allowClick returns true; otherwise
        // the tap is ignored.
        if (AntiRepeatClickUtil.allowClick()) {
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI naming the app whose
            // detail page it should open.
            Uri packageUri = Uri.parse("package:" + Hippius.getApplicationContext().getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            startActivity(intent);
        }
    }
}
