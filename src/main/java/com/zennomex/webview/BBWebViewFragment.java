/*
 * Runs a web page inside a fragment and ties it to the app. onBindView reads the factory
 * arguments, builds the WebView in code, sets up the header, loading views and both clients, then
 * loads either the url or the HTML held in spanData. Client callbacks drive shared state: the
 * loading overlays, a countdown of just under 30 s, isNetError, and the pending file-chooser and
 * geolocation callbacks. Permission and activity results come back through fixed request codes,
 * and any code not handled here goes to each registered HippiusPlugin.FragmentCallback. Downloads
 * finish on the main thread, and the page is called back through toJS.
 */
package com.zennomex.webview;

import android.Manifest;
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
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.zennomex.baselibrary.config.Constants;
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
import com.zennomex.glzbaselibrary.config.GlzConstants;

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
 * Fields bound by ButterKnife and injected by ARouter are null until onBindView. webView is
 * created in code there and nulled in onDestroy, so loadUrl and loadData keep their input for
 * later while the view is missing.
 */
public class BBWebViewFragment extends BaseAppFragment implements IWebViewFragment {

  private static final String TAG = "WebViewFragment";
  /**
   * Both providers stay null until ARouter.inject at the start of onBindView; getMaintenanceInfo
   * and decode use them without a null check.
   */
  @Autowired
  IAppsProvider appsProvider;
  @Autowired
  IQRCodeProvider qrCodeProvider;

  @BindView(R2.id.vPreLoad)
  PreLoadView vPreLoad;

  FixCancelWebView webView;

  @BindView(R2.id.ll_container)
  LinearLayout llContainer;
  @BindView(R2.id.headerBar)
  HeaderBar headerBar;
  @BindView(R2.id.emptyHttpError)
  EmptyView emptyHttpError;
  @BindView(R2.id.ll_base)
  LinearLayout llBase;
  @BindView(R2.id.darkLayer)
  DarkLayer darkLayer;
  @BindView(R2.id.warnView)
  WarnView warnView;
  @BindView(R2.id.ivSkeleton)
  SkeletonView ivSkeleton;
  @BindView(R2.id.ivImage)
  ImageView ivImage;
  @BindView(R2.id.statusBar)
  View statusBar;
  @BindView(R2.id.adsDragView)
  AdsDragView adsDragView;

  /**
   * Sets no arguments, so initArguments leaves url as it is. A url given to loadUrl before binding
   * is then loaded by initData, and with no url or HTML nothing loads.
   */
  public static BBWebViewFragment newInstance() {
    return new BBWebViewFragment();
  }

  /**
   * Created lazily by startNetCountDown and reused; cancelled when a page finishes and in
   * onDestroy.
   */
  private CountDownTimer netTimer;

  /**
   * Calls the six-argument factory, so hideStatusBar is missing from the bundle and initArguments
   * falls back to true, keeping the status bar view hidden.
   */
  public static BBWebViewFragment newInstance(String url) {
    return newInstance(url, false, "", false, null, null);
  }

  public static BBWebViewFragment newInstance(String url, boolean headerEnable) {
    return newInstance(url, false, "", false, null, headerEnable, null);
  }

  /**
   * The chrome client goes into a field, not the bundle, so only an instance built by this factory
   * carries it. The bundle has no hideStatusBar, which then defaults to true.
   */
  public static BBWebViewFragment newInstance(String url, boolean headerEnable, String title, boolean rightIconEnable, String tipContent, H5FaceWebChromeClient webChromeClient) {
    BBWebViewFragment fragment = new BBWebViewFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putBoolean("headerEnable", headerEnable);
    args.putString("title", title);
    args.putBoolean("rightIconEnable", rightIconEnable);
    args.putString("tipContent", tipContent);
    fragment.setArguments(args);
    fragment.webChromeClient = webChromeClient;
    return fragment;
  }

 /**
  * 显示广告信息
  * @param appAdsInfo
  */
  public void showSmallAdsInfo(AppAdsInfo2 appAdsInfo)
  {
    // A null info hides the drag view but keeps the earlier mAdsInfo, which onAdsDetail still
    // reads.
    if(appAdsInfo!=null)
    {
      mAdsInfo = appAdsInfo;
      adsDragView.showSmallAdsInfo(appAdsInfo);
    }
    else
    {
      adsDragView.setVisibility(ViewGroup.GONE);
    }
  }

  @OnClick(R2.id.adsDragView)
  public void onAdsDetail(View view) {

    // Opens the redirect in a new WebActivity with the header on and the ad title, passing this
    // page's status-bar choice; an empty redirect URL does nothing.
    if (!StringUtils.isEmpty(mAdsInfo.getRedirectUrl())) {
      WebActivity
        .startActivity(getActivity(),
                       mAdsInfo.getRedirectUrl(), true, mAdsInfo.getTitle(), null,null,mHideStatusBar);
    }
  }

  /**
   * Kept only for the IWebViewFragment getters below.
   */
  public void setMenuInfo(String menuId, String menuName) {
    this.menuId = menuId;
    this.menuName = menuName;
  }

 @Override
  public String getMenuId() {
    return menuId;
  }

  @Override
  public String getMenuName() {
    return menuName;
  }

  /**
   * The only factory that stores hideStatusBar. Passing false makes onBindView show the status bar
   * view and tint it white through ImmersionBar.
   */
  public static BBWebViewFragment newInstance(String url, boolean headerEnable, String title, boolean rightIconEnable, String tipContent, boolean hideStatusBar, H5FaceWebChromeClient webChromeClient) {
    BBWebViewFragment fragment = new BBWebViewFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putBoolean("headerEnable", headerEnable);
    args.putString("title", title);
    args.putBoolean("rightIconEnable", rightIconEnable);
    args.putString("tipContent", tipContent);
    args.putBoolean("hideStatusBar",hideStatusBar);
    fragment.setArguments(args);
    fragment.webChromeClient = webChromeClient;
    return fragment;
  }

  /**
   * These flags are read in onBindView, so their setters only take effect when called before the
   * view is bound.
   */
  private boolean immersionBarEnabled = true;

  private boolean enableDarkLayer = true;

  /**
   * Overwritten from the bundle by initArguments. When false, the status bar view is shown, and
   * onReceivedTitle keeps it visible.
   */
  private boolean mHideStatusBar=true;
  private String url;
  /**
   * HTML that loadData stored because no WebView existed yet; initData loads it only when url is
   * null.
   */
  private String spanData;
  /**
   * When true, onBackPressedSupport skips WebView history and leaves the page at once.
   */
  private boolean finishAll = false;
  /**
   * Set by an ERR_INTERNET_DISCONNECTED error and cleared by refreshWebView when the network is
   * up. Three hundred ms after progress reaches 100 it decides between hiding the error view and
   * calling showNeterrorView.
   */
  private boolean isNetError = false;//是否网络错误
  private boolean headerEnable = false;
  private String title = "";
  private boolean rightIconEnable = false;
  private String tipContent = "";
  private boolean homePage = false;
  private boolean shortCutPage = false;
  /**
   * setHomePage and setShowGifLoading turn the GIF loader on, and setShowSkeletonLoading turns it
   * off. With the GIF loader or a shortcut page, the progress bar stays hidden and gets no
   * updates.
   */
  private boolean showGifLoading = false;
  private boolean showSkeletonLoading = false;
  /**
   * Must be non-null when showSkeletonLoading is true, since onBindView calls endsWith on it; a
   * name ending in gif is loaded as an animation.
   */
  private String skeletonImg;
  private AppAdsInfo2 mAdsInfo;

