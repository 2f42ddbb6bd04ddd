/*
 * Base fragment that pairs each screen with a presenter and a view callback object, builds or
 * inflates its layout, binds ButterKnife views, styles the status and navigation bars, and offers
 * toasts, permission checks and a loading dialog. onCreateView creates the presenter and view
 * once, attaches them, builds rootView, binds views, then hands control to onBindView.
 * onDestroyView detaches the presenter so its later callbacks are dropped. The loading dialog's
 * show and dismiss both run as runnables posted to one main-looper handler, so they always execute
 * on the main thread.
 */
package com.zennomex.baselibrary.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.progress.ProgressDialog;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<P extends BasePresenter<V>, V extends IBaseFragment> extends SupportFragment {
    private static final String TAG = "BaseFragment";
    private View rootView;     //缓存Fragment layout
    private P presenter;
    private V view;
    private boolean agreePrivacy;
    /**
     * Set in onAttach by casting the context, so the host must be an Activity; onViewCreated
     * passes it to ImmersionBar.
     */
    private Activity mActivity;

    public ProgressDialog progressDialog;
    private Handler progressHandler;
    /**
     * Posted by showLoading; a dialog already showing is dismissed and shown again, and any other
     * queued copy of this runnable is removed first so repeated calls collapse into one show.
     * Exceptions are printed and ignored.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progressHandler.removeCallbacks(this);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posted with a 500 ms delay by dismissLoading; for example, showLoading followed at once by
     * dismissLoading shows the dialog, then hides it half a second later.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            progressHandler.removeCallbacks(this);
            try {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        hideSoftInput();
    }

    /**
     * 设置布局文件或者layout view
     *
     * @return R.layout.fragment_main or layout
     */
    protected abstract Object setLayout();

    /**
     * 绑定数据
     */
    protected abstract void onBindView(Bundle bundle);


    protected abstract P createPresenter();

    protected abstract V createView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Presenter and view are created only on the first call, so they survive a view
        // recreation, while attachView runs every time to wrap the current view in a fresh proxy.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        // setLayout() is called up to three times here, so it must return the same kind of value
        // each time: an Integer is inflated as a layout resource without attaching to container, a
        // View is used as is, anything else throws.
        if (setLayout() instanceof Integer) {
            rootView = inflater.inflate((Integer) setLayout(), container, false);
        } else if (setLayout() instanceof View) {
            rootView = (View) setLayout();
        } else {
            throw new ClassCastException("setLayout() type must be int or view!");
        }
        // Binding must follow building rootView and precede onBindView, which can then use the
        // bound fields.
        ButterKnife.bind(this, rootView);

        onBindView(savedInstanceState);
        agreePrivacy = SPConfig.getBoolean("agree_privacy", false);

        return rootView;
    }

    protected boolean hasPermissions(String... permissions) {
        // Before Android 6.0 permissions are granted at install, so this returns true; with no
        // arguments it also returns true, otherwise false as soon as one permission is not
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(
                    Hippius.getApplicationContext(),
                    permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            // setStatusBarView returns a view id inside this layout; the default 0 means there is
            // no placeholder view, so nothing is adjusted.
            if (setStatusBarView() != 0) {
                LogUtils.e(TAG, "==============");
                View statusBarView = view.findViewById(setStatusBarView());
                ImmersionBar.setStatusBarView(mActivity, statusBarView);
            }
        }
    }

    protected int getStatusBarViewHeight() {
        return ImmersionBar.getStatusBarHeight(requireActivity());
    }


    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible to the user, so the bar styling is reapplied
        // after switching between fragments.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    public void initImmersionBar() {
        if (getContext() != null) {
            // Status bar text is dark only when the device is not in dark mode, and the navigation
            // bar is white; skipped while getContext() is null.
            ImmersionBar.with(this)
                    .navigationBarColorInt(Color.WHITE)
                    .statusBarDarkFont(!Utils.isDarkModeStatus(getContext()))
                    .navigationBarEnable(true).init();
        }
    }

    protected int setStatusBarView() {
        return 0;
    }

    protected View getRootView() {
        return rootView;
    }

    protected P getPresenter() {
        return presenter;
    }

    protected void Toast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showSuccessToast(String msg) {
        CommonToast.showSuccess(msg);
    }

    protected void showGeneralToast(String msg) {
        CommonToast.showGeneral(msg);
    }

    protected void showFailedToast(String msg) {
        CommonToast.showFailed(msg);
    }

    protected void showLoading() {
        showLoading(true);
    }

    /**
     * The dialog is built once, so cancel takes effect only on the first call and later calls
     * reuse that dialog; nothing happens while not attached to an activity.
     */
    protected void showLoading(boolean cancel) {
        if (getActivity() == null) {
            return;
        }

        if (progressHandler == null) {
            progressHandler = new Handler(Looper.getMainLooper());
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), cancel);
        }

        progressHandler.post(progressRunnable);
    }

    protected void dismissLoading() {
        // Does nothing if showLoading was never called, since the handler is created there.
        if (progressHandler != null) {
            progressHandler.postDelayed(dismissRunnable, 500);
        }
    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView");
        // Detaching makes the presenter's proxied view ignore calls, so async results arriving
        // after the view is gone do nothing.
        if (presenter != null) {
            presenter.detachView();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, "onDestory");
        super.onDestroy();
        // Releases the ImmersionBar state held for this fragment.
        ImmersionBar.with(this).destroy();
    }


}
