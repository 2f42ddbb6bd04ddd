/*
 * Hosts a WebView built in code and wires it to native features: loading indicators, a page-load
 * timeout, file downloads and viewers, image saving and QR decoding, camera or file upload,
 * geolocation, JS dialogs and payment-link interception. Content requested before the view exists
 * waits in the url and spanData fields until initData runs at the end of onBindView. Permission
 * requests park their pending work in fields and resume it in onRequestPermissionsResult by
 * request code. Uploads and launched applications report back through onActivityResult, and
 * results that neither handler claims go to the plugin callbacks registered with
 * addFragmentCallBackListener.
 */
package com.zennomex.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.activity.BrowsePictureActivity;
import com.zennomex.baselibrary.activity.PdfViewerActivity;
import com.zennomex.baselibrary.activity.TextViewerActivity;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.communication.IQRCodeProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.decode.IQRCodeProcessor;
import com.zennomex.baselibrary.decode.QRCodeFactory;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.fragment.IShortCutAppFragment;
import com.zennomex.baselibrary.fragment.IWebViewFragment;
import com.zennomex.baselibrary.jsbridge.HippiusBridge;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.net.SSLHandlerProxy;
import com.zennomex.baselibrary.net.download.DownloadCallback;
import com.zennomex.baselibrary.net.download.RetrofitDownload2Client;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.utils.AndroidBug5497Workaround;
import com.zennomex.baselibrary.utils.GlobalConfigUtils;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.AdsDragView;
import com.zennomex.baselibrary.widget.DarkLayer;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.JSDialog;
import com.zennomex.baselibrary.widget.MyProgressBar;
import com.zennomex.baselibrary.widget.OptionsPopupDialog;
import com.zennomex.baselibrary.widget.PreLoadView;
import com.zennomex.baselibrary.widget.SkeletonView;
import com.zennomex.baselibrary.widget.WarnView;
import com.zennomex.baselibrary.widget.dialog.AssemblyDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The view fields below are bound from R2 ids and must be bound before onBindView uses them; the
 * IWebViewFragment overrides further down are what other objects holding this fragment call into.
 */
public class WebViewFragment extends BaseAppFragment implements IWebViewFragment
{
    private static final String TAG = "WebViewFragment";
    public static final int REQUEST_START_APPLICATION = 8;
    private boolean immersionBarEnabled = true;
    private boolean enableDarkLayer = true;
    /**
     * Defaults to hiding the status-bar spacer. initArguments overwrites it from the
     * "hideStatusBar" argument, which only the six-argument newInstance writes, so
     * newInstance(url) ends with true and ImmersionBar is not initialised.
     */
    private boolean mHideStatusBar = true;

    @BindView(R2.id.emptyHttpError)
    EmptyView emptyHttpError;

    @BindView(R2.id.ivImage)
    ImageView ivImage;

    @BindView(R2.id.loadingView)
    CardView loadingView;

    private JSDialog dialog;

    @BindView(R2.id.mProgressBar)
    MyProgressBar mProgressBar;

    @BindView(R2.id.headerBar)
    HeaderBar headerBar;

    @BindView(R2.id.ivSkeleton)
    SkeletonView ivSkeleton;

    @BindView(R2.id.statusBar)
    View statusBar;

    @BindView(R2.id.ll_base)
    LinearLayout llBase;

    @BindView(R2.id.ll_container)
    LinearLayout llContainer;

    @BindView(R2.id.vPreLoad)
    PreLoadView vPreLoad;

    @BindView(R2.id.adsDragView)
    AdsDragView adsDragView;

    @BindView(R2.id.darkLayer)
    DarkLayer darkLayer;

    @BindView(R2.id.warnView)
    WarnView warnView;

    /**
     * Stored only by showSmallAdsInfo when it gets a non-null value; onAdsDetail reads it, so it
     * must be set before the drag view can be clicked.
     */
    private AppAdsInfo2 mAdsInfo;

    @OnClick(R2.id.adsDragView)
    public void onAdsDetail(View view)
    {
        // A blank redirect URL makes the tap do nothing; otherwise a new WebActivity opens with
        // the ad's title and this fragment's status-bar setting.
        if(!StringUtils.isEmpty(mAdsInfo.getRedirectUrl()))
            WebActivity.startActivity(getActivity(),mAdsInfo.getRedirectUrl(),true,mAdsInfo.getTitle(),null,null,mHideStatusBar);
    }

    /**
     * A null info hides the drag view but does not clear mAdsInfo, so the previously stored ad
     * stays in the field.
     */
    public void showSmallAdsInfo(AppAdsInfo2 appAdsInfo){
        if(appAdsInfo != null){
            mAdsInfo = appAdsInfo;
            adsDragView.showSmallAdsInfo(appAdsInfo);
        }else{
            adsDragView.setVisibility(View.GONE);
        }
    }

    private String menuId;
    private String menuName;

    /**
     * These values are only stored here and handed back by getMenuId and getMenuName;
     * getMaintenanceInfo takes its menu id as a parameter, not from this field.
     */
    public void setMenuInfo(String menuId, String menuName){
        this.menuId = menuId;
        this.menuName = menuName;
    }

    /**
     * Read only in onBindView, so it has to be set before the view is bound; after that,
     * disableDarkLayer is the way to hide the layer.
     */
    public void setEnableDarkLayer(boolean enableDarkLayer){
        this.enableDarkLayer = enableDarkLayer;
    }

    @Override
    public void disableDarkLayer()
    {
        darkLayer.setVisibility(View.GONE);
    }

    private String args;

    public void setArgs(String args){
        this.args = args;
    }

    @Override
    public String getArgs(){
        return args;
    }

    @Override
    public String getMenuId(){
        return menuId;
    }

    @Override
    public String getMenuName(){
        return menuName;
    }

    /**
     * Pending content: loadUrl and loadData store their argument here while webView is still null,
     * and initData loads it once the WebView exists. url takes priority; spanData is used only
     * when url is null.
     */
    private String url;
    private String spanData;
    private void initData()
    {
        // Runs at the end of onBindView, after initWebView has installed the clients and
        // initArguments has read the url, so the first navigation already triggers onPageStarted
        // and the timeout.
        if(url != null){
            // Authorization URLs are loaded with a bearer token from Hippius and a Date header in
            // Date.toString format. Every other URL here is loaded with no extra headers, unlike
            // loadUrl, which decides through BBWebViewFragment.isOwnHost.
            if(url.contains("oauth/oauth/authorize")){
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Authorization","bearer "+ Hippius.getAccessToken());
                extraHeaders.put("Date",new Date().toString());
                LogUtils.e(TAG,this.url);
                webView.loadUrl(this.url,extraHeaders);
            }else{
                webView.loadUrl(url);
            }
        }else if(spanData != null){
            loadData(spanData);
        }
    }

    @Override
    public void setNativeTitle(String title){
        if(headerBar != null)headerBar.setTitle(title);
    }

    public static WebViewFragment newInstance()
    {
        return new WebViewFragment();
    }

    public static WebViewFragment newInstance(String url)
    {
       // Delegates to the five-argument variant with the header off, an empty title, no right icon
       // and no tip. Because that variant omits "hideStatusBar", initArguments falls back to true.
       return newInstance(url, false,"",false,null);
    }