  private String menuId;
  /**
   * Set only by the factories. For non-OAuth URLs initData installs it in place of the client
   * built in initWebView, so that client's dialogs, file chooser and fullscreen handling no longer
   * run.
   */
  public WebChromeClient webChromeClient;
  private String menuName;
  @BindView(R2.id.ll_home_loading)
  CardView loadingView;
  @BindView(R2.id.progressBar)
  MyProgressBar mProgressBar;

  /**
   * Subclass hook checked first by the WebViewClient; returning true stops the load before any
   * built-in URL rule runs.
   */
  protected boolean shouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }
  protected void onLoadResource(WebView view,String url){
    Log.i(TAG,"onLoadResource: ///////");
  }

  /**
   * Also turns the GIF loader on; a later setShowSkeletonLoading turns it off again.
   */
  public void setHomePage(boolean homePage) {
    this.homePage = homePage;
    showGifLoading = true;
  }

  public void setShortCutPag(boolean shortCutPage){
    this.shortCutPage = shortCutPage;
  }

  public void setShowGifLoading(boolean showGifLoading) {
    this.showGifLoading = showGifLoading;
  }

  public void setShowSkeletonLoading(boolean showSkeletonLoading,String skeletonImg) {
    this.showSkeletonLoading = showSkeletonLoading;
    showGifLoading = false;
    this.skeletonImg = skeletonImg;
  }

  /**
   * Inside a shortcut parent, the parent handles back. Otherwise this fragment's own logic walks
   * WebView history or finishes the activity.
   */
  public void onBackClickListener(View v) {
    if (getParentFragment() instanceof IShortCutAppFragment) {
      ((IShortCutAppFragment) getParentFragment()).onBackPressedSupport();
    } else {
      onBackPressedSupport();
    }
  }

  /**
   * Sharing only happens when the host is a WebActivity; in any other activity the click does
   * nothing.
   */
  public void onRightIvClick(View v) {
    if (getActivity() instanceof WebActivity) {
      ((WebActivity) getActivity()).share();
    }
  }

  protected BasePresenter createPresenter() {
    return null;
  }

  protected IBaseFragment createView() {
    return null;
  }

  public void setEnableDarkLayer(boolean enableDarkLayer) {
    this.enableDarkLayer = enableDarkLayer;
  }

  /**
   * Acts on the bound view at once, so it must come after onBindView; before binding, use
   * setEnableDarkLayer.
   */
  @Override
  public void disableDarkLayer() {
    darkLayer.setVisibility(View.GONE);
  }
  /**
   * An opaque string kept for IWebViewFragment.getArgs; this class never parses it.
   */
  private String args;
  public void setArgs(String args) {
    this.args = args;
  }

  @Override
  public String getArgs() {
    return args;
  }

  public void setImmersionBarEnabled(boolean enableImmersionBar) {
    this.immersionBarEnabled = enableImmersionBar;
  }

  @Override
  protected boolean isImmersionBarEnabled() {
    return immersionBarEnabled;
  }

  /**
   * Order matters. inject fills the providers, dialogsHelper must exist before any JS dialog
   * arrives, initWebView creates webView before registerForContextMenu and initData use it, and
   * initArguments must run before the header, status bar and url are read.
   */
  protected void onBindView(Bundle savedInstanceState) {
    ARouter.getInstance().inject(this);

    dialogsHelper = new CordovaDialogsHelper(getActivity());
    AndroidBug5497Workaround.assistActivity(getActivity());
    initWebView();
    initArguments();
    // The white ImmersionBar tint is only applied when the status bar view is shown.
    if(!mHideStatusBar)
    {
      ImmersionBar.with(this).statusBarColor(R.color.white).init();
    }
    headerBar.setVisibility(headerEnable ? View.VISIBLE : View.GONE);
    headerBar.setTitle(title);
    headerBar.setIvRightIconEnable(rightIconEnable);
    // The warning strip is shown only when tipContent is non-empty.
    warnView.setVisibility(StringUtils.isEmpty(tipContent) ? View.GONE : View.VISIBLE);
    statusBar.setVisibility(mHideStatusBar?View.GONE:View.VISIBLE);
    warnView.setTipText(tipContent);
    headerBar.setIvRightClickListener(this::onRightIvClick);
    headerBar.setOnBackClickListener(this::onBackClickListener);

    darkLayer.setVisibility(enableDarkLayer ? View.VISIBLE : View.GONE);

    // The home loading card shown here is removed 200 ms after onPageFinished.
    if (showGifLoading) {
      ImageLoadUtils.loadLocalGif(ivImage, Utils.getResIdAttr(getContext(), R.attr.web_loading, false));
      showHomeLoading();
    }

    // Picks the GIF or still-image loader by the file suffix. Tenant and bucket come from the host
    // WebActivity.
    if (showSkeletonLoading) {
      if (skeletonImg.endsWith("gif")) {
        ImageLoadUtils.loadGifWithOrgId(ivSkeleton.getImageView(), skeletonImg, getBucketName(), getTenantId(), -1, ivSkeleton);
      } else {
        ImageLoadUtils.loadImageWithOrgId(ivSkeleton.getImageView(), skeletonImg, getBucketName(), getTenantId(), -1, ivSkeleton);
      }
      showSkeletonLoading();
    }
    if(shortCutPage){
      vPreLoad.setVisibility(View.VISIBLE);
    }
    // The progress bar is shown only when neither the GIF loader nor a shortcut page is active;
    // onProgressChanged updates it under the same condition.
    if(!showGifLoading && !shortCutPage)
    {
      mProgressBar.setVisibility(View.VISIBLE);
    }

    registerForContextMenu(webView);
    initData();
  }

  /**
   * A URL containing the OAuth authorize path is loaded with a bearer token and a Date header, and
   * this branch does not install the factory chrome client. Other URLs load without headers. With
   * no url, stored HTML is used, and with neither nothing loads.
   */
  private void initData() {
    if (url != null) {
      if (url.contains("oauth/oauth/authorize")){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "bearer " + Hippius.getAccessToken());
        headers.put("Date", new Date().toString());
        LogUtils.e(TAG,url);
        webView.loadUrl(url,headers);
      }else {
        if (webChromeClient != null) {
          webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
      }
    } else if (spanData != null) {
      loadData(spanData);
    }
  }

  /**
   * Ignored until the header is bound.
   */
  @Override public void setNativeTitle(String nativeTitle) {
    if (headerBar != null) {
      headerBar.setTitle(nativeTitle);
    }
  }

  /**
   * Casts the host to WebActivity, so an attached host must be one; when detached it returns null.
   * The skeleton image loader uses it.
   */
  public String getTenantId() {
    if (getActivity() != null) {
      return ((WebActivity) getActivity()).getTenantId();
    } else {
      return null;
    }
  }

  public String getBucketName() {
    if (getActivity() != null) {
      return ((WebActivity) getActivity()).getBuckName();
    } else {
      return null;
    }
  }

  /**
   * Only logs the URL of a long-pressed image; no menu items are added here.
   */
  @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    LogUtils.e(TAG, "==================");
    if (v instanceof WebView) {
      WebView.HitTestResult result = ((WebView) v).getHitTestResult();
      if (null == result) {
        return;
      }
      int type = result.getType();
      if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

        String extra = result.getExtra();
        LogUtils.e(TAG, extra);
      }
    }
  }

  /**
   * Action codes passed through preDownloadImgFor and downloadImgFor; their values equal the
   * option indexes in showOptions.
   */
  private final int ACTION_FOR_SAVE = 0;
  private final int ACTION_FOR_SHARE = 1;
  private final int ACTION_FOR_QRCODE = 2;
  /**
   * Held while the storage permission request 1452 is pending; once all are granted,
   * onRequestPermissionsResult resumes downloadImgFor with them.
   */
  private int actionForDownload;
  private String urlForDownload;
  /**
   * Computed on the first image download and reused afterwards.
   */
  private String tempCacheDir;

  /**
   * The options are save, share and recognise QR code, in that order, and the clicked index maps
   * straight onto the action codes. The dialog closes before the download starts.
   */
  private void showOptions(String extra) {
    OptionsPopupDialog str = OptionsPopupDialog.newInstance(getContext(),
        new String[] {
            Utils.getString(R.string.base_save_to_local), Utils.getString(R.string.base_share),
            Utils.getString(R.string.base_rec_qrcode)
        });
    str.show();
    str.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
      @Override public void onOptionsItemClicked(int which) {
        str.dismiss();
        if (which == 0) {
          preDownloadImgFor(extra, ACTION_FOR_SAVE);
        } else if (which == 1) {
          preDownloadImgFor(extra, ACTION_FOR_SHARE);
        } else if (which == 2) {
          preDownloadImgFor(extra, ACTION_FOR_QRCODE);
        }
      }
    });
  }

  /**
   * With both storage permissions it downloads at once; otherwise it keeps the URL and action for
   * the permission result.
   */
  private void preDownloadImgFor(String extra, int action) {
    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)) {
      downloadImgFor(extra, action);
    } else {
      urlForDownload = extra;
      actionForDownload = action;
      requestPermissions(new String[] {
          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
      }, 1452);
    }
  }

  /**
   * Shows the loading overlay, downloads the image into the temp folder under the current
   * millisecond time plus .jpg, then dispatches on action.
   */
  private void downloadImgFor(final String extra, final int action) {
    showLoading();
    // mkdirs also creates missing parent folders.
    if (tempCacheDir == null) {
      tempCacheDir =
          getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp"
              + File.separator;
      File temp = new File(tempCacheDir);
      if (!temp.exists()) {
        temp.mkdirs();
      }
    }
    RetrofitDownload2Client.getInstance()
        .downloadFile(extra, System.currentTimeMillis() + ".jpg", tempCacheDir,
            new DownloadCallback() {
              @Override public void onProgress(String url, int progress) {

              }

              // The callback thread is not assumed. Save and share post their UI work to the root
              // view, and decode runs on the io scheduler and delivers on the main thread.
              @Override public void onCompleted(String url, final String filePath) {
                LogUtils.e(TAG, filePath + "=====");
                if (action == ACTION_FOR_QRCODE) {
                  decode(filePath);
                } else if (action == ACTION_FOR_SAVE) {
                  saveImage(filePath);
                } else if (action == ACTION_FOR_SHARE) {
                  shareImage(filePath);
                }
              }

              @Override public void onError(String url, String filePath) {
                LogUtils.e(TAG, filePath + "===========");
                dismissLoading();
              }

              @Override public void onPause(String url) {

              }
            });
  }

  private void shareImage(String filePath) {// 转发
    getRootView().post(new Runnable() {
      @Override public void run() {
        dismissLoading();
      }
    });
  }

  private void saveImage(String filePath) {
    getRootView().post(new Runnable() {
      @Override public void run() {
        dismissLoading();
        MediaScannerConnection.scanFile(getContext(), new String[] { filePath },
            new String[] { "image/*" }, null);
        Toast(String.format(Utils.getString("him_save_picture_at", getContext()), filePath));
      }
    });
  }

  /**
   * Decodes the bitmap on an io thread through qrCodeProvider, emits the text and deletes the temp
   * file, and the result is handled on the main thread. A null path or a missing file emits
   * nothing.
   */
  private void decode(final String filePath) {
    if (filePath != null) {
      Observable.create(new ObservableOnSubscribe<String>() {
        @Override public void subscribe(ObservableEmitter<String> e) throws Exception {
          File file = new File(filePath);
          if (file.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
            String code = qrCodeProvider.syncDecodeQRCode(myBitmap);
            e.onNext(code);
            file.delete();
          }
        }
      })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(qrStr -> BBWebViewFragment.this.onQRCodeResult(qrStr), throwable ->
              BBWebViewFragment.this.onQRCodeError(throwable));
    }
  }

  /**
   * QRCodeFactory picks a processor from the decoded text; text that no processor claims is
   * dropped once the overlay closes.
   */
  private void onQRCodeResult(String qrStr) {
    dismissLoading();
    IQRCodeProcessor processor = QRCodeFactory.getQRCodeProcessor(qrStr);
    if (processor != null) {
      processor.process(getActivity(), qrStr);
    }
  }

  /**
   * Any exception thrown while decoding, including one from the provider, ends up here and shows
   * the no-result toast.
   */
  private void onQRCodeError(Throwable throwable) {
    Toast(Utils.getString("zbar_no_result", getContext()));
    dismissLoading();
  }

  private void showHomeLoading() {
    loadingView.setVisibility(View.VISIBLE);
  }

  private void dismissHomeLoading() {
    loadingView.setVisibility(View.GONE);
  }

  private void showSkeletonLoading() {
    ivSkeleton.setVisibility(View.GONE);
  }

  private void dismissSkeletonLoading() {
    ivSkeleton.setVisibility(View.GONE);
  }

  /**
   * Posts to the main looper so the page and download callbacks can call it from any thread; even
   * on the main thread, the overlay changes one message later.
   */
  @Override public void showLoading() {
    new Handler(Looper.getMainLooper()).post(() -> BBWebViewFragment.super.showLoading());
  }

  @Override public void dismissLoading() {
    new Handler(Looper.getMainLooper()).post(() -> BBWebViewFragment.super.dismissLoading());
  }

  /**
   * With a live WebView it loads at once and adds the bearer token only for the app's own hosts.
   * Without one, such as before binding or after onDestroy, it only stores url for initData. A
   * null url also takes the else branch and clears the stored url.
   */
  public void loadUrl(String url) {
    if (url != null && webView != null) {
      Map<String, String> headers = new HashMap<>();
      if (isOwnHost(url)) {
        headers.put("Authorization", "bearer " + Hippius.getAccessToken());
      }
      webView.loadUrl(url, headers);
    } else {
      this.url = url;
    }
  }

  /**
   * The access token goes only to the app's own hosts: its gateway, its file host and its H5 pages.
   */
  static boolean isOwnHost(String url) {
    // Hosts are compared with String.equals, so subdomains don't match. A javascript: URL, such as
    // the one the payment callback builds, parses with a null host and gets no token.
    String host = Uri.parse(url).getHost();
    return host != null && (host.equals(Uri.parse(Constants.BASE_URL).getHost())
        || host.equals(Uri.parse(GlzConstants.OSS_URL).getHost())
        || host.equals(Uri.parse(GlzConstants.BridgeRoute.H5_URL).getHost()));
  }

  /**
   * Before the WebView exists, the HTML waits in spanData; a null argument also lands there and
   * clears it.
   */
  public void loadData(String spanData) {
    if (spanData != null && webView != null) {
      webView.loadData(spanData, "text/html; charset=UTF-8", null);
    } else {
      this.spanData = spanData;
    }
  }

  /**
   * Unlike loadUrl, it sends no headers and simply ignores the call, without storing anything,
   * when the url is empty or the WebView is missing.
   */
  public void loadCustomUrl(String url) {
    if (!StringUtils.isEmpty(url) && webView != null) {
      webView.loadUrl(url);
    }
  }

  private JSDialog dialog;

  private JSDialog getDialog() {
    if (dialog == null) {
      dialog = JSDialog.newInstance(getActivity());
    }
    return dialog;
  }

  /**
   * Records the URL and its server MIME type, then downloads at once if storage permissions are
   * held; otherwise it asks for them with request code 402.
   */
  private class MyDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
      downloadUrl=url;
      urlMimeType.put(url,mimeType);
      if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)) {
        downloadFile(url);
      } else {
        requestPermissions(new String[]{
          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        }, 402);
      }
    }
  }

  /**
   * Downloads into the external cache folder. A negative progress shows a spinner, while for
   * example 40 shows a horizontal bar at 40. One ProgressDialog is created lazily on the main
   * thread and reused across downloads.
   */
  private void downloadFile(String url) {
    RetrofitDownload2Client.getInstance().downloadFile(url, Utils.getExternalCacheDir().getAbsolutePath(), new DownloadCallback() {
      @Override
      public void onProgress(String url, final int progress) {
        LogUtils.e(TAG, url + ":::" + progress);
        new Handler(Looper.getMainLooper()).post(() -> {
          if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
          }
          if (progress < 0) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(Utils.getString(R.string.base_loading));
          } else {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(progress);
          }
          if (!progressDialog.isShowing()) {
            progressDialog.show();
          }
        });
      }

      @Override
      public void onCompleted(String url, final String filePath) {
        // The download URL is passed as the file name, so openFile looks at the link's suffix
        // before the saved path's suffix.
        new Handler(Looper.getMainLooper()).post(() -> {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          openFile(filePath, url);
        });
        LogUtils.e(TAG, filePath);
      }

      @Override
      public void onError(String url, String filePath) {
        LogUtils.e(TAG, url + ":::" + filePath);
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
          }
        });
        Toast(Utils.getString(R.string.base_download_fail));
      }

      @Override
      public void onPause(String url) {

      }
    });
  }

  /**
   * Chooses a viewer by type. A path ending in .pdf in any case opens the in-app PDF viewer, and
   * content types containing image or text open the in-app picture or text viewers. Anything else
   * goes to an external ACTION_VIEW app. Below API 26 getContentType gives null, so there only
   * PDFs stay in-app.
   */
  private void openFile(String path, String fileName) {
    if (path.toLowerCase().endsWith(".pdf")) {
      PdfViewerActivity.startActivity(getActivity(), path);
    } else {
      String contentType = getContentType(fileName);
      if (contentType != null && contentType.contains("image")) {
        BrowsePictureActivity.startActivity(getActivity(), Integer.valueOf(0), path);
      } else if (contentType != null && contentType.contains("text")) {
        TextViewerActivity.startActivity(getActivity(), path);
      } else {

        File file = new File(path);
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        String type = getMIMEType(fileName);
        if ("*/*".equals(type)) {
          type = getMIMEType(path);
        }
        LogUtils.e(TAG, type + "=====");
        Uri uri;
        // From Android N, file URIs can't be passed to other apps, so a FileProvider URI under the
        // package name plus .provider is used, with a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          uri = FileProvider.getUriForFile(Hippius.getApplicationContext(),
                                                     Hippius.getApplicationContext().getPackageName()
                                                                        + ".provider", file);
        } else {
          uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
        // If no app handles the type, startActivityForResult throws, and the not-supported toast
        // is shown.
        try {
          startActivityForResult(intent, 4);
        } catch (Exception e) {
          Toast(Utils.getString(R.string.base_not_support_file));
        }
      }
    }
  }

  private ProgressDialog progressDialog;

  /**
   * If the WebView shows a different page than the stored url, or none, the stored url is loaded
   * again; otherwise the page reloads. isNetError is cleared only when the network is available,
   * so a refresh while offline keeps the error for the next progress-100 check.
   */
  public void refreshWebView(View view) {
    showLoading();
    String refreshUrl = webView.getUrl();
    if (refreshUrl == null || !refreshUrl.equals(url)) {
      if(NetworkUtils.isNetworkAvailable(getContext())) {
        isNetError = false;
        isBackPage = true;
      }
      loadUrl(url);
    } else {
      if(NetworkUtils.isNetworkAvailable(getContext())) {
        isNetError = false;
        isBackPage = true;
      }
      webView.reload();
    }
    Log.e(TAG,"刷新加载链接=="+refreshUrl);
  }

  /**
   * Read once in initWebView, so setDefaultFontSize matters only before onBindView; zero or below
   * keeps the WebView default.
   */
  int defaultFontSize = -1;

  public void setDefaultFontSize(int defaultFontSize) {
    this.defaultFontSize = defaultFontSize;
  }

  /**
   * Builds the WebView in code, fills llContainer with it and clears its cache on each creation.
   * Cookies are accepted, including third-party ones from Lollipop on, and JavaScript and DOM
   * storage are on. File access is allowed, but pages from file URLs can't read other files or
   * origins, and mixed content uses compatibility mode.
   */
  private void initWebView() {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    webView = new FixCancelWebView(getActivity());
    //清除缓存
    webView.clearCache(true);
    webView.setLayoutParams(layoutParams);
    llContainer.addView(webView);
    webView.requestFocus();
    CookieSyncManager.createInstance(getContext());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      cookieManager.setAcceptThirdPartyCookies(webView, true);
    }
    cookieManager.acceptCookie();
    WebSettings settings = webView.getSettings();
    String userAgent = settings.getUserAgentString();
    Log.e("webview userAgent", userAgent);
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setAppCacheEnabled(true);
    if (defaultFontSize > 0) {
      settings.setDefaultFontSize(defaultFontSize);
    }
    settings.setAllowFileAccess(true);
    settings.setDomStorageEnabled(true);// 开启DOM storage
    settings.setSupportZoom(false);// 禁止缩放
    settings.setBuiltInZoomControls(false);
    settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
    settings.setAllowContentAccess(true);
    settings.setTextZoom(100);
    // Appends DarkMode/Y or DarkMode/N to the default user agent so pages can read the system
    // theme; with no context the agent is left unchanged.
    String ua = settings.getUserAgentString();
    if (getContext() != null) {
      settings.setUserAgentString(ua + " DarkMode/" + (Utils.isDarkModeStatus(getContext()) ? "Y" : "N"));
    }

    webView.setDownloadListener(new MyDownloadListener());

    webView.setLongClickable(false);
    // HippiusBridge is exposed to page scripts under the name HandBridge.
    webView.addJavascriptInterface(new HippiusBridge(this), "HandBridge");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(
          WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    // This static setting applies to every WebView in the process, not only this one.
    WebView.setWebContentsDebuggingEnabled(false);
    webView.setWebViewClient(new WebViewClient() {

      //覆盖链接跳转
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, final String url) {
          Log.e(TAG,url+"=======");
        // The rules run in order. First the subclass hook, then the business deep-link prefix,
        // which only shows a toast, then the Alipay payment interception. After that, http, https
        // and file URLs stay in the WebView. Any other scheme goes to the system as ACTION_VIEW,
        // with failures swallowed, and the WebView never loads it.
        if (BBWebViewFragment.this.shouldOverrideUrlLoading(view, url)) {
          return true;
        }
        if(url.contains("weixin://dl/business/")){
          Toast("前往微信打开");
          return true;
        }
        Activity activity = getActivity();
        if (activity != null) {
          H5PayCallback payCallback = new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
              // 支付结果返回之后，通过此接口回到接口页面。
              final String url = result.getReturnUrl();
              final String exParams = result.getResultCode();
              if(!TextUtils.isEmpty(exParams)) {
                // The result code and return URL are put into a javascript: call to the page's
                // AliPayBackAction, which loadUrl runs on the UI thread.
                final String js = String.format("javascript:AliPayBackAction('%s','%s')", exParams, url);
                getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    loadUrl(js);
                  }
                });
              }
            }
          };
          // A true result means the SDK has taken the URL, so the WebView must not load it.
          if (new PayTask(getActivity()).payInterceptorWithUrl(url, true, payCallback)) {
            return true;
          }
        }
        if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("file://")) {
          return false;
        }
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

      // A file-not-found error on the fragment's own url shows the empty view, and in a shortcut
      // parent it sets this slot's height to dp_230. A disconnect only sets isNetError; the error
      // view then appears through the progress-100 check.
      @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Log.e(TAG,"错误信息为=="+description);
        if (description != null && description.contains("ERR_FILE_NOT_FOUND")
          && failingUrl.equals(url)) {
          emptyHttpError.setVisibility(View.VISIBLE);
          if (getParentFragment() instanceof IShortCutAppFragment) {
            emptyHttpError.setBackgroundColor(Utils.getColorAttr(getContext(), R.attr.second_bg_color, false));
            IShortCutAppFragment shortCutAppFragment = (IShortCutAppFragment) getParentFragment();
            new Handler(Looper.getMainLooper()).post(() -> shortCutAppFragment.setScreenWebHeight(index, Utils.getDimen(R.dimen.dp_230)));
          }
        } else if (description != null && description.contains("ERR_INTERNET_DISCONNECTED")) {
          isNetError = true;
          if (getParentFragment() instanceof IShortCutAppFragment) {
            if (!((IShortCutAppFragment) getParentFragment()).isFullScreenWeb()) {
              emptyHttpError.setImageVisibility(View.GONE);
            }
          }
        }
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSLHandlerProxy decides first. When it returns false, the default WebViewClient
        // behaviour applies, which cancels the load.
        SSLHandlerProxy handlerProxy = new SSLHandlerProxy();
        if (handlerProxy.onWebViewSSLError(handler, error)) {
          return;
        } else {
          super.onReceivedSslError(view, handler, error);
        }
      }

      // Each page start restarts the network countdown; if no onPageFinished comes within 29999
      // ms, the countdown shows the network error view.
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.e(TAG,"页面开始加载");
        showLoading();
        startNetCountDown();
      }

      // Fades the home loading card and the preload view over 200 ms, then removes the card, the
      // skeleton and the shortcut preload view from layout after the same delay.
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissLoading();
        closeNetCountDown();
        Log.e(TAG,"页面完成加载："+url);
        view.loadUrl("javascript:console.log('android print:onPageFinished')");
        loadingView.animate().alpha(0).setDuration(200).start();
        if (showGifLoading || showSkeletonLoading) {
          view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissHomeLoading();
                dismissSkeletonLoading();
            }
          }, 200);
        }
        vPreLoad.animate().alpha(0).setDuration(200).start();
        if(shortCutPage) {
          view.postDelayed(new Runnable() {
            @Override
            public void run() {
              vPreLoad.setVisibility(View.GONE);
            }
          }, 200);
        }
      }

    });

    webView.setWebChromeClient(new WebChromeClient() {

      // The fullscreen custom view while one is shown, otherwise null.
      View myView;
      // Makes the skeleton fade run only on the first progress 100 this client sees.
      boolean firstDismiss = true;

      @Nullable
      @Override
      public Bitmap getDefaultVideoPoster() {
          // Returns a 1×1 transparent bitmap as the poster for videos that have none.
          return Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
      }


      @Override
      public void onReceivedTitle(WebView view, String title) {
        // The page title drives the header only when the arguments gave no title. A title
        // containing choose-location forces the header and status bar visible and is replaced by a
        // fixed label; other titles follow headerEnable and mHideStatusBar.
        super.onReceivedTitle(view, title);
        Bundle args = getArguments();
        if (args != null) {
          if (StringUtils.isEmpty(args.getString("title"))) {
            headerBar.setVisibility((title.contains("choose-location") || headerEnable) ? View.VISIBLE : View.GONE);
            statusBar.setVisibility(title.contains("choose-location") || !mHideStatusBar ?View.VISIBLE:View.GONE);
            title = title.contains("choose-location") ? "获取定位" : title;
            headerBar.setTitle(title);
          }
        }
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Three hundred ms after progress reaches 100, the error view is hidden only if no
        // disconnect was recorded and Hippius reports the network available; otherwise
        // showNeterrorView runs.
        if (newProgress == 100) {
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (!isNetError && Hippius.getNetAvailable()) {
                emptyHttpError.setVisibility(View.GONE);
              } else {
                showNeterrorView();
              }
            }
          }, 300L);
        }
        if(!showGifLoading && !shortCutPage)
        {
          mProgressBar.setAnimateProgress(newProgress);
        }
        // The skeleton fades over 350 ms and is removed after the same delay.
        if (newProgress == 100 && firstDismiss) {
          firstDismiss = false;
          ivSkeleton.animate().alpha(0).setDuration(350);
          new Handler().postDelayed(()-> dismissSkeletonLoading(),350);
        }
      }

      // Swaps the WebView for the video view in the same parent, makes the window fullscreen and
      // hides the header; onHideCustomView undoes these steps.
      @Override public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);
        view.setBackgroundColor(getContext().getResources().getColor(R.color.black));
        parent.addView(view);
        this.myView = view;
        setFullScreen();
        headerBar.setVisibility(View.GONE);
      }

      private void setFullScreen() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      // Puts the WebView back into the video view's parent and restores the header from
      // headerEnable; it does nothing when no custom view is showing.
      @Override public void onHideCustomView() {
        super.onHideCustomView();
        if (myView != null) {
          ViewGroup parent = (ViewGroup) myView.getParent();

          parent.removeView(myView);
          parent.addView(webView);

          myView = null;
          headerBar.setVisibility(headerEnable ? View.VISIBLE : View.GONE);
          quitFullScreen();
        }
      }

      // Clears both the fullscreen and the layout-no-limits window flags.
      private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      }

      // When location permissions are held, it grants the origin at once and asks WebView to
      // remember it. Otherwise it keeps the callback and origin until request 16386 returns, and
      // only a grant then invokes the callback.
      @Override
      public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        String[] permissions = new String[]
                {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if(hasPermissions(permissions)) {
          callback.invoke(origin, true, true);
        } else {
          locationCallBack = callback;
          locationOrigin = origin;
          requestPermissions(permissions,16386);
        }
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
      {
        // Returning true tells the WebView the dialog is handled here; the page's script waits
        // until the helper's callback confirms or cancels the JsResult.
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
        // Unlike the @JavascriptInterface bridge, this method is always called on the UI thread.
        if (defaultValue.startsWith("gap")) {
          // A default value starting with gap is answered with an empty string and no dialog.
          result.confirm("");
        } else {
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

      //为图片选择提供支持
      @Override
      public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
        // The stored callback must get exactly one onReceiveValue: from onActivityResultAboveL, or
        // a null one when the 8192 permission request is denied.
        mUploadCallbackAboveL = filePath;
        preTake();
        return true;
      }

      // Older WebViews call these hidden overloads; they keep the single-Uri callback and share
      // the same permission and chooser path.
      public void openFileChooser(ValueCallback<Uri> valueCallback) {
        mUploadMessage = valueCallback;
        preTake();
      }

      public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        mUploadMessage = valueCallback;
        preTake();
      }

      public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        mUploadMessage = valueCallback;
        preTake();
      }

    });

  }

  /**
   * Takes the text after the last dot, or the whole path if it has none, lowercased with the
   * default locale; 3ga and js are mapped by hand, and the rest through MimeTypeMap, which may
   * return null.
   */
  private String getMimeTypeFromPath(String path){
    int lastIndex = path.lastIndexOf('.');
    final String extension = ((lastIndex < 0) ? path : path.substring(lastIndex + 1)).toLowerCase(Locale.getDefault());
    String mimeType;
    if (extension.equals("3ga")) {
      mimeType = "audio/3gpp";
    } else if(extension.equals("js")) {
      // Make sure that we don't use Java's term for JavaScript mime type
      mimeType = "text/javascript";
    } else {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    return mimeType;
  }

  /**
   * Below Android M, permissions are granted at install, so it calls take directly. Otherwise it
   * asks only for the missing camera or write-storage permission under code 8192, whose result
   * either calls take or cancels the pending file callback.
   */
  private void preTake() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean cameraPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
      boolean storagePermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
      String[] permissions = new String[]{};
      if (!cameraPermission && !storagePermission) {
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
      } else if (!cameraPermission) {
        permissions = new String[]{Manifest.permission.CAMERA};
      } else if (!storagePermission) {
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
      }
      if (cameraPermission && storagePermission) {
        take();
      } else {
        requestPermissions(permissions, 8192);
      }
    } else {
      take();
    }
  }

  /**
   * Creates an IMG_ plus millisecond time .jpg target in a fixed external-cache folder and builds
   * one capture intent per camera app with that file as output. These are offered next to a
   * get-content picker for any type. From N on, each capture intent gets a FileProvider URI with a
   * write grant; before N it targets the camera activity directly with the file URI.
   */
  private void take() {
    //用户拍摄的照片保存路径
    File imageStorageDir = new File(Utils.getExternalCacheDir(), "galanzMall");
    if (!imageStorageDir.exists()) {
      imageStorageDir.mkdirs();
    }
    tempFile = new File(imageStorageDir + File.separator + "IMG_"
            + String.valueOf(System.currentTimeMillis())
            + ".jpg");
    imageUri = Uri.fromFile(tempFile);
    //拍照动作
    List<Intent> cameraIntents = new ArrayList<Intent>();
    //获取能跳转到相机的所有应用Info
    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    List<ResolveInfo> resInfo = getContext().getPackageManager().queryIntentActivities(captureIntent, 0);
    //对应用Info进行处理
    for (ResolveInfo res : resInfo) {
      String packageName = res.activityInfo.packageName;   //获取跳转到相机的应用包名
      Intent intent = new Intent(captureIntent);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.miterio.mall" + ".provider", tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
      } else {
        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));  //获取检索到跳转到相机应用的类名
        intent.setPackage(packageName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
      }
      cameraIntents.add(intent);
    }
    //创建chooser Intent,生成Intent选择器
    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
    galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
    galleryIntent.setType("*/*");
    Intent chooserIntent = Intent.createChooser(galleryIntent, "File Chooser");
    //将相机Intent放入选择器中
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
    startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
  }

  private ValueCallback<Uri> mUploadMessage;
  private ValueCallback<Uri[]> mUploadCallbackAboveL;
  private Uri imageUri;
  private File tempFile;
  /**
   * Differs from 8192, the permission request code used by the same flow.
   */
  private static final int FILECHOOSER_RESULTCODE = 8193;

  /**
   * Keys include the leading dot because getMIMEType looks up the text starting at the last dot.
   */
  private static Map<String, String> typeMap = new ArrayMap<>();
  static {
    typeMap.put(".doc", "application/msword");
    typeMap.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    typeMap.put(".xls", "application/vnd.ms-excel");
    typeMap.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    typeMap.put(".pdf", "application/pdf");
    typeMap.put(".ppt", "application/vnd.ms-powerpoint");
    typeMap.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
    typeMap.put(".zip", "application/zip");
    typeMap.put(".rar", "application/rar");
  }

  /**
   * Routes by request code. REQUEST_START_APPLICATION with RESULT_OK reports to the page, and
   * FILECHOOSER_RESULTCODE completes whichever file callback is pending. Every other case,
   * including code 8 without RESULT_OK, goes to each plugin callback.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    if (requestCode == REQUEST_START_APPLICATION && resultCode == Activity.RESULT_OK) {
      onApplicationResult(intent);
    } else if (requestCode == FILECHOOSER_RESULTCODE) {
      if (null == mUploadMessage && null == mUploadCallbackAboveL)
        return;
      // For the single-Uri callback, a picked item's data wins. RESULT_OK without data is taken as
      // a camera shot and delivers imageUri, and a cancel delivers null.
      Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
      if (mUploadCallbackAboveL != null) {
        onActivityResultAboveL(requestCode, resultCode, intent);
      } else if (mUploadMessage != null) {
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
    } else {
      for (HippiusPlugin.FragmentCallback callback : callbacks) {
        callback.onActivityResult(requestCode, resultCode, intent);
      }
    }
  }

  public static final int REQUEST_START_APPLICATION = 8;

  /**
   * Name of the JS function set by openApplicationForResult; it stays set for later results.
   */
  private String resultCallback;

  /**
   * A missing intent sends an empty string, so a callback named cb runs javascript:cb('').
   */
  private void onApplicationResult(Intent intent) {
    String appResultArgs = intent == null ? "" : intent.getStringExtra("intent_application_result");
    if (resultCallback != null) {
      toJS(resultCallback, appResultArgs);
    }
  }

  @Override
  public void toJS(String functionName, String args) {
    // 转义反斜杠、单引号、换行和百分号，避免参数跳出JS字符串
    args = args != null ? args.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\u0025") : args;
    // For example, functionName done with args it's gives javascript:done('it\'s'), and null args
    // become the text null inside the quotes. The call is posted to the main looper and dropped if
    // the WebView was destroyed first.
    final String result = String.format("javascript:%s('%s')", functionName, args);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (webView == null) return;
      webView.loadUrl(result);
    });
  }

  /**
   * RESULT_OK with no intent means the camera wrote tempFile. From N on it is returned as a
   * FileProvider URI; before N it is converted to a MediaStore content URI. With an intent, clip
   * items are collected, and a data string, when present, takes their place as a single URI. Any
   * other result delivers an empty array, and the callback is cleared after delivery.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
    if (requestCode != FILECHOOSER_RESULTCODE
      || mUploadCallbackAboveL == null) {
      return;
    }
    Uri[] results = null;
    if (resultCode == Activity.RESULT_OK) {
      if (intent == null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Uri uri = FileProvider.getUriForFile(getActivity(), "com.miterio.mall" + ".provider", tempFile);
          results = new Uri[]{uri};
        } else {
          imageUri = Utils.getImageContentUri(getContext(),
                  imageUri.getPath());
          results = new Uri[]{imageUri};
        }
      } else {
        String dataString = intent.getDataString();
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
          results = new Uri[clipData.getItemCount()];
          for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            results[i] = item.getUri();
          }
        }
        if (dataString != null) {
          String path = null;
          try {
            path = Utils.getPath(getContext(), Uri.parse(dataString));
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Below N, a resolved file path becomes a file URI; from N on, or when no path is found,
          // the data string is parsed as it is.
          results = new Uri[]{path!=null?(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Uri.parse(dataString):Uri.fromFile(new File(path))):Uri.parse(dataString)};
        }
      }
    }
    if (results != null) {
      mUploadCallbackAboveL.onReceiveValue(results);
      mUploadCallbackAboveL = null;
    } else {
      results = new Uri[0];
      mUploadCallbackAboveL.onReceiveValue(results);
      mUploadCallbackAboveL = null;
    }
  }

  /**
   * 1452 resumes the held image download. 8192 calls take, or on any denial sends null to the
   * pending file callback. 16386 grants the held geolocation origin if the permissions now check
   * as held. Every other code, including the download listener's 402, goes to each plugin
   * callback.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1452) {
      if (Utils.isAllPermissionGranted(grantResults)) {
        downloadImgFor(urlForDownload, actionForDownload);
      }
    } else if(requestCode==8192)
    {
      if(Utils.isAllPermissionGranted(grantResults))
      {
        take();
      }else
      {
        Toast.makeText(Hippius.getApplicationContext(), Utils.getString(R.string.hd_permission_camera_storage), Toast.LENGTH_SHORT).show();
        if (mUploadCallbackAboveL != null) {
          mUploadCallbackAboveL.onReceiveValue(null);
          mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
          mUploadMessage.onReceiveValue(null);
          mUploadMessage = null;
        }
      }
    } else if (requestCode == 16386) {
      if (hasPermissions(permissions)) {
        if (locationCallBack != null) {
          locationCallBack.invoke(locationOrigin, true, true);
        }
      }
    }
    else{
      for (HippiusPlugin.FragmentCallback callback : callbacks) {
        callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

  /**
   * Created in onBindView before any page can raise a JS alert, confirm or prompt.
   */
  private CordovaDialogsHelper dialogsHelper;

  private GeolocationPermissions.Callback locationCallBack;
  private String locationOrigin;
  private PermissionRequest permissionRequest;

  /**
   * Plugins hear onDestroyView only after the base class has run it.
   */
  @Override public void onDestroyView() {
    if(webView!=null) {
      webView.clearCache(true);
    }
    super.onDestroyView();
    for (HippiusPlugin.FragmentCallback callback : callbacks) {
      callback.onDestroyView();
    }
  }

  public boolean isFinishAll() {
    return finishAll;
  }

  public void setFinishAll(boolean finishAll) {
    this.finishAll = finishAll;
  }

  /**
   * While finishAll is off and there is history, it goes back one page and marks isBackPage.
   * Otherwise a shortcut parent gets the base result, or the activity finishes. Every path except
   * the shortcut one reports the key as handled.
   */
  @Override
  public boolean onBackPressedSupport() {
    // 表示该Fragment已经处理返回键
    boolean b = finishAll || !webView.canGoBack();
    if (!b) {
      isBackPage = true;
      webView.goBack();
    } else {
      if (getParentFragment() instanceof IShortCutAppFragment) {
        return super.onBackPressedSupport();
      }
      getActivity().finish();
    }
    return true;
  }

  public boolean canGoBack() {
    return webView.canGoBack();
  }

  public void goBack() {
    webView.goBack();
  }

  @Override protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  public WebView getWebView() {
    return webView;
  }

  @Override
  protected Object setLayout() {
    return R.layout.base_fragment_webview;
  }

  /**
   * Inside an AssemblyDialogFragment only that dialog closes; otherwise the host activity
   * finishes.
   */
  @Override public void closeWebView() {
    Fragment parentFragment = getParentFragment();
    if(parentFragment instanceof AssemblyDialogFragment)
    {
      ((AssemblyDialogFragment)parentFragment).dismiss();
    }else {
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
  }

  /**
   * Depends on appsProvider having been injected in onBindView.
   */
  @Override
  protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
    return appsProvider.getMaintenanceInfoByMenuId(menuId);
  }


  /**
   * The defaults match the field defaults, except url, which becomes null when the key is missing
   * and so replaces a url stored earlier through loadUrl.
   */
  private void initArguments() {
    Bundle argument = getArguments();
    if (argument != null) {
      url = argument.getString("url");
      headerEnable = argument.getBoolean("headerEnable", false);
      title = argument.getString("title", "");
      rightIconEnable = argument.getBoolean("rightIconEnable", false);
      tipContent = argument.getString("tipContent", "");
      mHideStatusBar = argument.getBoolean("hideStatusBar", true);
    }
  }

  /**
   * JSON args are attached as a string extra. A non-null result names the JS function that
   * onActivityResult later calls through toJS for request code 8; a null result opens the
   * application without waiting.
   */
  @Override public void openApplicationForResult(Application application, JSONObject args, String result) {
    if (args != null) {
      application.setArgsExtra(args.toString());
    }
    LogUtils.e(TAG, application.getArgsExtra() + "");
    if (result != null) {
      this.resultCallback = result;
      openApplicationForResult(application, REQUEST_START_APPLICATION, this, true);
    } else {
      openApplication(application, true);
    }
  }

  @Override
  public void openApplication(Application application, JSONObject args) {
    openApplicationForResult(application, args, null);
  }

  /**
   * Casts the host to WebActivity, so this works only in one.
   */
  @Override
  public void setBackResult(String result) {
    if (getActivity() != null) {
      ((WebActivity) getActivity()).setCallBackResult(result);
    }
  }

