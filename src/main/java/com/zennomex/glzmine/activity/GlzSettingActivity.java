/*
 * Builds a settings list from a JSON file named in the launching intent and opens the page each
 * row points to. onBindView reads the intent, sets up the RecyclerView and asks
 * GlzSettingPresenter for the components. Its onGetSettingComponents callback puts the passed-in
 * user info on the user-info row and replaces the shown list. A row tap either logs out or is
 * routed by navToPage through ARouter or GlzUtils.linkRoute. RxBus events for logout and new user
 * info refresh the first and last rows, logout also closes the screen, and onDestroy disposes
 * these subscriptions.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.rxbus.GlzUserInfoEvent;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.SettingComponentAdapter;
import com.zennomex.glzmine.bean.SettingComponent;
import com.zennomex.glzmine.presenter.GlzSettingPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Route(path = "/glzSetting/GlzSettingActivity")
public class GlzSettingActivity extends BaseActivity<GlzSettingPresenter, ISettingActivity> implements ISettingActivity {
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.rcv_setting)
    RecyclerView rcvSetting;

    private SettingComponentAdapter adapter;
    private final List<SettingComponent> settingComponents = new ArrayList<>();
    private static final String EXTRA_JSON_FILE_NAME = "jsonFileName";
    private static final String EXTRA_PAGE_TITLE = "pageTitle";
    private static final String EXTRA_USER_INFO = "userInfo";
    private GlzUserInfo userInfo;
    private String jsonFileName;
    private String pageTitle;
    /**
     * The position indexes settingComponents, which the adapter shows in the same order; the
     * logout row logs out directly and any other row goes through navToPage.
     */
    private final OnItemClickListener onItemClickListener = position -> {
        SettingComponent component = settingComponents.get(position);
        if (SettingComponent.SettingType.TYPE_SETTING_LOGOUT.equals(component.getType())) {
            Utils.logout();
        } else {
            navToPage(component);
        }
    };

    /**
     * Holds the RxBus subscriptions so that onDestroy can end them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    public static void startActivity(Context context, GlzUserInfo userInfo) {
        // Passes a null title, so the header keeps its own title, and loads the default settings
        // file.
        startActivity(context, null, "mine_static_setting_components.json", userInfo);
    }

    public static void startActivity(Context context, String pageTitle, String jsonFileName, GlzUserInfo userInfo) {
        Intent intent = new Intent(context, GlzSettingActivity.class);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        intent.putExtra(EXTRA_PAGE_TITLE, pageTitle);
        intent.putExtra(EXTRA_JSON_FILE_NAME, jsonFileName);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_setting;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // readIntent runs first because initView needs pageTitle and initData needs jsonFileName;
        // initView creates the adapter before initData asks for the list that fills it.
        readIntent(getIntent());
        initView();
        initData();
        addNotification();
    }

    private void readIntent(Intent intent) {
        jsonFileName = intent.getStringExtra(EXTRA_JSON_FILE_NAME);
        pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE);
        // Null when the caller passed no user info.
        userInfo = (GlzUserInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);
    }

    private void initView() {
        adapter = new SettingComponentAdapter(this, settingComponents);
        adapter.setOnItemClickListener(onItemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A zero change duration makes notifyItemChanged redraw a row at once without the default
        // fade; requireNonNull throws if the list has no item animator.
        Objects.requireNonNull(rcvSetting.getItemAnimator()).setChangeDuration(0);
        rcvSetting.setLayoutManager(layoutManager);
        rcvSetting.setAdapter(adapter);

        if (!StringUtils.isEmpty(pageTitle)) {
            headerBar.setTitle(pageTitle);
        }
    }

    private void initData() {
        getPresenter().getSettingStaticComponents(jsonFileName);
    }

    private void addNotification() {
        // Each handler is delivered on the main thread because it touches the adapter.
        compositeDisposable.add(RxBus.get().register(LoginEvent.class, AndroidSchedulers.mainThread(), this::onLoginSuccess));
        compositeDisposable.add(RxBus.get().register(LogoutEvent.class, AndroidSchedulers.mainThread(), this::onLogoutSuccess));
        compositeDisposable.add(RxBus.get().register(GlzUserInfoEvent.class, AndroidSchedulers.mainThread(), this::onGetUserInfo));
    }

    private void onLoginSuccess(LoginEvent event) {
    }

    private void onLogoutSuccess(LogoutEvent event) {
        // Clears the user info on the first row and redraws the last row before closing the
        // screen.
        refreshUserInfoView(null);
        refreshLogoutView();
        finish();
    }

    private void onGetUserInfo(GlzUserInfoEvent event) {
        refreshLogoutView();
        refreshUserInfoView(event.getUserInfo());
    }

    private void refreshUserInfoView(GlzUserInfo userInfo) {
        // Assumes the first loaded component is the user-info row; with an empty list, get(0)
        // throws IndexOutOfBoundsException.
        settingComponents.get(0).setUserInfo(userInfo);
        adapter.notifyItemChanged(0);
    }

    private void refreshLogoutView() {
        // Redraws the last row, the position the logout entry is expected to occupy.
        int index = settingComponents.size() - 1;
        adapter.notifyItemChanged(index);
    }

    private void navToPage(SettingComponent component) {
        // Taps that AntiRepeatClickUtil rejects as too quick are dropped.
        if (!AntiRepeatClickUtil.allowClick()) {
            return;
        }
        String route = component.getMineEntrance().getPageRoute();
        // && binds tighter than ||, so this returns when the entry needs login and isForceLogin
        // returns false, or when the route is empty.
        if (component.getMineEntrance().isNeedLogin() && !GlzUtils.isForceLogin() || StringUtils.isEmpty(route)) {
            return;
        }
        // This entry is matched by its route name and opens the info-collection screen instead of
        // its own route.
        if ("个人中心收集清单".equals(component.getMineEntrance().getRouteName())) {
            ARouter.getInstance().build("/glzSetting/GlzInfoCollectActivity")
                    .navigation();
            return;
        }
        // URL entries go through linkRoute instead of ARouter.
        if (SettingComponent.SettingType.TYPE_SETTING_URL.equals(component.getType())) {
            GlzUtils.linkRoute(component.getMineEntrance().getPageRoute(), component.getMineEntrance().getRouteName());
            return;
        }
        Postcard postcard = ARouter.getInstance()
                .build(route);

        if (SettingComponent.SettingType.TYPE_SETTING_USER_INFO.equals(component.getType())) {
            // Hands the row's user info to the target page under the key UserInfo.
            postcard.withSerializable("UserInfo", component.getUserInfo());
        }

        Map<String, Object> params = component.getMineEntrance().getParams();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Each param value must be a String; any other type makes this cast throw
                // ClassCastException.
                String value = (String) params.get(key);
                postcard.withString(key, value);
            }
        }
        postcard.navigation();
    }

    @Override
    public void onGetSettingComponents(List<SettingComponent> list) {
        // Only the first user-info component receives userInfo, then the loop stops.
        for (SettingComponent component : list) {
            if (SettingComponent.SettingType.TYPE_SETTING_USER_INFO.equals(component.getType())) {
                component.setUserInfo(userInfo);
                break;
            }
        }

        // The whole list is replaced, so a full data-set change is signalled rather than per-item
        // updates.
        settingComponents.clear();
        settingComponents.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected GlzSettingPresenter createPresenter() {
        return new GlzSettingPresenter();
    }

    @Override
    protected ISettingActivity createView() {
        return this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends all subscriptions so that later events cannot reach a destroyed screen.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
