package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppUpdateResponse;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.UpdateAppHelper;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.presenter.GlzAboutPresenter;

import java.util.List;

/**
 * Describe:关于界面
 */
@Route(path = "/glzAbout/GlzAboutActivity")
public class GlzAboutActivity extends BaseActivity<GlzAboutPresenter, IAboutActivity> implements IAboutActivity, GlzBaseCommonPresenter.OnCommonCallback {

    @BindView(R2.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(R2.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R2.id.rlt_check_update)
    RelativeLayout rltCheckUpdate;
    @BindView(R2.id.rlt_privacy_policy)
    RelativeLayout rltPrivacyPolicy;
    @BindView(R2.id.tv_copyright)
    TextView tvCopyRight;
    /**
     * Separate presenter for update checks; it reports back through this activity's
     * OnCommonCallback.
     */
    private GlzBaseCommonPresenter commonPresenter;
    private CommonTipDialog.Builder tipDialog;
    /**
     * The latest response shown in the dialog; the reused OK listener reads it to get the current
     * download URL.
     */
    private AppUpdateResponse latestUpdateResponse;

    private UpdateAppHelper updateAppHelper = new UpdateAppHelper(new UpdateAppHelper.OnDownloadListener() {

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onDownloadProgress(int progress) {

        }

        @Override
        public void onDownloadComplete(String localPath) {

        }

        @Override
        public void onDownloadError(String errorMessage) {

        }
    });

    /**
     * Explicit-intent start; the class can also be reached by its route path.
     */
    public static void startActivity(Context from) {
        from.startActivity(new Intent(from, GlzAboutActivity.class));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Created in onBindView, before any click can reach onCheckUpdate, which depends on it.
        commonPresenter = new GlzBaseCommonPresenter(this);
        initView();
    }

    @Override
    protected GlzAboutPresenter createPresenter() {
        return new GlzAboutPresenter();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_about;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void initView() {
        // Fills the version format string with the installed version.
        tvAppVersion.setText(String.format(Utils.getString(R.string.glz_mine_version_number), DeviceUtil.getAppVersion()));
        initCopyRight();
    }

    private void initCopyRight() {
        // Entries whose value is FROM or TO, in any case, give the range start and end through
        // their meaning. For example, (FROM, a) and (TO, b) give format(template, a, b); a missing
        // entry or an empty list leaves that part empty, and a repeated key keeps the last one.
        List<LovInfo> list = (List<LovInfo>) Hippius.getConfig("GLZBBCMD.COPYRIGHT_DATE");
        String fromDate = "";
        String toDate = "";
        if (!Utils.isArrayEmpty(list)) {
            for (LovInfo info : list) {
                if ("FROM".equalsIgnoreCase(info.getValue())) {
                    fromDate = info.getMeaning();
                } else if ("TO".equalsIgnoreCase(info.getValue())) {
                    toDate = info.getMeaning();
                }
            }
        }
        tvCopyRight.setText(String.format(Utils.getString(R.string.glz_mine_copyright_date), fromDate, toDate));
    }


    @OnClick(R2.id.rlt_check_update)
    void onCheckUpdate() {
        // Stops a second check and download from starting while one is in progress.
        if (UpdateAppHelper.isDownloading()){
            showGeneralToast("安装包正在下载中");
        }else {
            commonPresenter.checkAppUpdate();
        }
    }

    @OnClick(R2.id.rlt_privacy_policy)
    void onPrivacyPolicy() {
        // Each agreement link passes a route carrying an agreementCode query and a page title.
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"privacy\"}", "隐私协议");
    }

    @OnClick(R2.id.rlt_business_qualification)
    void onBusinessQualification() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"businessQualification\"}", "营业资质");
    }

    @Override
    public void onCheckAppUpdate(boolean success, String message, AppUpdateResponse response) {
        // A failed check or null response shows nothing; only a latest version that versionBigThan
        // reports as newer opens the dialog.
        if (success && response != null) {
            if (Utils.versionBigThan(response.getAppLatestVersion(), DeviceUtil.getAppVersion())) {
                showTipDialog(response);
            } else {
                showGeneralToast("已是最新版本");
            }
        }
    }

    private void showTipDialog(AppUpdateResponse response) {
        latestUpdateResponse = response;
        // The title, buttons, margins and listeners are set once; later calls only replace the
        // content and the stored response.
        if (tipDialog == null) {
            tipDialog = new CommonTipDialog.Builder()
                    .setTitleTip(Utils.getString(R.string.base_find_new_version))
                    .setTitleMarginTop(Utils.getDimen(R.dimen.dp_16))
                    .setContentMarginBottom(Utils.getDimen(R.dimen.dp_16))
                    .setContentTipGravity(Gravity.START)
                    .setOkText(Utils.getString(R.string.glz_mine_update_now))
                    .setCancelText(Utils.getString(R.string.base_do_later))
                    .setOnOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the field, not the argument, because this listener is made on
                            // first use and kept.
                            updateAppHelper.downloadApk(latestUpdateResponse.getDownloadUrl());
                            dialog.dismiss();
                            CommonToast.showGeneral("开始下载安装包");
                        }
                    })
                    .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        }

        tipDialog.setContentTip(response.getContent(),true)
                .build(this)
                .show();
    }

    /**
     * Returns this activity as the view the presenter reports to.
     */
    @Override
    protected IAboutActivity createView() {
        return this;
    }
}
