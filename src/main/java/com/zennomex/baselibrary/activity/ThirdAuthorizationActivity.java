/*
 * Runs a third-party authorization screen opened with a Uri whose query carries client_id,
 * redirectUri and state. onBindView copies those into fields. init then subscribes to
 * UserInfoEvent to show the signed-in user and asks the presenter for the client's registered
 * info. onThirdAuthInfo stores that info and enables the login button. A login click asks for a
 * code, and onThirdAuthCode opens the redirect with the code appended only when the intent's
 * redirectUri equals the registered one.
 */
package com.zennomex.baselibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.HeaderBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.net.URLDecoder;

public class ThirdAuthorizationActivity extends BaseActivity<ThirdAuthorizationPresenter, IThirdAuthorization> implements IThirdAuthorization {

    public final static String EXTRA_CLIENT_ID = "extra_client_id";
    private static final String TAG = "ThirdAuthorizationActiv";
    /**
     * Holds the UserInfoEvent subscription made in init; onDestroy clears it so no event reaches
     * this activity's views after destruction.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_third_party)
    ImageView ivThirdParty;
    @BindView(R2.id.tv_third_name)
    TextView tvThirdName;
    @BindView(R2.id.header_bar)
    HeaderBar headerBar;
    @BindView(R2.id.tv_account)
    TextView tvAccount;
    @BindView(R2.id.btn_login)
    Button btnLogin;

    private String clientId;
    private String redirectUri;
    private String state;

    /**
     * Puts the app link Uri in the intent data, where readIntent takes client_id, redirectUri and
     * state from its query.
     */
    public static void startActivity(Activity activity, Uri appLinkUri) {
        Intent intent = new Intent(activity, ThirdAuthorizationActivity.class);
        intent.setData(appLinkUri);
        activity.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_activity_third_authorization;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // readIntent must run first, because init passes clientId to the presenter straight away.
        readIntent(getIntent());
        init();
    }

    /**
     * With no data, all three fields stay null. A missing redirectUri leaves the field null, so
     * onThirdAuthCode later stops with a toast.
     */
    private void readIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            clientId = data.getQueryParameter("client_id");
            try {
                String url = data.getQueryParameter("redirectUri");
                redirectUri = url;
            } catch (Exception e) {
                e.printStackTrace();
            }
            state = data.getQueryParameter("state");
        }
    }

    /**
     * The UserInfoEvent subscription delivers on the main thread, where onUserInfoComplete touches
     * views.
     */
    private void init() {
        //get user info
        compositeDisposable.add(RxBus.get().registerSticky(UserInfoEvent.class, AndroidSchedulers.mainThread(), event -> onUserInfoComplete(event)));
        showLoading();
        // The loading indicator stays up until the presenter answers through onThirdAuthInfo,
        // which dismisses it on success and failure alike.
        getPresenter().getThirdPartInfo(clientId);
        headerBar.setTitle(String.format(Utils.getString(R.string.base_use_app_login), DeviceUtil.getAppName()));
        tvAccount.setText(String.format(Utils.getString(R.string.base_app_account), DeviceUtil.getAppName()));
        headerBar.setTvRightClickListener(v ->
                onBackPressedSupport()
        );
    }

    private void onUserInfoComplete(UserInfoEvent event) {
        if (event != null) {
            LogUtils.e(TAG, event.toString() + "===");
            UserInfo userInfo = event.getUserInfo();
            updateUserInfo(userInfo);
        } else {
            LogUtils.e(TAG, "userInfo is nullllll===");
        }
    }

    private void updateUserInfo(UserInfo userInfo) {
        String username;
        // Only a null nickname falls back to the phone; an empty nickname is shown as empty.
        if (userInfo.getNickName() == null) {
            username = userInfo.getPhone();
        } else {
            username = userInfo.getNickName();
        }
        tvName.setText(username);
        ImageLoadUtils.loadImage(ivAvatar, userInfo.getImageUrl(), "public", R.drawable.base_default_icon);
    }

    /**
     * Null until a successful onThirdAuthInfo sets it, and it must be set before a login click. It
     * supplies the registered redirect URI for both the code request and the redirect check.
     */
    private ThirdAuthInfo thirdAuthInfo;

    @Override
    public void onThirdAuthInfo(boolean result, ThirdAuthInfo authInfo, String msg) {
        dismissLoading();
        if (result) {
            thirdAuthInfo = authInfo;
            btnLogin.setEnabled(true);
            tvThirdName.setText(authInfo.getApplicationName());
            ImageLoadUtils.loadImage(ivThirdParty, authInfo.getApplicationIcon(), -1);
        } else {
            Toast(msg);
        }
    }

    @OnClick(R2.id.btn_login)
    public void onLoginClick(View view) {
        showLoading();
        // Sends the registered redirect URI, not the intent's; the intent's value is compared only
        // when the code comes back.
        getPresenter().getThirdAuthCode(clientId, thirdAuthInfo.getRedirectUri());
    }

    @Override
    public void onThirdAuthCode(boolean result, ThirdAuthCode authCode, String msg) {
        dismissLoading();
        // Both redirect checks run before result is read, so a missing or mismatched redirectUri
        // shows its own toast even when the request failed.
        if (redirectUri == null) {
            Toast("no redirectUri found");
            return;
        }
        String registeredUri = thirdAuthInfo != null ? thirdAuthInfo.getRedirectUri() : null;
        if (!redirectUri.equals(registeredUri)) {
            Toast("redirectUri mismatch");
            return;
        }
        if (result) {
            String url;
            // Appends with '&' when the redirect already has a query, otherwise starts one with
            // '?'. With code C and state S, a redirect ending in /cb becomes /cb?code=C&state=S,
            // and /cb?x=1 becomes /cb?x=1&code=C&state=S; a null state adds nothing.
            if (redirectUri.contains("?")) {
                url = redirectUri + "&code=" + authCode.getThirdPartyCode() + (state != null ? ("&state="+state):"");
            } else {
                url = redirectUri + "?code=" + authCode.getThirdPartyCode() + (state != null ? ("&state="+state):"");
            }
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // Closes this activity and those below it in the task with the same affinity, so they
            // do not stay behind the opened redirect.
            finishAffinity();
        } else {
            Toast(msg);
        }
    }

    @Override
    protected ThirdAuthorizationPresenter createPresenter() {
        return new ThirdAuthorizationPresenter();
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    protected IThirdAuthorization createView() {
        return this;
    }

}
