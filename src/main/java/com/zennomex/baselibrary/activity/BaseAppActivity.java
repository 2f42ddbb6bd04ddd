/*
 * Opens sub-applications identified by a menuId and keeps their download state in step with the
 * screen. Online apps open their URL in WebActivity; local, react and cloud apps open from a
 * downloaded package whose directory is stored in a GreenDao TApplication table. cacheAppMap
 * mirrors that table by menuId: it is loaded in onCreate and reloaded when an RxBus
 * AppDownloadEvent reports status STATUS_DONE or 4. openApplication first checks for maintenance,
 * then compares the cached and server versions; on a mismatch it shows a dialog whose OK button
 * starts AppDownloadService and can add a floating progress view, tagged with the download URL,
 * that later events update. Every subscription and request goes into compositeDisposable, which is
 * disposed in onDestroy.
 */
package com.zennomex.baselibrary.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.dto.MenuId;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.greendao.gen.TApplicationDao;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.service.AppDownloadService;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FloatDownloadProgressView;
import com.zennomex.baselibrary.widget.imagedialog.Image3Dialog;
import com.zennomex.baselibrary.widget.imagedialog.Image4Dialog;
import com.zennomex.webview.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import retrofit2.Response;

public abstract class BaseAppActivity<P extends BasePresenter<V>, V extends IBaseActivity> extends BaseActivity {
    private static final String TAG = "BaseAppActivity";

    private ArrayMap<String, TApplication> cacheAppMap = new ArrayMap<>();
    private TApplicationDao applicationDao;
    private boolean needRefreshUnReadNum;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This setup runs before super.onCreate, because super.onCreate ends in onBindView, where
        // a subclass may already call openApplication or needUpdate, and both read cacheAppMap.
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        applicationDao = GreenDaoManager.getInstance().getDaoSession().getTApplicationDao();
        initCacheAppMap();
        // Events are delivered on the main thread because the handler updates views.
        compositeDisposable.add(RxBus.get().register(AppDownloadEvent.class, AndroidSchedulers.mainThread(), new Consumer<AppDownloadEvent>() {
            @Override
            public void accept(AppDownloadEvent appDownloadEvent) throws Exception {
                onDownloadUpdate(appDownloadEvent);
            }
        }));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // openApplication sets this flag for apps with messageShowFlag 1, so the first resume
        // after opening such an app calls refreshUnReadNum once and then clears the flag.
        if (needRefreshUnReadNum) {
            needRefreshUnReadNum = false;
            refreshUnReadNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the download subscription and any pending survey requests; RxJava
        // disposes anything added to a disposed composite right away.
        compositeDisposable.dispose();
    }

    protected void refreshUnReadNum() {

    }

    public void onDownloadUpdate(AppDownloadEvent e) {
        // Reloading the cache on these statuses lets needUpdate and the open methods see the newly
        // stored package and version.
        if (e.getStatus() == AppDownloadService.STATUS_DONE || e.getStatus() == 4) {
            initCacheAppMap();
        }
        updateFloatProgressStatus(e);
    }

    private void updateFloatProgressStatus(AppDownloadEvent e) {
        FrameLayout contentView = findViewById(android.R.id.content);
        // The float view is found by its tag, the download URL set in showFloatProgress; events
        // for downloads with no float view only refresh the cache.
        FloatDownloadProgressView floatProgressView = (FloatDownloadProgressView) contentView.findViewWithTag(e.getUrl());
        if (floatProgressView != null) {
            if (e.getStatus() == AppDownloadService.STATUS_DONE) {
                // The success toast appears only while the view is fully opaque; the tag is
                // cleared so later events for the same URL skip this fading view, which is hidden
                // once the 600 ms fade ends.
                if (floatProgressView.getAlpha() == 1) {
                    Toast(Utils.getString(R.string.base_download_success));
                }
                floatProgressView.animate().alpha(0).setDuration(600);
                floatProgressView.setTag(null);
                floatProgressView.postDelayed(() -> floatProgressView.setVisibility(View.GONE), 600);

            } else if (e.getStatus() == AppDownloadService.STATUS_PROGRESS) {
                floatProgressView.setProgress(e.getProgress());
            }

        }
    }

