package com.zennomex.hippius.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.FullVideoView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.presenter.GlzHomePresenter;
import com.zennomex.hippius.R;
import com.zennomex.mainlibrary.activity.GuideActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.mainlibrary.net.ApiService;
import com.zennomex.webview.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Launcher. Stores the bundled tab configuration (asset hippius_config_new.json) for HomeActivity,
 * shows the server's splash ad for its showTime seconds, then opens the guide on the first launch
 * and the home screen after that. A browser link carrying platformProductCode and
 * unitPricePlatformSkuCode opens the home screen on that goods.
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private static final String SP_HIPPIUS_CONFIG = "hippius_config_new";
    /** Prefix of the flag set by "don't show again", followed by the ad's id. */
    private static final String SP_SPLASH_NOT_SHOW = "sp_splash_not_show_";
    private static final int DEFAULT_SHOW_TIME = 3;
    /** The app starts without an ad when the server has not answered by then. */
    private static final int SPLASH_TIMEOUT_SECONDS = 3;

    RelativeLayout rltAds;
    TextView tvSkipTime;
    ImageView imgAdds;
    View vBottom;
    TextView tvNoShowAgain;
    View bar;
    FullVideoView videoView;

    private AdsInfo adsInfo;
    private CountDownTimer countDownTimer;
    private Disposable splashDisposable;
    private boolean leaving = false;

    @Override
    protected Object setLayout() {
        return R.layout.hippius_activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.bar;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        saveHippiusConfig();
        rltAds.setVisibility(View.GONE);
        splashDisposable = RetrofitClient.getInstance().getService(ApiService.class)
                .getBannerOrSplash("splash", "video", "0")
                .timeout(SPLASH_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSplash, throwable -> {
                    LogUtils.e(TAG, "no splash: " + throwable);
                    goNext();
                });
    }

    /**
     * HomeActivity and the login provider read the tab configuration from SPConfig.
     */
    private void saveHippiusConfig() {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("hippius_config_new.json"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            SPConfig.putString(SP_HIPPIUS_CONFIG, sb.toString());
        } catch (Exception e) {
            LogUtils.e(TAG, "no hippius config: " + e);
        }
    }

    private void onSplash(ArrayList<AdsInfo> splashs) {
        adsInfo = null;
        if (splashs != null) {
            for (AdsInfo info : splashs) {
                if (!StringUtils.isEmpty(info.getPicUrl()) && !SPConfig.getBoolean(SP_SPLASH_NOT_SHOW + info.getId(), false)) {
                    adsInfo = info;
                    break;
                }
            }
        }
        if (adsInfo == null) {
            goNext();
            return;
        }
        rltAds.setVisibility(View.VISIBLE);
        if ("video".equals(adsInfo.getMaterialType())) {
            imgAdds.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(adsInfo.getPicUrl()));
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            imgAdds.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(imgAdds, adsInfo.getPicUrl(), -1);
        }
        // The app's logo strip shows under an ad that leaves room for it.
        vBottom.setVisibility(adsInfo.getShowIconFlag() == 1 ? View.VISIBLE : View.GONE);
        tvNoShowAgain.setVisibility(adsInfo.getNotShowFlag() == 1 ? View.VISIBLE : View.GONE);
        startCountDown(adsInfo.getShowTime() > 0 ? adsInfo.getShowTime() : DEFAULT_SHOW_TIME);
    }

    private void startCountDown(int seconds) {
        tvSkipTime.setText(getString(R.string.hippius_skip_time, seconds));
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkipTime.setText(getString(R.string.hippius_skip_time, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                goNext();
            }
        };
        countDownTimer.start();
    }

    void onSkipTime() {
        goNext();
    }

    /**
     * Opens the ad's link over the next screen as the home page's content links open; a link that
     * no route takes opens as a web page. The site's pages that such a link names are fetched
     * first, as the home page fetches them, since on a first start it has not saved them yet.
     */
    void onAddsClick(View view) {
        if (adsInfo == null || StringUtils.isEmpty(adsInfo.getRedirectUrl())) {
            return;
        }
        String url = adsInfo.getRedirectUrl();
        goNext();
        GlzHomePresenter.siteConfig()
                .flatMap(siteInfo -> GlzHomePresenter.getCmsDecoration(GlzUtils.formatUrl(siteInfo.getCmsDecorationUrl())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cmsDecorations -> openLink(url), throwable -> openLink(url));
    }

    private void openLink(String url) {
        if (!GlzUtils.linkRoute(url, "")) {
            WebActivity.startActivity(this, url);
        }
    }

    void onNoShowAgain(View view) {
        if (adsInfo != null) {
            SPConfig.putBoolean(SP_SPLASH_NOT_SHOW + adsInfo.getId(), true);
        }
        goNext();
    }

    /**
     * Runs once: the guide on the first launch (GuideActivity clears first_launch), else home.
     */
    private void goNext() {
        if (leaving) {
            return;
        }
        leaving = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Uri data = getIntent().getData();
        String productCode = data == null ? null : data.getQueryParameter("platformProductCode");
        String skuCode = data == null ? null : data.getQueryParameter("unitPricePlatformSkuCode");
        if (!StringUtils.isEmpty(productCode) && !StringUtils.isEmpty(skuCode)) {
            HomeActivity.startActivity(this, productCode, skuCode);
        } else if (SPConfig.getBoolean("first_launch", true)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            HomeActivity.startActivity(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (splashDisposable != null) {
            splashDisposable.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
