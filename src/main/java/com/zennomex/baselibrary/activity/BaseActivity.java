/*
 * Base activity that pairs a presenter with its view, sets up the window and layout, and offers
 * shared UI helpers. onCreate applies the theme before the window exists, reads two preferences,
 * optionally marks the window secure, creates and attaches the presenter/view pair, sets the
 * content from setLayout, styles the system bars, binds ButterKnife, and only then calls the
 * subclass's onBindView. Loading-dialog show and dismiss requests are posted through one
 * main-looper Handler, so they run in the order they were made. A 30-second network countdown
 * dismisses the loading dialog and calls netCountDownFinish when it runs out. onDestroy tears down
 * the dialog, timer, presenter link and immersion bar.
 */
package com.zennomex.baselibrary.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.progress.ProgressDialog;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseActivity<P extends BasePresenter<V>, V extends IBaseActivity> extends SupportActivity {
    private static final String TAG = "BaseActivity";
    private P presenter;
    private V view;
    private boolean agreePrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, because the window and its decor are
        // created from the theme at that point.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        // Read once per creation, so a later change to the preference is seen only after the
        // activity is recreated.
        agreePrivacy = SPConfig.getBoolean("agree_privacy", false);

        String dataCache = SPConfig.getString("sp_forbid_screen_shot", "");
        if ("".equals(dataCache)) {

        }

        // Only the exact value "Y" sets FLAG_SECURE, which blocks screenshots and hides the
        // content in recents; any other value, including the empty default, leaves the window
        // unflagged.
        if ("Y".equals(dataCache)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Each factory runs only while its field is null, and attachView runs only when both are
        // non-null, so a subclass that returns null from either factory gets no attachment.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }

        // setLayout is called up to three times and must return the same kind each time: an
        // Integer is used as a layout resource id and a View is used directly; any other value
        // sets no content, and the later bar and ButterKnife lookups then find nothing.
        if (setLayout() instanceof Integer) {
            setContentView((int) setLayout());
        } else if (setLayout() instanceof View) {
            setContentView((View) setLayout());
        }

        initImmersionBar();
        if (isImmersionBarEnabled()) {
            // The status bar view is only set when a subclass returns a non-zero view id; the
            // default 0 skips it.
            if (setStatusBarView() != 0) {
                ImmersionBar.setStatusBarView(this, findViewById(setStatusBarView()));
            }
        }

        // Binding must follow setContentView so the annotated views exist, and onBindView runs
        // last so subclasses see bound views and an attached presenter.
        ButterKnife.bind(this);
        onBindView(savedInstanceState);
    }

    protected abstract P createPresenter();

    protected abstract V createView();

    protected int getNavigationBarColor() {
        return Color.WHITE;
    }

    protected abstract Object setLayout();

    protected abstract void onBindView(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (agreePrivacy) {

        }
    }

    protected void setOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected int getThemeStyle() {
        // The same dark-mode check drives initImmersionBar, which uses dark status-bar text only
        // with the light theme.
        if (Utils.isDarkModeStatus(this)) {
            return R.style.main_theme_dark;
        } else {
            return R.style.main_theme_light;
        }
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected int setStatusBarView() {
        return 0;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColorInt(getNavigationBarColor())
                .statusBarDarkFont(!Utils.isDarkModeStatus(this))
                .init();
    }

    @Override
    public Resources getResources() {
        // Every call resets the Resources configuration to Configuration defaults, which sets
        // fontScale back to 1, so the system font-size setting does not scale this activity's
        // text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private CountDownTimer netTimer;

    protected void startNetCountDown() {
        Log.e(TAG, "启动网络倒计时---start");
        // The timer is built once and reused; on a restart the running count is cancelled first,
        // and start() then begins a full new count.
        if (netTimer == null) {
            // 30 * 1000 - 1 gives 29999 ms with 1000 ms ticks, so the logged seconds count down
            // from 29 (29999 / 1000) rather than 30.
            netTimer = new CountDownTimer(30 * 1000 - 1, 1000) {
                @Override
                public void onTick(long l) {
                    Log.e(TAG, "网络倒计时中-----" + (l / 1000));
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    closeNetCountDown();
                    netCountDownFinish();
                }
            };
        } else {
            closeNetCountDown();
        }
        netTimer.start();
    }

    /**
     * With no timer this only logs; onDestroy calls it so a pending count cannot reach onFinish
     * after destruction.
     */
    protected void closeNetCountDown() {
        if (netTimer != null) {
            netTimer.cancel();
        }
        Log.e(TAG, "结束网络倒计时---end");
    }

    protected void netCountDownFinish() {
    }

    public void showTabLayout(boolean visible) {

    }


    private ProgressDialog progressDialog;

    public void showLoading() {
        showLoading(true);
    }

    private Handler progressHandler;

    /**
     * isCanTouch only affects the first call, because the dialog is created once and reused
     * afterwards.
     */
    protected void showLoading(boolean isCanTouch) {
        if (progressHandler == null) {
            progressHandler = new Handler(getMainLooper());
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, isCanTouch);
        }
        // Posting to the main looper lets callers on any thread request the dialog.
        progressHandler.post(progressRunnable);
    }

    protected boolean isLoading() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing other queued copies of this runnable collapses several rapid showLoading
            // calls into one show; the dismiss before show re-displays an already visible dialog,
            // and any exception is printed and swallowed.
            progressHandler.removeCallbacks(this);
            try {
                if (!isDestroyed()) {
                    progressDialog.dismiss();
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Before the first showLoading there is no handler, so this does nothing.
     */
    public void dismissLoading() {
        if (progressHandler != null) {
            progressHandler.post(dismissRunnable);
        }
    }

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Because show and dismiss share one handler, a show followed by a dismiss runs in
            // that order and leaves the dialog hidden.
            progressHandler.removeCallbacks(this);
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (!isDestroyed()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    protected P getPresenter() {
        return presenter;
    }


    protected void Toast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showSuccessToast(String text) {
        CommonToast.showSuccess(text);
    }

    protected void showGeneralToast(String text) {
        CommonToast.showGeneral(text);
    }

    protected void showFailedToast(String text) {
        CommonToast.showFailed(text);
    }

    protected boolean hasPermissions(String... permissions) {
        // Below API 23 permissions are granted at install time, so this returns true; an empty
        // argument list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(Hippius.getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestPermissions(int requestCode, String[] permissions) {
        // Swaps the arguments into the order Activity.requestPermissions(String[], int) expects.
        requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the timer cancelled before super.onDestroy; the presenter is
        // detached after it, and the immersion bar is released last.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        closeNetCountDown();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        ImmersionBar.with(this).destroy();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments started through the Fragmentation library slide horizontally unless a subclass
        // overrides this.
        return new DefaultHorizontalAnimator();
    }

    protected void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    protected void hideSoftInput(View view) {
        SupportHelper.hideSoftInput(view);
    }
}