    protected void openApplication(Application application) {
        // This one-argument form drops rapid repeat taps through Utils.isFastClick and never shows
        // the float view; the two-argument form has no tap guard.
        if (Utils.isFastClick()) {
            return;
        }
        openApplication(application, false);
    }

    protected void openApplication(Application application, boolean showFloat) {
        if (1 == application.getMessageShowFlag()) {
            needRefreshUnReadNum = true;
        }
        // Maintenance info from the subclass blocks opening for every menu type; the unread-count
        // flag has already been set by this point.
        AppMaintenanceList.MaintenanceInfo info = getMaintenanceInfo(application.getMenuId());
        if (info != null) {
            showMaintenanceDialog(info);
            return;
        }
        // Menu types are compared in lower case; a type matching none of the four opens nothing,
        // but the extras below are still cleared.
        if ("online".equals(application.getMenuType().toLowerCase())) {
            collectSubMenuSurvey(application.getMenuId());
            int screenOrientation = getResources().getConfiguration().orientation;
            // For online apps, menuResource is the page URL, and the current screen orientation is
            // passed on to WebActivity.
            WebActivity.startActivity(BaseAppActivity.this, application.getMenuResource(), application, screenOrientation);
        } else if ("local".equals(application.getMenuType().toLowerCase())) {
            // For packaged types, a missing, unversioned or different cached version shows the
            // update dialog instead of opening.
            if (needUpdate(application)) {
                showDialog(application, showFloat);
            } else {
                openOfflineApp(application);
            }
        } else if ("react".equals(application.getMenuType().toLowerCase())) {
            if (needUpdate(application)) {
                showDialog(application, showFloat);
            } else {
                openReactNativeApp(application);
            }
        } else if ("cloud".equals(application.getMenuType().toLowerCase())) {
            if (needUpdate(application)) {
                showDialog(application, showFloat);
            } else {
                openCloudAdapterApp(application);
            }
        }
        // Clearing these after routing means the push, banner and argument extras are used by one
        // open only.
        application.setPushExtra(null);
        application.setBannerSplashExtra(null);
        application.setArgsExtra(null);
    }

    private void collectSubMenuSurvey(String menuId) {
        // The menu id is passed through Utils.en with a fixed key string and wrapped in MenuId
        // before it is sent.
        String en = Utils.en(menuId, "ENCRYPTION_KEY");
        MenuId bean = new MenuId(en);
        // The request runs on the io scheduler and reports on the main thread; a success is
        // ignored, an error is logged, and the disposable is tracked so destruction cancels it.
        Disposable disposable = apiService.collectSubMenuSurvey(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (response) -> {
                            onSurveyAccept(response);
                        },
                        (e) -> {
                            onSurveyError(e);
                        });
        compositeDisposable.add(disposable);
    }

    private void onSurveyAccept(Response<Void> response) {

    }

    private void onSurveyError(Throwable e) {
        // Adding "" turns a null message into the text "null" before logging.
        LogUtils.e(TAG, e.getMessage() + "");
    }

    private void showMaintenanceDialog(AppMaintenanceList.MaintenanceInfo info) {
        new Image3Dialog.Builder()
                .setMainImgRes(R.drawable.base_submenu_maintenance)
                .setMainTitle(Utils.getString(R.string.base_system_maintenance))
                .setContent(info.getMaintenanceDescribe())
                .build(this)
                .show();
    }

    private void openOfflineApp(Application application) {
        collectSubMenuSurvey(application.getMenuId());
        TApplication tApplication = cacheAppMap.get(application.getMenuId());
        // Without a cached record nothing opens, although the survey call has already been sent.
        if (tApplication != null) {
            String fullPath = tApplication.getMenuDirPath() + File.separator + application.getMenuLocalPath();
            int screenOrientation = getResources().getConfiguration().orientation;
            WebActivity.startActivity(BaseAppActivity.this, "file://" + fullPath, application, screenOrientation);
        }
    }

