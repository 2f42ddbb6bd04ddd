/*
 * Hosts one WebViewFragment in a container whose bottom padding follows the navigation bar, and
 * configures that fragment from intent extras. The static starters write those extras. onBindView
 * reads them, and a non-null menu id selects an app-menu launch: the apps provider is injected,
 * the tenant comes from the organization, extra launch data is read, and an ad dialog may appear.
 * finish and back both set RESULT_OK. When the launch used REQUEST_START_APPLICATION, the string
 * from setCallBackResult is attached. Activity results are passed to fragments that registered
 * their request code through requestResult.
 */
package com.zennomex.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.Organization;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.AdsDialog;

import java.util.ArrayList;

public class WebActivity extends BaseActivity {
    /**
     * Intent extra keys, written by the static starters and read in onBindView.
     */
    protected static final String MESSAGE = "message";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String INTENT_APPLICATION_RESULT = "intent_application_result";
    protected static final String ARGS_EXTRAS = "args_extras";
    public static final String HEADER_ENABLE = "headerEnable";
    protected static final String TENANT_ID = "tenantId";
    protected static final String PUSH_EXTRAS = "push_extras";
    protected static final String SKELETON_SCREEN = "skeleton_screen";
    protected static final String BANNER_SPLASH_EXTRAS = "banner_splash_extras";
    protected static final String HIDE_STATUS_BAR = "hide_status_bar";
    protected static final String ORIENTATION = "orientation";
    protected static final String MENU_ID = "menuId";
    protected static final String MENU_NAME = "menuName";
    protected static final String RIGHT_IV_ENABLE = "rightIvEnable";
    public static final String HIDESTATUSBAR = "hideStatusBar";

    protected static final String START_APPLICATION_FOR_RESULT = "startApplicationForResult";
    /**
     * This class injects the provider only in onBindView's menu branch, and it stays null until
     * then.
     */
    @Autowired
    IAppsProvider iAppsProvider;
    private static final String TAG = "WebActivity";
    /**
     * Overwritten in onBindView from HIDE_STATUS_BAR, which also defaults to true, and passed on
     * to the fragment and to ad redirects.
     */
    private boolean hideStatusBar = true;

    public String getArgsExtras() {
        return argsExtras;
    }
    public String getBannerSplashExtras() {
        return bannerSplashExtras;
    }

    @BindView(R2.id.flt_container)
    FrameLayout fltContainer;
    private WebViewFragment fragment;
    private String url;
    private String pushExtras;
    private String tenantId;
    private String menuId;
    private String menuName;
    private String skeletonScreen;
    private String bucketName;
    private String mUserId;
    /**
     * Maps a request code to the fragment waiting for its result. Each entry is removed when its
     * result arrives.
     */
    private ArrayMap<Integer, Fragment> requestFragmentMap = new ArrayMap<>();
    /**
     * Read only in the menu branch, so other launches always finish without the result string.
     */
    private boolean startApplicationForResult;
    private String argsExtras;
    private String bannerSplashExtras;

    /**
     * Returned under INTENT_APPLICATION_RESULT when the activity closes. It becomes "" when
     * nothing was set.
     */
    private String callBackResult;
    private Organization organization;

    public Organization getOrganization() {
        return organization;
    }

