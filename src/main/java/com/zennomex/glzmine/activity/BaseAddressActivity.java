/*
 * Base screen for address pages: it passes delete and set-default requests to the presenter and
 * copies successful results into the locally stored default address. It also guards the map picker
 * behind location permission and location service. navToMapSelectPage starts the chain
 * checkPermissions → checkLocationService → startMapSelectActivity. When a step is blocked, a
 * dialog sends the user to settings, and onRequestPermissionsResult or onActivityResult re-enter
 * the chain at that step. One dialog builder is shared by both kinds of location tip.
 */
package com.zennomex.glzmine.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BaseCameraActivity;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseCommonTipDialog;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.presenter.GlzBaseAddressPresenter;

public abstract class BaseAddressActivity extends BaseActivity<GlzBaseAddressPresenter,IBaseAddressActivity> implements IBaseAddressActivity {
    /**
     * Request codes tell results apart: the location settings return goes to onActivityResult, the
     * permission answer goes to onRequestPermissionsResult, and the map picker code is protected
     * so subclasses can match it.
     */
    private static final int REQUEST_LOCATION_SOURCE_SETTINGS = 0x22;
    protected static final int REQUEST_PERMISSION_LOCATION = 0x56;
    protected static final Integer REQUEST_SELECTED_LOCATION = 0x21;
    /**
     * Selects which content showTipDialog writes into the shared builder.
     */
    private static final int TYPE_DIALOG_NO_LOCATION_PERMISSION = 1;
    private static final int TYPE_DIALOG_NO_LOCATION_SERVICE = 2;

    /**
     * Built lazily by the first tip dialog and then reused; each type rewrites title, content,
     * both button texts, margins and the OK action, so settings from the other type do not carry
     * over.
     */
    private CommonTipDialog.Builder dialog;
    private final Gson mGson = new Gson();

    /**
     * The result arrives later through onDeleteAddress.
     */
    protected void deleteAddress(AddressInfo info){
        getPresenter().deleteAddress(info);
    }

    @Override
    public void onDeleteAddress(boolean success, AddressInfo info, String msg) {
        // A failed deletion leaves local storage untouched; msg is not used here.
        if (success) {
            modifySPAddress(info);
        }
    }

    private void modifySPAddress(AddressInfo info){//删除地址，重置本地存储的默认地址
        // Only deleting an address with defaultFlag 1 touches the stored copy, and that copy is
        // marked deleted and written back rather than removed; for example, deleting an address
        // with defaultFlag 0 returns here.
        if (info == null || info.getDefaultFlag() != 1){
            return;
        }
        AddressInfo addressInfo = getSPAddress();
        if (addressInfo == null){
            return;
        }
        addressInfo.setDeleteFlag(true);
        saveSPAddress(addressInfo);
    }

    public AddressInfo getSPAddress(){
        // The key joins "glz_address" with the current user id, so each user on the device has a
        // separate stored entry.
        String userId = SPConfig.getString("sp_userid", "");
        String json = SPConfig.getString("glz_address"+userId,"");
        return mGson.fromJson(json,AddressInfo.class);
    }

    /**
     * Writing goes through GlzUtils; getSPAddress has to read the same key for the stored value to
     * round-trip.
     */
    public void saveSPAddress(AddressInfo info){
        GlzUtils.saveAddressBean(info);
    }

    public void setDefaultAddress(AddressInfo info) {
        getPresenter().setDefaultAddress(info);
    }

    @Override
    public void onSetDefaultAddress(boolean success, AddressInfo info, String msg) {
        // On success the new default replaces the stored copy.
        if (success) {
            saveSPAddress(info);
        }
    }

    @Override
    protected GlzBaseAddressPresenter createPresenter() {
        return new GlzBaseAddressPresenter();
    }

    /**
     * The picker opens only once location permission is held and location service is on.
     */
    protected void navToMapSelectPage() {
        checkPermissions();
    }