    private void openReactNativeApp(Application application) {
        collectSubMenuSurvey(application.getMenuId());
        TApplication tApplication = cacheAppMap.get(application.getMenuId());
        if (tApplication != null) {
            String fullPath = tApplication.getMenuDirPath() + File.separator + application.getMenuLocalPath();
            // The React Native screen is reached through an ARouter path and receives the bundle
            // path, start component, extras and menuId as string extras.
            ARouter.getInstance().build("/reactnative/reactnativeactivity")
                    .withString("js_bundle_file", fullPath)
                    .withString("start_component", application.getAndroidComponentName())
                    .withString("push_extra", application.getPushExtra())
                    .withString("splash_banner_extra", application.getBannerSplashExtra())
                    .withString("args_extra", application.getArgsExtra())
                    .withString("menuId", application.getMenuId())
                    .navigation();
        }
    }

    private void openCloudAdapterApp(Application application) {
        collectSubMenuSurvey(application.getMenuId());
        LogUtils.e(TAG, application.getMenuLocalPath() + "===");
        TApplication tApplication = cacheAppMap.get(application.getMenuId());
        if (tApplication != null) {
            String dirPath = tApplication.getMenuDirPath();
            // With no local path, the first entry that listFiles returns is opened; File.listFiles
            // guarantees no order. Nothing opens if the directory is missing or empty.
            if (StringUtils.isEmpty(application.getMenuLocalPath())) {
                File file = new File(dirPath);
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files.length > 0) {
                        File firstFile = files[0];
                        ARouter.getInstance().build("/runtime/adapter_act")
                                .withParcelable("application", application)
                                .withString("path", firstFile.getAbsolutePath())
                                .navigation();
                    }
                }
            } else {
                // With a local path, the package directory is sent as path and the local path as
                // config_path.
                ARouter.getInstance().build("/runtime/adapter_act")
                        .withParcelable("application", application)
                        .withString("path", tApplication.getMenuDirPath())
                        .withString("config_path", application.getMenuLocalPath())
                        .navigation();
            }
            LogUtils.e(TAG, dirPath + "====");
        }
    }

    protected abstract AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId);

    /**
     * True whenever any downloaded record exists for the menu, whatever its version.
     */
    protected boolean hasOldVersion(String menuId) {
        return cacheAppMap.get(menuId) != null;
    }

    /**
     * Used as the OK-button text colour in the update dialog; subclasses override it to set their
     * own colour.
     */
    protected int getPageColor() {
        return 0;
    }

    private void showDialog(Application application, boolean showFloat) {
        // The title and OK text say "update" when an older package exists and "download"
        // otherwise.
        boolean hasOldVersion = hasOldVersion(application.getMenuId());
        String title = hasOldVersion ? Utils.getString(R.string.base_find_new_version) : Utils.getString(R.string.base_find_new_submenu);
        String okText = hasOldVersion ? Utils.getString(R.string.base_update_now) : Utils.getString(R.string.base_download);
        // A force flag of "1" selects the force image, adds the import tip and passes a null
        // cancel text.
        new Image4Dialog.Builder()
                .setMainImage("1".equals(application.getForceUpdateFlag()) ? R.drawable.base_submenu_force : R.drawable.base_submenu_unforce)
                .setTitle(title)
                .setImportTip("1".equals(application.getForceUpdateFlag()) ? Utils.getString(R.string.base_force_update_app) : null)
                .setContent(application.getVersionDesc())
                .setCancelText("1".equals(application.getForceUpdateFlag()) ? null : Utils.getString(R.string.base_do_later))
                .setCancelTextColor(R.color.text_dark_gray)
                .setOkTextColor(getPageColor())
                .setOKText(okText)
                .setOnCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel runs before the dialog is dismissed and opens the existing
                        // version for updates that are not forced.
                        cancel(application);
                        dialog.dismiss();
                    }
                })
                .setOnOKListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the download starts, so the float view
                        // appears over the page.
                        dialog.dismiss();
                        update(application, showFloat);
                    }
                })
                .build(this)
                .show();
    }

    private void cancel(Application application) {
        // A declined optional update opens the cached version; forced updates and other types do
        // nothing. After a declined first download there is no record, so only the survey call is
        // sent.
        if (!"1".equals(application.getForceUpdateFlag()) && "local".equals(application.getMenuType().toLowerCase())) {
            openOfflineApp(application);
        } else if (!"1".equals(application.getForceUpdateFlag()) && "react".equals(application.getMenuType().toLowerCase())) {
            openReactNativeApp(application);
        } else if (!"1".equals(application.getForceUpdateFlag()) && "cloud".equals(application.getMenuType().toLowerCase())) {
            openCloudAdapterApp(application);
        }
    }

    private void update(Application application, boolean showFloat) {
        // Without a download URL, neither the service nor the float view is started.
        if (application.getMenuResource() == null) {
            return;
        }
        if (showFloat) {
            showFloatProgress(application);
        }

        // A single Intent instance is reused, so each call overwrites extra_app and extra_action
        // (0 here to start; the pause button sends 1) before startService.
        Intent intent = getDownloadIntent();
        intent.putExtra("extra_app", application);
        intent.putExtra("extra_action", 0);
        startService(intent);
        // An initial progress-0 event for the same URL lets the float view and any other
        // subscribers show the start right away.
        RxBus.get().post(new AppDownloadEvent(AppDownloadService.STATUS_PROGRESS, application.getMenuResource(), 0));
    }

    private void showFloatProgress(Application application) {
        // The view sits over the content at the top, spanning the width, 80dp down with 12dp side
        // margins, and is tagged with the URL so updateFloatProgressStatus can find it.
        FrameLayout contentView = findViewById(android.R.id.content);
        FloatDownloadProgressView floatProgressView = new FloatDownloadProgressView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        lp.topMargin = Utils.getDimen(R.dimen.dp_80);
        lp.leftMargin = Utils.getDimen(R.dimen.dp_12);
        lp.rightMargin = Utils.getDimen(R.dimen.dp_12);
        floatProgressView.setTag(application.getMenuResource());
        contentView.addView(floatProgressView, lp);
        // Consume clicks so they do not reach the views underneath
        floatProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        floatProgressView.setTvTip(application.getMenuName() + Utils.getString(R.string.base_app_downloading));
        floatProgressView.setClickListener(new FloatDownloadProgressView.ClickListener() {
            @Override
            public void onStartClick(View view) {
                Intent intent = getDownloadIntent();
                intent.putExtra("extra_app", application);
                intent.putExtra("extra_action", 0);
                BaseAppActivity.this.startService(intent);
            }

            @Override
            public void onPauseClick(View view) {
                Intent intent = getDownloadIntent();
                intent.putExtra("extra_app", application);
                intent.putExtra("extra_action", 1);
                BaseAppActivity.this.startService(intent);
            }

        });
    }

    private Intent downloadIntent;

    private Intent getDownloadIntent() {
        if (downloadIntent == null) {
            downloadIntent = new Intent(this, AppDownloadService.class);
        }
        return downloadIntent;
    }

    private void initCacheAppMap() {
        // The map is rebuilt from the full table; if two rows share a menuId, the later row in
        // query order wins.
        cacheAppMap.clear();
        List<TApplication> tApplicationList = applicationDao.queryBuilder().list();
        for (TApplication application : tApplicationList) {
            cacheAppMap.put(application.getMenuId(), application);
        }
    }

    public boolean needUpdate(Application application) {
        // Online apps never need a download.
        if ("online".equals(application.getMenuType().toLowerCase())) {
            return false;
        }
        TApplication tApplication = cacheAppMap.get(application.getMenuId());
        // Versions are compared as exact strings, so "1.0" and "1.0.0" count as different and
        // trigger the dialog.
        if (tApplication == null || StringUtils.isEmpty(tApplication.getMenuVersion()) || !tApplication.getMenuVersion().equals(application.getMenuVersion())) {
            return true;
        }
        return false;
    }

    protected boolean hasNewApp() {
        return false;
    }

    protected boolean isNewApp(Application application) {
        // The two "more" menu types defer to hasNewApp, which returns false unless overridden;
        // every other type uses newestMenuFlag == 1.
        if ("online".equals(application.getMenuType().toLowerCase())) {
            return 1 == application.getNewestMenuFlag();
        } else if ("application_type_more".equals(application.getMenuType().toLowerCase()) || "application_type_more_2".equals(application.getMenuType().toLowerCase())) {
            return hasNewApp();
        } else {
            return 1 == application.getNewestMenuFlag();
        }

    }

    @Override
    protected P getPresenter() {
        return (P) super.getPresenter();
    }

}