/**
 * Stops the countdown so its onFinish can't touch views later, blanks the page, clears history and
 * cache, and detaches the WebView before destroy. Nulling the field makes toJS and loadUrl skip
 * it, and any exception is ignored so super.onDestroy still runs.
 */
@Override
  public void onDestroy() {
    LogUtils.e(TAG, "onDestroy");
    closeNetCountDown();
    try {
      if (webView != null) {
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        webView.clearCache(true);

        if (webView.getParent() != null) {
          ((ViewGroup) webView.getParent()).removeView(webView);
        }

        webView.destroy();
        webView = null;
      }
    } catch (Exception e) {

    }
    super.onDestroy();
  }


  public String getOriginUrl() {
      return webView.getOriginalUrl();
  }

  public String getCurrentUrl() {
    return webView.getUrl();
  }

  /**
   * Plugins added through addFragmentCallBackListener; they get unhandled activity and permission
   * results and onDestroyView. Nothing here removes them, and duplicates are kept.
   */
  private ArrayList<HippiusPlugin.FragmentCallback> callbacks = new ArrayList<>();

  @Override public void addFragmentCallBackListener(HippiusPlugin.FragmentCallback fragment) {
    callbacks.add(fragment);
  }

  /**
   * This page's slot in a shortcut parent, passed to fullScreenWeb and setScreenWebHeight.
   */
  int index = 0;

  public void setIndex(int index) {
    this.index = index;
  }

  @Override
  public int getIndex() {
    return index;
  }

  /**
   * Posted to the main looper so it can be called from any thread; it only acts inside a shortcut
   * parent.
   */
  @Override
  public void fullScreen() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (getParentFragment() instanceof IShortCutAppFragment) {
        IShortCutAppFragment shortCutAppFragment = ((IShortCutAppFragment) getParentFragment());
        shortCutAppFragment.fullScreenWeb(index);
      }
    });
  }

  @Override
  public void smallScreen() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (getParentFragment() instanceof IShortCutAppFragment) {
        IShortCutAppFragment shortCutAppFragment = ((IShortCutAppFragment) getParentFragment());
        shortCutAppFragment.smallScreenWeb();
      }
    });
  }

  /**
   * Changes the flag on the main thread together with the view, so onReceivedTitle and
   * onHideCustomView see the new value.
   */
  @Override
  public void setHeaderEnable(boolean enable) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        BBWebViewFragment.this.headerEnable = enable;
        headerBar.setVisibility(headerEnable ? View.VISIBLE : View.GONE);
      }
    });

  }

  private boolean isBackPage;

  private String downloadUrl;
  private Map<String,String> urlMimeType=new HashMap<>();

  //个性化，获取文件mimeType
  private String getMIMEType(String url) { String tp = "*/*";
    int dotIndex = url.lastIndexOf(".");
    if(dotIndex < 0)return tp;
    String end = url.substring(dotIndex,url.length()).toLowerCase();
    if(end=="")return tp;
    //在MIME和文件类型的匹配表中找到对应的MIME类型。
    tp = typeMap.get(end);
    if(null == tp) tp = "*/*";
    return tp;  }

  /**
   * From API 26 it uses Files.probeContentType, which can also return null when it can't tell;
   * below 26, or on an IOException, it returns null.
   */
  public static String getContentType(String fileName) {
    if (Build.VERSION.SDK_INT >= 26) {
      Path source = Paths.get(fileName);
      try {
        return Files.probeContentType(source);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Picks the no-network picture from the global config, sets the message and makes refreshWebView
   * the retry action. The progress-100 check and the countdown's finish both call it.
   */
  private void showNeterrorView() {
    if (GlobalConfigUtils.isEmptyStateConfigDefault()) {
      emptyHttpError.setSrc(R.mipmap.glz_bg_empty_net);
    } else {
      emptyHttpError.setSrc(R.drawable.base_no_net_style1);
    }
    emptyHttpError.setText("网络不给力，刷新试试~");
    emptyHttpError.setVisibility(View.VISIBLE);
    emptyHttpError.setOnRefreshListener(this::refreshWebView);
  }

  /**
   * 启动网络倒计时
   */
  protected void startNetCountDown() {
    // The timer lasts 29999 ms and ticks each second. It is built once, and a later call cancels
    // the running count before starting it again from full length.
    Log.e(TAG, "启动网络倒计时---start");
    if (netTimer == null) {
      netTimer = new CountDownTimer(29999L, 1000) {
        @Override
        public void onTick(long l) {
          Log.e(TAG, "网络倒计时中-----" + (l / 1000));
        }

        @Override
        public void onFinish() {
          // Time ran out without onPageFinished, so loading stops and the network error view is
          // shown.
          dismissLoading();
          closeNetCountDown();
          showNeterrorView();
        }
      };
    } else {
      closeNetCountDown();
    }
    netTimer.start();
  }

  /**
   * 结束网络倒计时
   */
  protected void closeNetCountDown() {
    if (netTimer != null) {
      netTimer.cancel();
    }
    Log.e(TAG, "结束网络倒计时---end");
  }

  @Override
  public void onResume() {
    super.onResume();
    // 企业微信客服页面回到前台时返回上一页
    String currentUrl = getWebView().getUrl();
    // Only a current URL containing this customer-service prefix steps back; a null URL is
    // skipped.
    if(currentUrl != null && currentUrl.contains("https://work.weixin.qq.com/kfid")){
      getWebView().goBack();
    }
  }
}