    public String getMenuId() {
        return menuId;
    }
    public String getMenuName() {
        return menuName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getPushExtras() {
        return pushExtras;
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container's bottom padding equals the navigation bar height so the page is not drawn
        // under the bar, and the same height (0 without a bar) is stored in Hippius config. For
        // example, a bar 126 px high gives a padding of 126.
        DeviceUtil.isNavigationBarExist(this, new DeviceUtil.OnNavigationStateListener() {
            @Override
            public void onNavigationState(boolean hasNavigationBar, int navigationHeight) {
                if (hasNavigationBar) {
                    fltContainer.setPadding(0, 0, 0, navigationHeight);
                    Hippius.putConfig("NavigationHeight", navigationHeight);
                } else {
                    fltContainer.setPadding(0, 0, 0, 0);
                    Hippius.putConfig("NavigationHeight", 0);
                }
            }
        });
    }
    public String getBuckName() {
        return bucketName;
    }
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The user id is part of the key for the ad's "don't show again" flag.
        mUserId = SPConfig.getString("sp_userid", "");
        //获取当前要取的bucket
        bucketName = "hipsmsg";
        url = getIntent().getStringExtra(URL);
        menuId = getIntent().getStringExtra(MENU_ID);
        tenantId = getIntent().getStringExtra(TENANT_ID);
        skeletonScreen = getIntent().getStringExtra(SKELETON_SCREEN);
        hideStatusBar = getIntent().getBooleanExtra(HIDE_STATUS_BAR, true);
        // A non-null menu id is what makes this an app-menu launch. Launches without it skip the
        // provider, the tenant lookup and the extra data.
        if(menuId!=null){
            bucketName = "hippius-submenu";
            ARouter.getInstance().inject(this);
            menuName = getIntent().getStringExtra(MENU_NAME);
            if(iAppsProvider!=null){
                organization=iAppsProvider.getTenantInfoByMenuId(menuId);
                // For menu launches the TENANT_ID extra is replaced by the organization id, and it
                // becomes null when no organization is found for the menu.
                tenantId = organization==null?null:organization.getOrganizationId();
            }
            pushExtras = getIntent().getStringExtra(PUSH_EXTRAS);
            argsExtras = getIntent().getStringExtra(ARGS_EXTRAS);
            bannerSplashExtras = getIntent().getStringExtra(BANNER_SPLASH_EXTRAS);
            startApplicationForResult = getIntent().getBooleanExtra(START_APPLICATION_FOR_RESULT, false);

        }

        boolean headerEnable = getIntent().getBooleanExtra(HEADER_ENABLE, false);
        String title = getIntent().getStringExtra(TITLE);
        message = getIntent().getParcelableExtra(MESSAGE);
        // Sharing is enabled only when a message is present and its shareTo is exactly "ALL".
        boolean enableShare = message != null && "ALL".equals(message.getShareTo());

        String tips = "";
        // Preview messages get a tip built from the preview format string and the message's
        // expiry. Other messages get an empty tip.
        if (message != null && message.isPreview()) {
            tips = String.format(Utils.getString(R.string.base_preview_time), message.getExpire());
        }
        fragment = setWebViewFragment(url, headerEnable, title, enableShare, tips);
        // The fragment is configured after creation and before loadRootFragment attaches it.
        if (menuId != null) {
            fragment.setMenuInfo(menuId,menuName);
            fragment.setShowGifLoading(true);
        }
        if (skeletonScreen != null) {
            fragment.setShowSkeletonLoading(true, skeletonScreen);
        }
        loadRootFragment(R.id.flt_container, fragment);
        if (iAppsProvider != null) {
            final AppAdsInfo2 appAdsInfo2 = iAppsProvider.getAppAdsInfo2(menuId);
            // The stored flag key joins the ad uuid and the user id, so ad "a1" for user "42"
            // reads "a142". The dialog appears unless that flag is true.
            if (appAdsInfo2 != null && !SPConfig.getBoolean(appAdsInfo2.getAdUuid() + mUserId, false))
                showAdsDialog(appAdsInfo2);
        }

    }

    /**
     * Protected so that a subclass can return a different fragment built from the same arguments.
     */
    protected WebViewFragment setWebViewFragment(String url, boolean headerEnable, String title, boolean enableShare, String tips) {
        return WebViewFragment.newInstance(url, headerEnable, title, enableShare, tips,hideStatusBar);
    }