    public static WebViewFragment newInstance(String url,boolean hideStatusBar)
    {
        return newInstance(url,false,"",false,null,hideStatusBar);
    }

    /**
     * The keys written here must match those read in initArguments. Bundle.getString with a
     * default returns the default for a null value, so a null title or tipContent is read back as
     * "".
     */
    public static WebViewFragment newInstance(String url, boolean headerEnable, String title, boolean rightIconEnable, String tipContent){
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("headerEnable", headerEnable);
        bundle.putString("title", title);
        bundle.putBoolean("rightIconEnable", rightIconEnable);
        bundle.putString("tipContent", tipContent);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public static WebViewFragment newInstance(String url, boolean headerEnable, String title, boolean rightIconEnable, String tipContent, boolean hideStatusBar){
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("headerEnable", headerEnable);
        bundle.putString("title", title);
        bundle.putBoolean("rightIconEnable", rightIconEnable);
        bundle.putString("tipContent", tipContent);
        bundle.putBoolean("hideStatusBar", hideStatusBar);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState)
    {
        ARouter.getInstance().inject(this);

        // The dialogs helper must exist before the first page loads, because the chrome client's
        // onJsAlert, onJsConfirm and onJsPrompt call it without a null check.
        dialogsHelper = new CordovaDialogsHelper(getActivity());
        //处理webView软键盘弹出后的布局适配
        AndroidBug5497Workaround.assistActivity(getActivity());
        // The WebView is created before the arguments are parsed because initWebView depends only
        // on setter-supplied state such as defaultFontSize. The header, warn view and status bar
        // below need the parsed argument values.
        initWebView();
        //解析bundle中的参数
        initArguments();

        //设置标题栏相关
        if (!mHideStatusBar)ImmersionBar.with(this).statusBarColor(R.color.white).init();
        // The header starts from the arguments; onReceivedTitle may later change its visibility
        // and text when no title argument was given.
        headerBar.setVisibility(headerEnable ? View.VISIBLE : View.GONE);
        headerBar.setTitle(title);
        headerBar.setIvRightIconEnable(rightIconEnable);
        // initArguments turns a missing or null tip into "", so the warn view is shown only for a
        // non-empty tip.
        warnView.setVisibility(StringUtils.isEmpty(tipContent) ? View.GONE : View.VISIBLE);
        statusBar.setVisibility(mHideStatusBar ?View.GONE:View.VISIBLE);
        warnView.setTipText(tipContent);

        headerBar.setIvRightClickListener(this::onRightIvClick);
        headerBar.setOnBackClickListener(this::onBackClickListener);

        //设置暗层
        darkLayer.setVisibility(enableDarkLayer ? View.VISIBLE : View.GONE);
        // setHomePage forces showGifLoading on and setShowSkeletonLoading clears it, so whichever
        // of the two setters runs last decides. For example, setShowSkeletonLoading(true, img)
        // followed by setHomePage(true) shows both the GIF card and the skeleton.
        if (showGifLoading)
        {
            ImageLoadUtils.loadLocalGif(ivImage, Utils.getResIdAttr(getContext(),R.attr.web_loading,false));
            showHomeLoading();
        }

        if(showSkeletonLoading) {
            // skeletonImg must be non-null whenever skeleton loading is on. A name ending in "gif"
            // is loaded as an animation and anything else as a still image, both with the host
            // activity's bucket and tenant.
            if(skeletonImg.endsWith("gif")){
                ImageLoadUtils.loadGifWithOrgId(ivSkeleton.getImageView(),skeletonImg, getBucketName(),getTenantId(),-1, ivSkeleton);
            }else{
                ImageLoadUtils.loadImageWithOrgId(ivSkeleton.getImageView(),skeletonImg, getBucketName(),getTenantId(),-1, ivSkeleton);
            }
            showSkeletonLoading();
        }

        if(shortCutPage){
          vPreLoad.setVisibility(View.VISIBLE);
        }

        // The thin progress bar is used only when neither the GIF card nor the shortcut preload
        // view covers the page; onProgressChanged applies the same test before animating it.
        if(!showGifLoading && !shortCutPage){
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // Long presses on the WebView go to onCreateContextMenu, which only logs the URL of an
        // image hit and adds no menu items.
        registerForContextMenu(webView);
        initData();
    }

    /**
     * When an activity is attached it must be a WebActivity, since the cast is unchecked. With no
     * activity, both getters return null.
     */
    public String getTenantId(){
        if(getActivity() != null){
            return ((WebActivity)getActivity()).getTenantId();
        }
        return null;
    }

    public String getBucketName(){
        if(getActivity() != null){
            return ((WebActivity)getActivity()).getBuckName();
        }
        return null;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        LogUtils.e(TAG,"==================");
        WebView.HitTestResult result = null;
        if (v instanceof WebView) {
            result = ((WebView) v).getHitTestResult();
            if (result != null) {
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    LogUtils.e(TAG,result.getExtra());
                }
            }
        }
    }

    /**
     * Hold the image URL and action while storage permission is requested under code 1452, so
     * onRequestPermissionsResult can replay downloadImgFor.
     */
    private String urlForDownload;
    private int actionForDownload;
    /**
     * The three action codes match the option indices in showOptions: 0 saves, 1 shares and 2
     * recognises a QR code.
     */
    private final int ACTION_FOR_SAVE = 0;
    private final int ACTION_FOR_SHARE = 1;
    private final int ACTION_FOR_QRCODE = 2;
    private void showOptions(final String url){
        // The label order in this array defines which index each choice reports to
        // onOptionsItemClicked.
        OptionsPopupDialog optionsPopupDialog = OptionsPopupDialog.newInstance(getContext(),new String[]{Utils.getString(R.string.base_save_to_local),Utils.getString(R.string.base_share),Utils.getString(R.string.base_rec_qrcode)});
        optionsPopupDialog.show();
        optionsPopupDialog.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                optionsPopupDialog.dismiss();
                if(which == 0){
                    preDownloadImgFor(url,ACTION_FOR_SAVE);
                }else if(which == 1){
                    preDownloadImgFor(url,ACTION_FOR_SHARE);
                }else if(which == 2){
                    preDownloadImgFor(url,ACTION_FOR_QRCODE);
                }
            }
        });
    }

    /**
     * With both storage permissions granted, the download starts at once. Otherwise only the
     * latest request is remembered, and a denial leaves it unperformed with no message.
     */
    private void preDownloadImgFor(String url,int action){
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            downloadImgFor(url,action);
        } else
        {
            urlForDownload = url;
            actionForDownload = action;
            // Request storage permission
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1452);
        }
    }

    private String tempCacheDir;
    /**
     * The loading indicator shown here is dismissed by onError, saveImage, shareImage or one of
     * decode's handlers.
     */
    private void downloadImgFor(String url,final int action){
        showLoading();

        // The temp directory path is computed once per fragment instance, under the app's external
        // files directory, and the directory is created if missing.
        if(tempCacheDir == null){
            tempCacheDir = getContext().getExternalFilesDir(null).getAbsolutePath()+File.separator+"temp"+java.io.File.separator;
            File file = new File(tempCacheDir);
            if(!file.exists())file.mkdirs();
        }

        // The file is named after the current time in milliseconds plus ".jpg", so repeated
        // downloads of the same URL do not overwrite each other.
        RetrofitDownload2Client.getInstance().downloadFile(url, System.currentTimeMillis()+".jpg", tempCacheDir, new DownloadCallback()
        {
            @Override
            public void onProgress(String url, int progress)
            {

            }

            @Override
            public void onCompleted(String url, String filePath)
            {
                LogUtils.e(TAG,filePath+"=====");
                // action is the captured parameter, not actionForDownload, so a later request
                // cannot change what this download does.
                if(action == ACTION_FOR_QRCODE){
                    decode(filePath);
                }else if(action == ACTION_FOR_SAVE){
                    saveImage(filePath);
                }else if(action == ACTION_FOR_SHARE){
                    shareImage(filePath);
                }
            }

            @Override
            public void onError(String url, String error)
            {
                LogUtils.e(TAG,error+"===========");
                dismissLoading();
            }

            @Override
            public void onPause(String url)
            {

            }
        });
    }

    private void shareImage(final String filePath){
        getRootView().post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    /**
     * Runs on the UI thread via the root view. The media scanner call lets gallery apps index the
     * new file, and the toast formats the path into a string resource looked up by name.
     */
    private void saveImage(String filePath){
        getRootView().post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                MediaScannerConnection.scanFile(getContext(),new String[]{filePath},new String[]{"image/*"},null);
                Toast(String.format(Utils.getString("him_save_picture_at",getContext()),filePath));
            }
        });
    }

    IQRCodeProvider qrCodeProvider;

    /**
     * Decoding runs on an io thread and is delivered on the main thread; the image file is deleted
     * after its result is emitted. A missing file emits nothing, so neither handler runs. RxJava 2
     * turns a null decode result into a NullPointerException, which reaches onQRCodeError.
     * qrCodeProvider must be set before this runs.
     */
    private void decode(final String filePath){
        if(filePath != null){
            WebViewFragment fragment =this;
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    File file = new File(filePath);
                    if(file.exists()){
                        Bitmap bitmap;
                        bitmap = BitmapFactory.decodeFile(filePath);
                        String result = qrCodeProvider.syncDecodeQRCode(bitmap);
                        emitter.onNext(result);
                        file.delete();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> fragment.onQRCodeResult(result),
                            throwable ->fragment.onQRCodeError(throwable)
                    );
        }
    }

    private void onQRCodeResult(String result){
        dismissLoading();
        // QRCodeFactory picks a processor from the decoded content; when none matches, the result
        // is dropped after the loading indicator is hidden.
        IQRCodeProcessor processor = QRCodeFactory.getQRCodeProcessor(result);
        if(processor != null){
            processor.process(getActivity(),result);
        }
    }

    private void onQRCodeError(Throwable throwable){
        Toast(Utils.getString("zbar_no_result",getContext()));
        dismissLoading();
    }

    private boolean homePage = false;
    private boolean shortCutPage = false;

    /**
     * Marking the page as a home page also turns on the GIF loading card.
     */
    public void setHomePage(boolean homePage){
        this.homePage = homePage;
        showGifLoading = true;
    }

    /**
     * A shortcut page shows the preload view until onPageFinished fades it, and it suppresses the
     * progress bar.
     */
    public void setShortCutPag(boolean shortCutPage){
        this.shortCutPage = shortCutPage;
    }

    private boolean showGifLoading = false;
    private boolean showSkeletonLoading = false;

    public void setShowGifLoading(boolean showGifLoading){
        this.showGifLoading = showGifLoading;
    }

    /**
     * Skeleton loading switches the GIF card off; a later setHomePage or setShowGifLoading(true)
     * turns it back on.
     */
    public void setShowSkeletonLoading(boolean showSkeletonLoading,String skeletonImg){
        this.showSkeletonLoading = showSkeletonLoading;
        this.showGifLoading = false;
        this.skeletonImg = skeletonImg;
    }

    /**
     * Inside a shortcut container the parent handles back navigation; otherwise this fragment's
     * own back logic steps through WebView history first.
     */
    public void onBackClickListener(View view){
        if(getParentFragment() instanceof IShortCutAppFragment){
            ((IShortCutAppFragment)getParentFragment()).onBackPressedSupport();
        }else {
            onBackPressedSupport();
        }
    }
    /**
     * Sharing works only when the fragment is hosted by a WebActivity; anywhere else the right
     * icon does nothing.
     */
    public void onRightIvClick(View view)
    {
        if(getActivity() instanceof WebActivity) {
            ((WebActivity)getActivity()).share();
        }
    }

    public void setImmersionBarEnabled(boolean immersionBarEnabled) {
        this.immersionBarEnabled = immersionBarEnabled;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return immersionBarEnabled;
    }

    /**
     * Created in initWebView and set to null in onDestroy. canGoBack, goBack, getOriginUrl,
     * getCurrentUrl, refreshWebView and onResume dereference it without a check, so they rely on
     * being called between those two points.
     */
    FixCancelWebView webView;

    @Override
    public WebView getWebView() {
        return webView;
    }

    private boolean headerEnable = false;
    private String title = "";
    private boolean rightIconEnable = false;
    private String tipContent = "";
    private void initArguments()
    {
        // With no arguments bundle, every field keeps its initial value, including a null url, so
        // initData falls back to spanData. Missing keys and null strings become false or "",
        // except that a missing "hideStatusBar" becomes true.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            url = bundle.getString("url");
            headerEnable = bundle.getBoolean("headerEnable", false);
            title = bundle.getString("title","");
            rightIconEnable = bundle.getBoolean("rightIconEnable",false);
            tipContent = bundle.getString("tipContent","");
            mHideStatusBar = bundle.getBoolean("hideStatusBar",true);
        }
    }

    private void showHomeLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void dismissHomeLoading()
    {
        loadingView.setVisibility(View.GONE);
    }

    private void showSkeletonLoading(){
        ivSkeleton.setVisibility(View.VISIBLE);
    }

    private void dismissSkeletonLoading(){
        ivSkeleton.setVisibility(View.GONE);
    }

    private String skeletonImg;

    private CountDownTimer netTimer;

    /**
     * Both wrappers post to the main looper so download and decode callbacks on worker threads can
     * use them. Even on the main thread, the change happens only after the current message
     * finishes.
     */
    @Override
    public void showLoading()
    {
        new Handler(Looper.getMainLooper()).post(()->super.showLoading());
    }

    @Override
    public void dismissLoading()
    {
        new Handler(Looper.getMainLooper()).post(()->super.dismissLoading());
    }

    IAppsProvider appsProvider;
    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        // Delegates to appsProvider, which must be set before this is called.
        return appsProvider.getMaintenanceInfoByMenuId(menuId);
    }

    /**
     * With a live WebView the URL loads at once, with a bearer Authorization header only when
     * BBWebViewFragment.isOwnHost accepts it. The url field is not updated in that case, so
     * refreshWebView keeps comparing against the first URL. Before the WebView exists the URL is
     * parked for initData, and passing null clears a parked URL.
     */
    public void loadUrl(String url)
    {
        if (url != null && webView != null)
        {
            Map<String, String> extraHeaders = new HashMap<>();
            if (BBWebViewFragment.isOwnHost(url))
                extraHeaders.put("Authorization", "bearer " + Hippius.getAccessToken());
            webView.loadUrl(url, extraHeaders);
        } else
        {
            this.url = url;
        }

    }

    /**
     * Follows the same parking rule as loadUrl. The HTML is passed with a null encoding and a MIME
     * type that carries the UTF-8 charset.
     */
    public void loadData(String spanData){
        if (spanData!= null && webView != null)
        {
           webView.loadData(spanData,"text/html; charset=UTF-8", null);

        } else
        {
            this.spanData = spanData;
        }
    }

    /**
     * Unlike loadUrl, an empty URL or a missing WebView drops the request instead of parking it,
     * and no extra headers are sent.
     */
    public void loadCustomUrl(String customUrl)
    {
        if(!StringUtils.isEmpty(customUrl) && webView != null){
            webView.loadUrl(customUrl);
        }
    }

    /**
     * Saved while location permission is requested under code 16386. onRequestPermissionsResult
     * invokes the callback only if the permissions end up granted; otherwise it is not invoked.
     */
    private GeolocationPermissions.Callback locationCallBack;
    private String locationOrigin;

    private JSDialog getDialog()
    {
        if (dialog == null)
            dialog = JSDialog.newInstance(getActivity());

        return dialog;
    }

    /**
     * Created lazily on the main thread by the first progress update and reused by later
     * downloads.
     */
    private ProgressDialog progressDialog;

    /**
     * Set by MyDownloadListener so that a grant for permission request 402 can restart the most
     * recent download.
     */
    private String downloadUrl;
    private void downloadFile(String downloadUrl){
        // Files go to Utils.getExternalCacheDir; unlike downloadImgFor, no file name is passed.
        RetrofitDownload2Client.getInstance().downloadFile(downloadUrl,Utils.getExternalCacheDir().getAbsolutePath(), new DownloadCallback()
        {
            @Override
            public void onProgress(String url, int progress)
            {
                LogUtils.e(TAG,url+":::"+progress);
                new Handler(Looper.getMainLooper()).post(()->{
                    if(progressDialog == null)
                        progressDialog = new ProgressDialog(getActivity());
                    // A negative progress is treated as an unknown length and shows a spinner with
                    // a loading message. For example, -1 gives the spinner, while 45 switches to
                    // the horizontal style at 45.
                    if(progress < 0){
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage(Utils.getString(R.string.base_loading));
                    }else{
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setProgress(progress);
                    }
                    if(!progressDialog.isShowing())
                        progressDialog.show();
                });
            }

            @Override
            public void onCompleted(String url, String filePath)
            { new Handler(Looper.getMainLooper()).post(()->{
                    // Dismissal and openFile are posted together to the main thread, so the viewer
                    // starts right after the dialog closes.
                    if(progressDialog != null)
                        progressDialog.dismiss();
                    openFile(filePath,url);
                });
                LogUtils.e(TAG,filePath);
            }

            @Override
            public void onError(String url, String error)
            {
                LogUtils.e(TAG,url+":::"+error);
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(progressDialog != null)
                            progressDialog.dismiss();
                    }
                });
                Toast(Utils.getString(R.string.base_download_fail));
            }

            @Override
            public void onPause(String url)
            {

            }
        });

    }

    private Map<String, String> urlMimeType = new HashMap<>();

    /**
     * Chooses a viewer in a fixed order. A local path ending in ".pdf", in any case, opens the PDF
     * viewer. Otherwise getContentType probes the download URL, and an "image" or "text" type
     * opens the picture or text viewer. Anything else is offered to other apps with ACTION_VIEW.
     */
    private void openFile(String filePath, String url)
    {
        if (filePath.toLowerCase().endsWith(".pdf"))
        {
            PdfViewerActivity.startActivity(getActivity(), filePath);
            return;
        }

        String mimeType = getContentType(url);
        // getContentType returns null below API 26, so on older devices only the PDF check and the
        // external-app path apply.
        if (mimeType != null && mimeType.contains("image"))
        {
            BrowsePictureActivity.startActivity(getActivity(), 0, filePath);
            return;
        }

        if (mimeType != null && mimeType.contains("text"))
        {
            TextViewerActivity.startActivity(getActivity(), filePath);
            return;
        }
        File file = new File(filePath);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        mimeType = getMIMEType(url);
        if("*/*".equals(mimeType)){
            mimeType = getMIMEType(filePath);
        }
        LogUtils.e(TAG,mimeType+"=====");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(Hippius.getApplicationContext(), Hippius.getApplicationContext().getPackageName() + ".provider", file);
        } else
        {
            uri = Uri.fromFile(file);
        }
        //设置intent的data和Type属性。
        intent.setDataAndType(uri, mimeType);
        //跳转
        try
        {
            // Request code 4 has no branch of its own in onActivityResult, so its result is
            // forwarded to the plugin callbacks.
            startActivityForResult(intent, 4);
        } catch (Exception e)
        {
            // When no installed app handles the type, startActivityForResult throws and a
            // not-supported toast is shown instead.
            Toast(Utils.getString(R.string.base_not_support_file));
        }
    }
    /**
     * Set when the WebView reports ERR_INTERNET_DISCONNECTED and cleared by refreshWebView when
     * the device has a network. onProgressChanged checks it at 100 percent to choose between
     * hiding and showing the network error view.
     */
    private boolean isNetError = false;
    /**
     * Reloads only when the WebView still shows the fragment's original URL; after navigating
     * elsewhere, a refresh loads the original URL again rather than the current page. The error
     * flag is cleared only when a network is available, so a refresh while offline keeps it set.
     */
    public void refreshWebView(View view)
    {
        showLoading();
        String currentUrl = webView.getUrl();
        if(currentUrl != null && currentUrl.equals(url)){
            if (NetworkUtils.isNetworkAvailable(getContext()))//当前有网络，则清除网络错误标记
            {
                isNetError = false;
                isBackPage = true;

            }
            webView.reload();
        }else {
            if (NetworkUtils.isNetworkAvailable(getContext()))//当前有网络，则清除网络错误标记
            {
                isNetError = false;
                isBackPage = true;
            }

            loadUrl(url);
        }
        Log.e(TAG,"刷新加载链接=="+currentUrl);
    }
    private boolean isBackPage = false;
    /**
     * Applied only if it is positive and set before onBindView runs initWebView; -1 keeps the
     * WebView default.
     */
    int defaultFontSize = -1;
    public void setDefaultFontSize(int defaultFontSize){
        this.defaultFontSize = defaultFontSize;
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView()
    {
        // The WebView is created here rather than inflated and fills llContainer. clearCache(true)
        // empties the resource cache that all WebViews in the app share, including its disk files.
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new FixCancelWebView(getActivity());
        webView.clearCache(true);
        webView.setLayoutParams(webParams);

        llContainer.addView(webView);
        webView.requestFocus();
        //webView cookie处理
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // From API 21, third-party cookies must be enabled per WebView; older versions accept them
        // through setAcceptCookie alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        cookieManager.acceptCookie();

        // webview settings
        WebSettings webSetting = webView.getSettings();
        String ua = webSetting.getUserAgentString();

        Log.e("webview userAgent", ua);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAppCacheEnabled(true);
        if(defaultFontSize > 0){
            webSetting.setDefaultFontSize(defaultFontSize);
        }
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccessFromFileURLs(false);

        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowContentAccess(true);
        // A fixed 100 percent text zoom keeps page text from scaling with the system font-size
        // setting.
        webSetting.setTextZoom(100);

        // The user agent gets a " DarkMode/Y" or " DarkMode/N" suffix so pages can follow the
        // app's dark-mode state; without a context, the default agent is kept.
        String userAgent = webSetting.getUserAgentString();
        if(getContext() != null){
            boolean darkMode = Utils.isDarkModeStatus(getContext());
            webSetting.setUserAgentString(userAgent+" DarkMode/"+(darkMode ? "Y":"N"));
        }
        // Page-triggered downloads go through MyDownloadListener, which checks permissions and
        // then calls downloadFile.
        webView.setDownloadListener(new MyDownloadListener());

        //阻止长按弹出复制黏贴框
        webView.setLongClickable(false);
        // JS调用APP
        webView.addJavascriptInterface(new HippiusBridge(this), "HandBridge");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // From API 21, secure pages may load some insecure subresources under compatibility
            // mode.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // This static switch applies to every WebView in the process, not only this one.
        FixCancelWebView.setWebContentsDebuggingEnabled(false);
        webView.setWebViewClient(new WebViewClient()
        {
            // The checks run in this order: the overridable hook, then weixin business links
            // (which only show a toast), then the Alipay SDK's interceptor. After those, any
            // scheme other than http, https or file is handed to the system. Returning false lets
            // the WebView load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                Log.e(TAG,url+"=======");
                boolean b = WebViewFragment.this.shouldOverrideUrlLoading(view,url);
                if(b) return true;
                if (url.contains("weixin://dl/business/")) {
                    Toast("前往微信打开");
                    return true;
                }
                if(getActivity() != null){
                    PayTask alipay = new PayTask(getActivity());
                    // 拦截支付宝链接
                    boolean interrupt = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(H5PayResultModel h5PayResultModel) {
                            // The SDK reports the return URL and result code after payment. A
                            // non-empty code is passed to the page function AliPayBackAction on
                            // the UI thread through this fragment's loadUrl.
                            final String url = h5PayResultModel.getReturnUrl();
                            final String code = h5PayResultModel.getResultCode();
                            if (!TextUtils.isEmpty(code)) {
                                String js = String.format("javascript:AliPayBackAction('%s','%s')",code,url);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        loadUrl(js);
                                    }
                                });
                            }
                        }
                    });
                    if (interrupt) {
                        return true;
                    }
                }

                // For example, "tel:123" becomes an ACTION_VIEW intent. If no app can open it the
                // exception is swallowed, and true is still returned so the WebView does not try
                // to load the scheme itself.
                if (!url.startsWith("https://")&&!url.startsWith("http://")&&!url.startsWith("file://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }

                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(TAG,"错误信息为=="+description);
                // A not-found error counts only for the fragment's original URL. The error view is
                // shown, and inside a shortcut container its background is switched and the
                // container is asked to shrink slot index to dp_230.
                if(description!= null && description.contains("ERR_FILE_NOT_FOUND") && failingUrl.equals(url)){//显示404页面
                    emptyHttpError.setVisibility(View.VISIBLE);
                    if(getParentFragment() instanceof IShortCutAppFragment){
                        emptyHttpError.setBackgroundColor(Utils.getColorAttr(getContext(),R.attr.second_bg_color,false));
                        IShortCutAppFragment shortCutAppFragment = (IShortCutAppFragment)getParentFragment();
                        new Handler(Looper.getMainLooper()).post(()->{
                            shortCutAppFragment.setScreenWebHeight(index,Utils.getDimen(R.dimen.dp_230));
                        });
                    }
                }else if(description != null && description.contains("ERR_INTERNET_DISCONNECTED")){//用于没网络显示网络引导页的判断，用于H5模块嵌套
                    // Going offline only sets the flag here; the error view itself is shown later
                    // by onProgressChanged or the timeout. In a shortcut container that is not
                    // full screen, the error image is hidden.
                    isNetError = true;
                    if(getParentFragment() instanceof IShortCutAppFragment && !((IShortCutAppFragment)getParentFragment()).isFullScreenWeb()){
                        emptyHttpError.setImageVisibility(View.GONE);
                    }
                }



            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // SSLHandlerProxy is consulted first. When it returns false, the default
                // WebViewClient behaviour applies, which cancels the load.
                SSLHandlerProxy sslHandlerProxy = new SSLHandlerProxy();
                boolean proxy = sslHandlerProxy.onWebViewSSLError(handler,error);
                if(!proxy)
                {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            // Every page start shows the loading indicator and restarts the timeout, and
            // onPageFinished reverses both. A page that never finishes therefore ends in the
            // network error view after about 30 seconds.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG,"页面开始加载");
                showLoading();
                startNetCountDown();//启动网络超时计时器
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                dismissLoading();
                closeNetCountDown();//关闭网络超时计时器

                Log.e(TAG,"页面完成加载："+url);
                // Writes a marker to the page's JavaScript console so the page log shows when the
                // native side saw the load finish.
                view.loadUrl("javascript:console.log('android print:onPageFinished')");
                // The overlays fade over 200 ms and are set GONE by a post delayed 200 ms, so the
                // fade completes before the views leave the layout.
                loadingView.animate().alpha(0).setDuration(200).start();
                if(showGifLoading || showSkeletonLoading) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissHomeLoading();
                            dismissSkeletonLoading();
                        }
                    }, 200);
                }

                vPreLoad.animate().alpha(0).setDuration(200).start();

               if(shortCutPage) view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vPreLoad.setVisibility(View.GONE);
                    }
                }, 200);

            }
        });

        webView.setWebChromeClient(new WebChromeClient()
             {
                 @Override
                 public Bitmap getDefaultVideoPoster()
                 {
                     // A one-pixel bitmap replaces the platform's default video poster image.
                     return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                 }

                 @Override
                 public void onReceivedTitle(WebView view, String title)
                 {
                     super.onReceivedTitle(view, title);

                     // The page title drives the header only when the caller passed no title. A
                     // fragment from newInstance() has no bundle, so its header is left unchanged.
                     Bundle bundle = getArguments();
                     if (bundle!= null && StringUtils.isEmpty(bundle.getString("title")))
                     {
                         // A page title containing "choose-location" forces the header and status
                         // bar on and swaps in a fixed label. Any other title follows headerEnable
                         // and mHideStatusBar and becomes the header text.
                         headerBar.setVisibility((title.contains("choose-location") || headerEnable) ? View.VISIBLE : View.GONE);
                         statusBar.setVisibility(title.contains("choose-location") || !mHideStatusBar? View.VISIBLE:View.GONE);
                         String label = title.contains("choose-location") ? "获取定位" : title;

                         headerBar.setTitle(label);
                    }
                 }

                 @Override
                 public void onProgressChanged(WebView view, int newProgress)
                 {
                     // The check runs 300 ms after completion. With no recorded error and Hippius
                     // reporting a network, the error view is hidden; otherwise showNeterrorView
                     // runs.
                     if (newProgress == 100)
                     {
                         new Handler().postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                    if(!isNetError && Hippius.getNetAvailable())
                                        emptyHttpError.setVisibility(View.GONE);
                                    else showNeterrorView();
                             }
                         },300);
                     }

                     if(!showGifLoading && !shortCutPage){
                         mProgressBar.setAnimateProgress(newProgress);
                     }

                     // firstDismiss makes the 350 ms skeleton fade happen only the first time
                     // progress reaches 100 in this chrome client.
                     if(newProgress == 100 && firstDismiss) {
                         firstDismiss = false;
                         ivSkeleton.animate().alpha(0).setDuration(350);
                         new Handler().postDelayed(()-> dismissSkeletonLoading(),350);
                     }
                 }

                 /**
                  * 全屏观看视频时，隐藏标题栏和状态栏。
                  */
                 boolean firstDismiss = true;
                 private View myView;
                 // For fullscreen video, the WebView is swapped out of its parent for the player
                 // view on black, the window goes fullscreen and the header hides.
                 // onHideCustomView reverses this only if a view was stored.
                 @Override
                 public void onShowCustomView(View view, CustomViewCallback callback) {
                     super.onShowCustomView(view, callback);
                    ViewGroup parent = (ViewGroup)webView.getParent();
                    parent.removeView(webView);
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.black));
                    parent.addView(view);
                    myView = view;
                    setFullScreen();
                    headerBar.setVisibility(View.GONE);
                 }
                private void setFullScreen() {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                 @Override
                 public void onHideCustomView() {
                     super.onHideCustomView();
                     if (myView != null) {
                         ViewGroup parent = (ViewGroup)myView.getParent();
                         parent.removeView(myView);
                         parent.addView(webView);
                         myView = null;
                         // The header returns to whatever headerEnable says now, so a
                         // setHeaderEnable call made during playback takes effect here.
                         headerBar.setVisibility(headerEnable ? View.VISIBLE : View.GONE);
                         quitFullScreen();
                     }

                 }
                 private void quitFullScreen() {
                     final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                     // Clearing FLAG_FULLSCREEN restores the status bar; FLAG_LAYOUT_NO_LIMITS is
                     // cleared as well.
                     attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                     getActivity().getWindow().setAttributes(attrs);
                     getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                 }
                 @Override
                 public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
                 {
                     String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
                     // When location is already granted, the page is answered at once with allow
                     // and retain both true, so the WebView keeps the grant for that origin.
                     if(!hasPermissions(permissions))
                     {
                         locationCallBack = callback;
                         locationOrigin = origin;
                         requestPermissions(permissions,16386);
                     }else{
                         callback.invoke(origin,true,true);
                     }
                 }

                 @Override
                 public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
                 {
                     // Returning true tells the WebView that the app shows the dialog itself. The
                     // page's script waits until the JsResult is confirmed or cancelled, so every
                     // path through the helper must call gotResult.
                     dialogsHelper.showAlert(message, new CordovaDialogsHelper.Result() {
                         @Override
                         public void gotResult(boolean success, String value) {
                             if (success) {
                                 result.confirm();
                             } else {
                                 result.cancel();
                             }
                         }
                     });

                     return true;
                 }

                 @Override
                 public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
                 {
                     dialogsHelper.showConfirm(message, new CordovaDialogsHelper.Result() {
                         @Override
                         public void gotResult(boolean success, String value) {
                             if (success) {
                                 result.confirm();
                             } else {
                                 result.cancel();
                             }
                         }
                     });
                     return true;
                 }

                 @Override
                 public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result)
                 {
                     // A default value starting with "gap" is answered at once without a dialog.
                     if (defaultValue.startsWith("gap")) {
                         result.confirm("");
                     } else {
                         // Other prompts show the helper's input dialog prefilled with
                         // defaultValue. Success confirms with the typed value; anything else
                         // cancels.
                         dialogsHelper.showPrompt(message, defaultValue, new CordovaDialogsHelper.Result() {
                             @Override
                             public void gotResult(boolean success, String value) {
                                 if (success) {
                                     result.confirm(value);
                                 } else {
                                     result.cancel();
                                 }
                             }
                         });
                     }

                     return true;
                 }

                 // 兼容android 5.0以下,会在WebChromeClient中的openFileChooser(ValueCallback,String acceptType)和openFileChooser(ValueCallback)执行
                 public void openFileChooser(ValueCallback<Uri> uploadMsg)
                 {
                     mUploadMessage = uploadMsg; //初始化接收传回的Uri的类；
                     preTake();
                 }

                 public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
                 {
                     mUploadMessage = uploadMsg; //初始化接收传回的Uri的类；
                     preTake();
                 }

                 public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                     mUploadMessage = uploadMsg; //初始化接收传回的Uri的类；
                     preTake();
                 }

                 //5.0以上自动执行这个回调
                 @Override
                 public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
                 {
                     // Returning true commits to answering filePathCallback later.
                     // onActivityResultAboveL answers it, and a permission denial in
                     // onRequestPermissionsResult answers it with null.
                     mUploadCallbackAboveL = filePathCallback;
                    preTake();
                     return true;
                 }
             }

        );
    }

    protected void onLoadResource(WebView view, String url) {
        Log.i(TAG, "onLoadResource: ///////");
    }

    private Uri imageUri;
    /**
     * Each chooser request sets only one of these callbacks, depending on which chooser callback
     * fired. Each is nulled after it is answered so a stale callback is not reused.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private String getMimeTypeFromPath(String path){
        int i = path.lastIndexOf('.');
        if (i != -1)path = path.substring(i+1);
        String type = path.toLowerCase(Locale.getDefault());
        if (type.equals("3ga")) {
            return "audio/3gpp";
        } else if (type.equals("js")) {
            return "text/javascript";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
    }

    /**
     * 检测授权状态，已授权则直接选择文件，否则申请相机和存储权限
     */
    private void preTake(){
        int hasCameraPermission = 0;
        int hasWriteContactsPermission = 0;
        // Below API 23, permissions are granted at install time, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasCameraPermission   = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            // Each check result is reduced to 1 for granted and 0 otherwise;
            // hasWriteContactsPermission holds the storage check. Only missing permissions are
            // requested: for example, camera granted but storage not gives a request for storage
            // alone under code 8192.
            hasCameraPermission = hasCameraPermission == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            hasWriteContactsPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasWriteContactsPermission = hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            String[] permissions = new String[0];
            if(hasCameraPermission == 0 && hasWriteContactsPermission == 0){
                permissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }else if(hasCameraPermission == 0){
                permissions = new String[]{Manifest.permission.CAMERA};
            }else if(hasWriteContactsPermission == 0){
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }

            if(hasCameraPermission == 0 || hasWriteContactsPermission == 0){
                requestPermissions(permissions,8192);
            }else{
                take();
            }
        }else{
            take();
        }
    }

    private File tempFile;

    private void take(){
        // A fresh timestamped JPEG path in a subdirectory of the external cache is reserved before
        // the chooser opens. tempFile and imageUri keep it because a camera app that writes to
        // EXTRA_OUTPUT returns no data.
        File imageStorageDir = new File(Utils.getExternalCacheDir(), "galanzMall");
        //如果目录不存，创建这个目录
        if(!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        tempFile = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(tempFile);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getContext().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One capture intent is built per installed camera activity: from API 24 with a
        // FileProvider content URI and a write grant, and earlier with an explicit component and a
        // file URI.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.miterio.mall".concat(".provider"), tempFile));
            }else{
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            cameraIntents.add(intent);
        }

        // Files are picked with ACTION_GET_CONTENT for any type, and the camera intents are added
        // as initial intents so a single chooser offers both.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);

        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("*/*");
        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "File Chooser");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Kept distinct from the permission request code 8192 used by preTake.
     */
    private static final int FILECHOOSER_RESULTCODE = 8193;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A launched application's result is handled only when it is RESULT_OK; a cancelled one
        // falls through to the final branch. For example, request 8 with RESULT_CANCELED goes to
        // the plugin callbacks, as does request 4 from openFile.
        if (requestCode == REQUEST_START_APPLICATION && resultCode == Activity.RESULT_OK){
            onApplicationResult(data);
        }else if (requestCode == FILECHOOSER_RESULTCODE)
        {
            // Nothing is pending when neither upload callback is set, so the result is ignored.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null)
            {
               onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null)
            {
                // On the legacy path, a returned URI wins. RESULT_OK with no data means the camera
                // wrote to imageUri; anything else answers null.
                if (result != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    if (resultCode == Activity.RESULT_OK) {
                        mUploadMessage.onReceiveValue(imageUri);
                        mUploadMessage = null;
                    } else {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                }
            }
        }else{
            for(HippiusPlugin.FragmentCallback callback : callbacks){
                callback.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    private void onApplicationResult(Intent data){
        // The application's result text comes from the "intent_application_result" extra, or is ""
        // when there is no data. It goes to the JavaScript function named when the application was
        // opened.
        String rs = data == null ? "":data.getStringExtra("intent_application_result");
        if(resultCallback != null){
            toJS(resultCallback,rs);
        }
    }

    /**
     * Set by openApplicationForResult and not cleared after a result is delivered.
     */
    private String resultCallback;
    @Override
    public void toJS(String callback, String result){
        String javascriptCommand = String.format("javascript:%s('%s')",callback,result != null ? result.replace("\\","\\\\").replace("'","\\'").replace("\n","\\n").replace("\r","\\r").replace("%","\\u0025") : result);
        new Handler(Looper.getMainLooper()).post(()->{
            // The call is posted to the main thread and dropped if the WebView has already been
            // destroyed.
            if(webView == null) return;
            webView.loadUrl(javascriptCommand);
        });
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadCallbackAboveL != null)
        {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK)
            {
                // RESULT_OK with no data means the camera captured an image. From API 24 the
                // tempFile's provider URI is returned; earlier, a media content URI looked up from
                // imageUri's path.
                if (data == null)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        results = new Uri[]{FileProvider.getUriForFile(getActivity(), "com.miterio.mall".concat(".provider"), tempFile)};
                    }else{
                        imageUri = Utils.getImageContentUri(getContext(),imageUri.getPath());
                        results = new Uri[]{imageUri};
                    }
                }else
                {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple selections fill the array from ClipData, but a non-null data string
                    // then replaces it with a single URI, so when both are present the single one
                    // wins.
                    if (clipData != null)
                    {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++)
                        {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null){
                        String path = null;
                        try{
                             path = Utils.getPath(getContext(),Uri.parse(dataString));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // A resolvable local path becomes a file URI only below API 24. Otherwise,
                        // or if resolution throws, the original data string is parsed back into a
                        // URI.
                        results =  new Uri[]{path!=null ? (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N ? Uri.parse(dataString): Uri.fromFile(new File(path))):Uri.parse(dataString)};
                    }
                }
            }
            // A cancel delivers an empty array rather than null, so the pending request is still
            // answered.
            if(results != null) {
                mUploadCallbackAboveL.onReceiveValue(results);
                mUploadCallbackAboveL = null;
            }else {
                results = new Uri[0];
                mUploadCallbackAboveL.onReceiveValue(results);
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 1452 replays the image action, 402 the file download, 8192 opens the
        // chooser or answers pending upload callbacks with null, and 16386 grants geolocation. Any
        // other code goes to the plugin callbacks. Denials of 1452 and 402 are dropped without a
        // message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1452)
        {
            if (Utils.isAllPermissionGranted(grantResults))
            {
                downloadImgFor(urlForDownload,actionForDownload);
            }
        }
        else if (requestCode == 402)
        {
            if (Utils.isAllPermissionGranted(grantResults))
            {
                downloadFile(downloadUrl);
            }
        }else if(requestCode == 8192){
            if(Utils.isAllPermissionGranted(grantResults)){
                take();
            }else{
                Toast.makeText(Hippius.getApplicationContext(), Utils.getString(R.string.hd_permission_camera_storage), Toast.LENGTH_SHORT).show();
                if(mUploadCallbackAboveL != null){
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if(mUploadMessage != null){
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }else if(requestCode == 16386)
        {
            // The geolocation branch rechecks the current permission state instead of reading
            // grantResults.
            boolean hasPermissions = hasPermissions(permissions);
            if(hasPermissions)
            {
                if(locationCallBack != null)
                    locationCallBack.invoke(locationOrigin,true,true);
            }
        }else{
            for(HippiusPlugin.FragmentCallback callback : callbacks){
                callback.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }


    }

    private CordovaDialogsHelper dialogsHelper;

    /**
     * The WebView's cache is cleared before the base class tears down the view, and the plugin
     * callbacks are notified afterwards.
     */
    @Override
    public void onDestroyView()
    {
        if (webView != null){//若webview未destroy，则清除缓存数据
            webView.clearCache(true);
        }
        super.onDestroyView();

        for(HippiusPlugin.FragmentCallback callback : callbacks){
            callback.onDestroyView();
        }
    }

    private class MyDownloadListener implements DownloadListener
    {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
        {
            // Only the latest download is remembered, and its MIME type is recorded per URL.
            // Without storage permission, the download waits for request 402.
            downloadUrl = url;
            urlMimeType.put(url, mimetype);
            if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                downloadFile(downloadUrl);
            } else
            {
                // Request storage permission
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 402);
            }
        }
    }

    /**
     * When true, a back press skips WebView history.
     */
    private boolean finishAll = false;

    public boolean isFinishAll()
    {
        return finishAll;
    }

    public void setFinishAll(boolean finishAll)
    {
        this.finishAll = finishAll;
    }

    @Override
    public boolean onBackPressedSupport()
    {
        // A back press first walks WebView history unless finishAll is set. Inside a shortcut
        // container the base handling decides; otherwise the host activity is finished and the
        // press is consumed. For example, with two pages of history one press returns to the first
        // page and the next finishes the activity.
        if (!finishAll && webView.canGoBack()){
            isBackPage = true;
            webView.goBack();
            return true;
        }else if(getParentFragment() instanceof IShortCutAppFragment){
            return super.onBackPressedSupport();
        }

        getActivity().finish();
        return true;
    }

    /**
     * Slot number within a shortcut container, passed to setScreenWebHeight and fullScreenWeb.
     */
    int index;

    public boolean canGoBack(){
        return webView.canGoBack();
    }

    public void goBack(){
        webView.goBack();
    }

    @Override
    protected int setStatusBarView()
    {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout()
    {
        // The layout returned here must contain every R2 id bound above.
        return R.layout.base_fragment_webview;
    }

    @Override
    protected BasePresenter createPresenter()
    {
        // No presenter or view contract is supplied to the base class.
        return null;
    }

    @Override
    protected IBaseFragment createView()
    {
        return null;
    }

    @Override
    public void closeWebView()
    {
        Fragment parentFragment = getParentFragment();
        // Inside an AssemblyDialogFragment, closing dismisses the dialog; otherwise the host
        // activity is finished, if one is attached.
        if(parentFragment instanceof AssemblyDialogFragment){
            ((AssemblyDialogFragment)parentFragment).dismiss();
        }else{
            Activity activity = getActivity();
            if(activity != null){
                activity.finish();
            }
        }
    }

    @Override
    public void openApplicationForResult(Application app,JSONObject arg,String resultCallback) {
        // The JSON arguments are stored on the Application as a string. With a callback name, the
        // app is started for a result under REQUEST_START_APPLICATION so onApplicationResult can
        // send the reply to that function; without one, it is simply opened.
        if(arg != null)
            app.setArgsExtra(arg.toString());
        LogUtils.e(TAG,""+app.getArgsExtra());
        if(resultCallback != null){
            this.resultCallback = resultCallback;
            openApplicationForResult(app,REQUEST_START_APPLICATION,this,true);
        }else{
            openApplication(app,true);
        }
    }

    @Override
    public void openApplication(Application app,JSONObject arg){
        openApplicationForResult(app,arg,null);
    }

    @Override
    public void setBackResult(String result) {
        // The host must be a WebActivity, since the cast is unchecked.
        if(getActivity() != null){
            ((WebActivity)getActivity()).setCallBackResult(result);
        }
    }

    @Override
    public void onDestroy(){
        LogUtils.e(TAG,"onDestroy");
        // The timeout is cancelled first so its onFinish cannot touch views during teardown.
        closeNetCountDown();
        try {
            if (webView != null) {
                // The WebView is blanked, its history and cache are cleared, and it is detached
                // from its parent before destroy. The field is then nulled so toJS skips later
                // calls. Any exception here is ignored so that super.onDestroy still runs.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                webView.clearCache(true);
                if(webView.getParent() != null)
                    ((ViewGroup)webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

     public String getOriginUrl(){
        return webView.getOriginalUrl();
     }

    public String getCurrentUrl(){
        return webView.getUrl();
    }

    /**
     * Plugins registered here receive unclaimed activity results, unclaimed permission results and
     * onDestroyView. The list allows duplicates, so a listener added twice is called twice.
     */
    private ArrayList<HippiusPlugin.FragmentCallback> callbacks = new ArrayList<>();

    @Override
    public void addFragmentCallBackListener(HippiusPlugin.FragmentCallback listener) {
        callbacks.add(listener);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void fullScreen(){
        // Posted to the main looper so it can be called from any thread; it only has an effect
        // inside a shortcut container.
        new Handler(Looper.getMainLooper()).post(()->{
            Fragment fragment = getParentFragment();
            if(fragment instanceof IShortCutAppFragment){
                ((IShortCutAppFragment)fragment).fullScreenWeb(index);
            }
        });
    }

    @Override
    public void smallScreen(){
        new Handler(Looper.getMainLooper()).post(()->{
            Fragment fragment = getParentFragment();
            if(fragment instanceof IShortCutAppFragment){
                ((IShortCutAppFragment)fragment).smallScreenWeb();
            }
        });
    }

    @Override
    public void setHeaderEnable(boolean enable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The field is updated as well, so later onReceivedTitle and onHideCustomView
                // calls use the new value.
                WebViewFragment.this.headerEnable = enable;
                headerBar.setVisibility(WebViewFragment.this.headerEnable ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Keys include the leading dot, because getMIMEType compares the lowercased suffix from the
     * last dot onward.
     */
    private static Map<String, String> typeMap = new ArrayMap<>();

    /**
     * 如果返回值为 "*\/*" 代表未找到文件类型
     *
     * @param fileName
     * @return
     */
    private String getMIMEType(String fileName) {
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex < 0) {
            return "*/*";
        }
        /* 获取文件的后缀名 */
        String end = fileName.substring(dotIndex, fileName.length()).toLowerCase();
        if (end == "")
            return "*/*";
        for(String suffix :typeMap.keySet()) {
            if (end.equals(suffix)) {
                return typeMap.get(suffix);
            }
        }
        return "*/*";
    }

    static {
        typeMap.put(".doc", "application/msword");
        typeMap.put(".docx","application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        typeMap.put(".xls", "application/vnd.ms-excel");
        typeMap.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        typeMap.put(".pdf", "application/pdf");
        typeMap.put(".ppt", "application/vnd.ms-powerpoint");
        typeMap.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        typeMap.put(".zip", "application/zip");
        typeMap.put(".rar", "application/rar");
    }

    public static String getContentType(String filePath)
    {
        // Files.probeContentType needs API 26. Its result depends on the installed type detectors
        // and may be null; earlier versions always get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Path path = Paths.get(filePath);
            String contentType = null;
            try
            {
                contentType = Files.probeContentType(path);

            } catch (IOException e)
            {
                e.printStackTrace();
            }
            return contentType;
        } else
        {
            return null;
        }
    }

    private void showNeterrorView(){
        // The empty-state image depends on GlobalConfigUtils. The refresh action is wired to
        // refreshWebView each time the view is shown.
        if(GlobalConfigUtils.isEmptyStateConfigDefault()){
            emptyHttpError.setSrc(R.mipmap.glz_bg_empty_net);
        }else{
            emptyHttpError.setSrc(R.drawable.base_no_net_style1);
        }
        emptyHttpError.setText("网络不给力，刷新试试~");
        emptyHttpError.setVisibility(View.VISIBLE);
        emptyHttpError.setOnRefreshListener(this::refreshWebView);
    }

    /**
     * 开始计算超时倒计时
     */
    protected void startNetCountDown(){
        Log.e(TAG,"启动网络倒计时---start");
        // A single timer of 29999 ms with one-second ticks is created lazily and reused. A later
        // page start cancels and restarts it, so the deadline falls about 30 seconds after the
        // most recent start. onFinish hides the loading indicator and shows the network error
        // view.
        if(netTimer == null){
            netTimer = new CountDownTimer(29999, 1000L){
                @Override
                public void onTick(long l) {
                    // Logs the remaining whole seconds; for example, 28998 ms logs 28.
                    Log.e(TAG,"网络倒计时中-----"+l/1000);
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    closeNetCountDown();
                    showNeterrorView();
                }
            };
        }else{
            closeNetCountDown();
        }
        netTimer.start();
    }

    /**
     * 关闭超时倒计时
     */
    protected void closeNetCountDown(){
        if(netTimer != null){
            netTimer.cancel();
        }
        Log.e(TAG,"结束网络倒计时---end");
    }

    /**
     * Hook that the WebViewClient consults first; a subclass returning true claims the URL before
     * any built-in rule runs.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the current page matches a fixed customer-service address prefix, returning to the
        // fragment steps back one page in history.
        String currentUrl = getWebView().getUrl();
        if (currentUrl != null && currentUrl.contains("https://work.weixin.qq.com/kfid")){
            getWebView().goBack();
        }
    }
}
