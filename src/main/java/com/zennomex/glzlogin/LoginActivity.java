/*
 * Hosts the login and lock screens in a single container. readIntent takes the page type, login
 * flag and third-party info from the launching intent. onBindView then loads the matching fragment
 * from FragmentProvider as the root of flt_container. Before that it subscribes to LoginEvent on
 * the RxBus; when one arrives on the main thread, it posts LoginSuccessEvent and finishes.
 * onResume relaunches the app while no login provider is available, and onDestroy posts
 * LoginCancelEvent and disposes the subscription.
 */
package com.zennomex.glzlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.activity.ILoginActivity;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.LoginCancelEvent;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 登录授权界面
 *
 */
@Route(path = Constants.LOGIN_ROUTE)
public class LoginActivity extends BaseActivity implements ILoginActivity {

    private static final String TAG = "LoginActivity";
    /**
     * 启动类型，对应不同的登录界面
     */
    private int type;
    /**
     * 登录方式标记，-1 表示未指定
     */
    private int loginFlag = -1;

    /**
     * 第三方登录时的所需的参数
     */
    private ThirdPartInfo thirdPartInfo;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    protected Object setLayout() {
        return R.layout.loginupdate_activity_login;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        LogUtils.e("RetrofitClient", "logout login onCreate");
        // Registering before any fragment is loaded means the listener is in place from the first
        // screen onward.
        addRxbus();

        readIntent(getIntent());

        BaseFragment targetFragment = null;

        // A type that matches no case loads no fragment, leaving the container empty.
        switch (type) {
            case Constants.LoginPage.TYPE_DEFAULT:
                // -1 is readIntent's default when the intent has no loginFlag, so the provider's
                // flag-less variant is used; any other value, for example 2, is passed through.
                if (loginFlag == -1) {
                    targetFragment = FragmentProvider.getInstance().getLoginFragment();

                } else {
                    targetFragment = FragmentProvider.getInstance().getLoginFragment(loginFlag);
                }
                loadRootFragment(R.id.flt_container, targetFragment);
                break;
            case Constants.LoginPage.TYPE_UNLOCK_FINGERPRINT:
                //指纹解锁
                targetFragment = FragmentProvider.getInstance().getFingerprintFragment(Constants.FingerFrgPage.TYPE_UN_LOCK);
                loadRootFragment(R.id.flt_container, targetFragment);
                break;
            case Constants.LoginPage.TYPE_UNLOCK_PATTERN:
                //手势解锁
                targetFragment = FragmentProvider.getInstance().getPatternFragment(Constants.PatternFrgPage.TYPE_UN_LOCK);
                loadRootFragment(R.id.flt_container, targetFragment);
                break;
            case Constants.LoginPage.TYPE_PATTERN_SET:
                //手势设置
                targetFragment = FragmentProvider.getInstance().getPatternFragment(Constants.PatternFrgPage.TYPE_SET_LOCK_FROM_SETTING);
                loadRootFragment(R.id.flt_container, targetFragment);
                break;

            case Constants.LoginPage.TYPE_FINGERPRINT_SET:
                //指纹设置
                targetFragment = FragmentProvider.getInstance().getFingerprintFragment(Constants.FingerFrgPage.TYPE_SET_LOCK_FROM_SETTING);
                loadRootFragment(R.id.flt_container, targetFragment);
                break;

            case Constants.LoginPage.TYPE_THIRD_BIND:
                targetFragment = FragmentProvider.getInstance().getThirdPartFragment(thirdPartInfo);
                loadRootFragment(R.id.flt_container, targetFragment);
                break;

        }

    }

    /**
     * 是否有登陆的界面
     * 此处判断是否为登录栈
     */
    @Override
    public boolean isLoginPage() {
        // 如果是登录的流程
        if (getTopFragment() instanceof BaseLoginFragment) {
            return true;
        }
        return false;

    }

    /**
     * 读取intent数据
     */
    private void readIntent(Intent intent) {
        // Missing extras default to TYPE 0 and loginFlag -1. thirdPartInfo is null when absent,
        // and the third-bind case passes it on unchanged.
        type = intent.getIntExtra("TYPE", 0);
        loginFlag = intent.getIntExtra("loginFlag", -1);
        thirdPartInfo = intent.getParcelableExtra("ThirdPartInfo");

    }

    private void addRxbus() {
        //注册登录成功事件监听
        Disposable disposableLogin = RxBus.get().register(LoginEvent.class, AndroidSchedulers.mainThread(), loginEvent -> onLoginSuccess(loginEvent));
        // Kept in compositeDisposable so that onDestroy can dispose the subscription with the
        // activity.
        compositeDisposable.add(disposableLogin);
    }

    /**
     * 登录成功
     */
    private void onLoginSuccess(LoginEvent loginEvent) {

        // The incoming LoginEvent is re-announced as LoginSuccessEvent for other subscribers, and
        // the activity then closes.
        RxBus.get().post(new LoginSuccessEvent());

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录插件不可用时重新启动应用
        if (FragmentProvider.getInstance().getLoginProvider() == null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Marks the relaunch intent so the launched screen can tell it is a restart.
            intent.putExtra("RESTART", true);
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when loginFlag is 2 does an OK result from a started activity close this screen;
        // with other flags the screen stays open.
        if (resultCode == Activity.RESULT_OK && loginFlag == 2) {
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter or view is supplied to BaseActivity; this activity drives its screens only
        // through fragments and the RxBus.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, so it also follows LoginSuccessEvent when the activity finishes
        // after a login.
        RxBus.get().post(new LoginCancelEvent());
        if (compositeDisposable != null) {
            // clear disposes the LoginEvent subscription, and dispose then makes the container
            // reject anything added later.
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }
}