    private void showAdsDialog(final AppAdsInfo2 appAdsInfo2) {
        new AdsDialog.Builder()
                .setAppAdsInfo(appAdsInfo2)
                .setOnDetailListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AdsDialog adsDialog = (AdsDialog) dialog;
                        boolean noShowAgain = adsDialog.noShowAgain();
                        // Both buttons store the checkbox state under the same key read in
                        // onBindView. Detail also opens a non-empty redirect URL in a new
                        // WebActivity with the header shown.
                        SPConfig.putBoolean(appAdsInfo2.getAdUuid() + mUserId, noShowAgain);
                        if (!StringUtils.isEmpty(appAdsInfo2.getRedirectUrl())) {
                            WebActivity.startActivity(WebActivity.this, appAdsInfo2.getRedirectUrl(), true, appAdsInfo2.getTitle(), null, null,hideStatusBar);
                        }
                        dialog.dismiss();
                        if (!noShowAgain) {
                            // Unless the user opted out, the small ad appears 200 ms after the
                            // dialog closes.
                            new Handler().postDelayed(() -> fragment.showSmallAdsInfo(appAdsInfo2), 200);
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AdsDialog adsDialog = (AdsDialog) dialog;
                boolean noShowAgain = adsDialog.noShowAgain();
                SPConfig.putBoolean(appAdsInfo2.getAdUuid() + mUserId, noShowAgain);
                if (!noShowAgain) {
                    // The cancel path shows the small ad at once, before dismissing the dialog.
                    fragment.showSmallAdsInfo(appAdsInfo2);
                }
                dialog.dismiss();
            }
        }).build(this).show();
    }

    private Message message;
    private androidx.collection.ArrayMap<String, String> shareData;

    public void share() {
    }

    private boolean isWeixinShareEnable() {
        return !StringUtils.isEmpty("YOUR_WX_APP_ID") && !StringUtils.isEmpty("YOUR_WX_APP_SECRET");
    }

    private boolean isQQShareEnable() {
        return !StringUtils.isEmpty("YOUR_QQ_APP_ID") && !StringUtils.isEmpty("YOUR_QQ_APP_KEY");
    }

    /**
     * 转发
     */
    private void onMessageFord(Message message) {
        // Does nothing while shareData is null.
        if (shareData == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("coverUrl", shareData.get("coverUrl"));
        bundle.putString("msgUrl", shareData.get("msgUrl"));
        bundle.putString("title", shareData.get("title"));
        bundle.putString("summary", shareData.get("summary"));
        bundle.putString("tenantId", tenantId);
        bundle.putString("forward", message.getForward());
        // The forward value "CURRENT_ENTERPRISE" selects the /him/msgresendcontactact route, and
        // any other value, null included, selects /him/msgresend.
        if ("CURRENT_ENTERPRISE".equals(message.getForward())) {
            ARouter.getInstance().build("/him/msgresendcontactact").with(bundle).navigation();
        } else {
            ARouter.getInstance().build("/him/msgresend").with(bundle).navigation();
        }
    }


    /**
     * Finds the position of the current url among the message's rich-text items (UI type 3) or
     * link items (UI type 4). For example, a url equal to the second item's link gives 1. Other
     * types, or no match, give -1.
     */
    private int getPosition() {
        if (message.getUIType() == 3) {
            ArrayList<Message.RichTextMsg> msgs = message.getRtMsgs();
            for (int i = 0; i < msgs.size(); i++) {
                Message.RichTextMsg msg = msgs.get(i);
                if (url != null && url.equals(msg.getRtMsgUrl())) {
                    return i;
                }
            }
        }
        if (message.getUIType() == 4) {
            ArrayList<Message.UrlMsg> msgs = message.getUrlMsgs();
            for (int i = 0; i < msgs.size(); i++) {
                Message.UrlMsg msg = msgs.get(i);
                if (url != null && url.equals(msg.getRedirectUrll())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }


    /**
     * Defaults: no header, an empty title, no message or tenant, and the status bar hidden.
     */
    public static void startActivity(Activity activity, String url) {
        startActivity(activity, url, false, "", null, null, true);
    }

    public static void startActivity(Activity activity, String url, boolean headerEnable, boolean hideStatusBar) {
        startActivity(activity, url, headerEnable, "", null, null, hideStatusBar);
    }

    /**
     * Always shows the header and passes no message, tenant or menu extras, so the activity takes
     * the non-menu path.
     */
    public static void startActivityForResult(Activity activity, String url, String tittle, int requestCode) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, tittle);
        intent.putExtra(HEADER_ENABLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(final Activity activity, String url, Application application, int type) {
        // Always uses request code 1.
        startActivityForResult(activity, url, application, type, 1);
    }

    /**
     * 可从 Activity 或 Fragment 发起
     */
    public static void startActivityForResult(Object o, String url, Application application, int offset, final int requestCode) {
        // Accepts an Activity or an androidx Fragment. Any other object returns without launching.
        final boolean isAtc = o instanceof Activity;
        final boolean isFrg = o instanceof Fragment;
        if (!isAtc && !isFrg) return;

        Context context = isAtc ? (Activity) o : ((Fragment) o).getContext();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        // The header is shown unless coverNavBarFlag is exactly "1". A null flag shows it.
        intent.putExtra(HEADER_ENABLE, !("1".equals(application.getCoverNavBarFlag())));
        intent.putExtra(TITLE, application.getMenuName());
        intent.putExtra(PUSH_EXTRAS, application.getPushExtra());
        intent.putExtra(ARGS_EXTRAS, application.getArgsExtra());
        intent.putExtra(BANNER_SPLASH_EXTRAS, application.getBannerSplashExtra());
        intent.putExtra(MENU_ID, application.getMenuId());
        intent.putExtra(ORIENTATION, application.getDisplayDirection());
        intent.putExtra(MENU_NAME, application.getMenuName());
        intent.putExtra(SKELETON_SCREEN, application.getSkeletonScreen());
        // Only this request code makes finish attach the callback string to the result.
        if (requestCode == WebViewFragment.REQUEST_START_APPLICATION) {
            intent.putExtra(START_APPLICATION_FOR_RESULT, true);
        }
        if (isAtc) {
            ((Activity) o).startActivityForResult(intent, requestCode);
        } else {
            ((Fragment) o).startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivity(Activity activity, String url, boolean headerEnable, String tittle, Message message, String tenanId,boolean hideStatusBar) {
        startActivity(activity, url, headerEnable, tittle, message, tenanId, null,hideStatusBar);
    }

    /**
     * Writes no MENU_ID, so onBindView takes the non-menu path and uses the given tenantId as is.
     */
    public static void startActivity(Activity activity, String url, boolean headerEnable, String tittle, Message message, String tenantId, String skeletonScreen,boolean hideStatusBar) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(HEADER_ENABLE, headerEnable);
        intent.putExtra(TITLE, tittle);
        intent.putExtra(MESSAGE, message);
        intent.putExtra(TENANT_ID, tenantId);
        intent.putExtra(SKELETON_SCREEN, skeletonScreen);
        intent.putExtra(HIDE_STATUS_BAR, hideStatusBar);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /*设置返回内容*/
    public void setCallBackResult(String callBackResult) {
        this.callBackResult = callBackResult;
    }

    /**
     * The result is set before super.finish because a result set after finishing is not delivered
     * to the caller.
     */
    @Override
    public void finish() {
        onCallBackResult();
        super.finish();
    }

    private void onCallBackResult() {
        if (startApplicationForResult) {
            Intent intent = new Intent();
            // Even when the page set nothing, the result is RESULT_OK with an empty string.
            intent.putExtra(INTENT_APPLICATION_RESULT, callBackResult == null ? "" : callBackResult);
            setResult(Activity.RESULT_OK, intent);
        } else
            setResult(Activity.RESULT_OK);
    }


    @Override
    public void onBackPressedSupport() {
        // Back sets the same result as finish, so closing by back press reports identically.
        onCallBackResult();
        super.onBackPressedSupport();
    }

    /**
     * A fragment registers here before starting an activity for result through this activity.
     * Registering a code again replaces the earlier fragment.
     */
    public void requestResult(int requestCode, Fragment fragment) {
        requestFragmentMap.put(requestCode, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("IMGROUP", "22222222");
        // Codes that no fragment registered get only the default handling. The entry is removed
        // before delivery, so each registration receives one result.
        Fragment fragment = requestFragmentMap.get(requestCode);

        if (fragment != null) {
            requestFragmentMap.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