    private void checkPermissions() {
        // Coarse and fine location are checked and requested as one set.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (hasPermissions(permissions)) {
            checkLocationService();
        } else {
            BaseCommonTipDialog.Builder builder = new BaseCommonTipDialog.Builder();
            builder.setTitleTip("位置权限申请使用说明：用于获取用户当前位置信息，为您自动填写收货地址")
                    .setCanceledOnTouchOutside(false)
                    .setOkText("确定")
                    .setCancelText("取消")
                    .setOnCancelClickListener((dialogInterface, which) -> {
                        dialogInterface.dismiss();
                    })
                    .setOnOkClickListener((dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        // A stored count of 1 or more shows the go-to-settings prompt instead of
                        // the system request; with nothing stored the count defaults to 0 and the
                        // system request is made.
                        int albumCancelCount = getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", MODE_PRIVATE)
                                .getInt("AlbumCancelCount", 0);
                        if (albumCancelCount >= 1){
                            showAlbumAlert(getApplicationContext());
                        }else {
                            requestPermissions(REQUEST_PERMISSION_LOCATION, permissions);
                        }
                    })
                    .build(this)
                    .show();
        }
    }
    /**
     * Offers to open the app's settings page so location can be granted there; both buttons
     * dismiss the dialog first.
     */
    public void showAlbumAlert(Context context) {
        BaseCommonTipDialog.Builder builder = new BaseCommonTipDialog.Builder();
        builder.setTitleTip("请在应用管理中打开位置权限")
                .setCanceledOnTouchOutside(false)
                .setOkText("去设置")
                .setCancelText("取消")
                .setOnCancelClickListener((dialogInterface, which) -> {
                    dialogInterface.dismiss();
                })
                .setOnOkClickListener((dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    BaseCameraActivity.goToSettingIntent(context);
                })
                .build(this)
                .show();
    }

    private void checkLocationService() {
        // With location service off, the user is asked to enable it, and the picker then opens
        // from onActivityResult.
        if (!Utils.isGPSOpen()) {
            showTipDialog(TYPE_DIALOG_NO_LOCATION_SERVICE);
        } else {
            startMapSelectActivity();
        }
    }

    private void showTipDialog(int type) {
        if (dialog == null) {
            dialog = new CommonTipDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setOnCancelClickListener((dialogInterface, which) -> {
                        dialogInterface.dismiss();
                    });
        }
        // The service-off variant has no title and passes -1 margins; the permission-denied
        // variant has a title, 12dp margins and an OK button that opens the app details page.
        if (type == TYPE_DIALOG_NO_LOCATION_SERVICE) {
            dialog
                    .setTitleTip(null)
                    .setContentTip("允许"+ GlzUtils.formatString(DeviceUtil.getAppName())+" APP访问我的位置")
                    .setOkText("去设置")
                    .setCancelText("不允许")
                    .setTitleMarginTop(-1)
                    .setContentMarginBottom(-1)
                    .setOnOkClickListener((dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        startLocationSetting();
                    });
        } else if (type == TYPE_DIALOG_NO_LOCATION_PERMISSION) {
            dialog
                    .setTitleTip(GlzUtils.formatString(DeviceUtil.getAppName()) + "需要申请位置权限")
                    .setContentTip(GlzUtils.formatString(DeviceUtil.getAppName()) + "申请获取您当前的位置，为您自动填写收货地址。拒绝或取消授权不影响使用其他服务")
                    .setOkText("去打开")
                    .setTitleMarginTop(Utils.getDimen(R.dimen.dp_12))
                    .setContentMarginBottom(Utils.getDimen(R.dimen.dp_12))
                    .setCancelText("取消")
                    .setOnOkClickListener((dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        startApplicationDetailSetting();
                    });
        }
        dialog.build(this).show();
    }

    private void startLocationSetting() {
        // Service may have been turned on while the dialog showed, so settings are not opened in
        // that case; if no activity handles the intent, a toast is shown instead.
        if (Utils.isGPSOpen()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_LOCATION_SOURCE_SETTINGS);
        } else {
            showGeneralToast("该设备不支持位置服务");
        }
    }

    private void startApplicationDetailSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI aims the details page at this app; if nothing resolves the intent,
        // nothing happens.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void startMapSelectActivity() {
        // The route waits for a result under REQUEST_SELECTED_LOCATION, which this class's
        // onActivityResult does not handle.
        ARouter.getInstance().build("/glzMap/TencentMapPointSelectActivity")
                .navigation(this, REQUEST_SELECTED_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and the service state is re-read instead; if it is still off,
        // nothing happens.
        if (requestCode == REQUEST_LOCATION_SOURCE_SETTINGS) {
            if (Utils.isGPSOpen()) {
                startMapSelectActivity();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            // The returned permissions are re-checked rather than grantResults; when held, the
            // flow moves on to the service check, otherwise the permission tip dialog shows.
            if (hasPermissions(permissions)) {
                checkLocationService();
            } else {
                showTipDialog(TYPE_DIALOG_NO_LOCATION_PERMISSION);
            }
        }
    }

}
