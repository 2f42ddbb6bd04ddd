/*
 * Shows a server-configured page of components for employee purchasing, with binding and unbinding
 * of an employee account. onBindView reads the arguments from newInstance, initView wires the
 * header bar, pull-to-refresh and the recycler, and initData asks the presenter for the layout
 * and, when requested, the binding status. The presenter answers through the ICustomFragment
 * callbacks in this class, which fill viewList, reach into the adapter's view holders and show or
 * dismiss the binding dialogs. RxBus subscriptions and the direct user-info request are kept in
 * compositeDisposable, which is cleared in onDestroy.
 */
package com.zennomex.glzhome.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.EmployeeInfoRefreshEvent;
import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.dialog.CommonShareDialog;
import com.zennomex.glzbaselibrary.dialog.GlzEmployeePurchaseDialog;
import com.zennomex.glzbaselibrary.dialog.GlzEmplyeeInfoDialog;
import com.zennomex.glzbaselibrary.rxbus.HomeRefreshEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.video.CustomVideoPlayerManager;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.adapter.ChildrenViewAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.dialog.EmployeeUnbindDialog;
import com.zennomex.glzhome.presenter.GlzEmployeePurchasePresenter;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is also its own presenter view, because createView returns this.
 */
public class GlzEmployeePurchaseFragment extends BaseFragment<GlzEmployeePurchasePresenter, ICustomFragment> implements ICustomFragment {
    @BindView(R.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R.id.empty_bar)
    View emptyBar;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rv_custom)
    ParentRecyclerView rvCustom;
    private ChildrenViewAdapter childrenViewAdapter;

    /**
     * Passed unchanged to the presenter as the layout request. A pull-to-refresh reloads only when
     * this is non-empty.
     */
    public String dataContent;            //传入的色块内容
    private String pageTitle;            //传入的页面标题
    /**
     * Compared case-insensitively with "yes" in initData. On a match, the binding status is also
     * requested.
     */
    private String EmployeePurchase; //是不是员工绑定页面
    private String pageCode;
    private String h5code;
    /**
     * This same list instance is handed to ChildrenViewAdapter in initView. getLayoutinfo clears
     * and refills it in place, so reassigning the field would detach it from the adapter.
     */
    private List<ComponentDetail> viewList = new ArrayList<>();    //子View的数据源
    /**
     * Set only when the layout is a single rich-text component. onBackPressedSupport uses it to
     * step back through web history.
     */
    private WebView webView;
    @BindView(R.id.rlt_compent)
    RelativeLayout rltCompent;


    /**
     * These three flags are read only in initView. Their setters therefore take effect only if
     * called before the view is bound.
     */
    private boolean isHeaderBarRemoved = false;
    private boolean isEmptyBarViewRemoved = true;
    private boolean refreshLoadEnable = true;      //下拉刷新是否可用 默认可用

    @BindView(R.id.iv_compent_bg)
    ImageView ivCompentBg;
    @BindView(R.id.rl_rich_text)
    RelativeLayout rlRichText;
    public String frontColor;   //前端传递的字体色值

    /**
     * Holds both RxBus registrations and the user-info request from employeeUnbind. All of them
     * are dropped together in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set when the layout request fails. reloadLyaoutDatas retries only while this flag is set.
     */
    public boolean requestError = false;   //布局请求失败时置为true 用于重新加载

    /**
     * 传参
     *
     * @param content          数据源
     * @param pageTitle        页面标题
     * @param EmployeePurchase 是不是员工绑定页面
     * @param pageCode         页面编码
     * @param h5code           h5页面
     */
    public static GlzEmployeePurchaseFragment newInstance(String content, String pageTitle, String EmployeePurchase, String pageCode, String h5code) {
        // These keys must match the ones readArguments reads back. A fragment not built here has
        // no arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("pageTitle", pageTitle);
        bundle.putString("EmployeePurchase", EmployeePurchase);
        bundle.putString("pageCode", pageCode);
        bundle.putString("h5code", h5code);
        GlzEmployeePurchaseFragment fragment = new GlzEmployeePurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected GlzEmployeePurchasePresenter createPresenter() {
        return new GlzEmployeePurchasePresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_employee_purchase;
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched on every resume. The getUserInfo callback can then show the binding
        // dialog again or close the screen.
        getPresenter().getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the shared video player whenever the page leaves the foreground.
        CustomVideoPlayerManager.instance().releaseCustomVideoPlayer();
    }

    /**
     * 是否要隐藏 toobar
     */
    public void removeHeaderBar(boolean removeHeaderBar) {
        isHeaderBarRemoved = removeHeaderBar;
    }

    /**
     * 是否显示假toolbar
     */
    public void removeEmptyBar(boolean removeEmptyBar) {
        isEmptyBarViewRemoved = removeEmptyBar;
    }

    /**
     * 下拉刷新是否可用
     */
    public void refreshLoadMoreEnable(boolean loadMoreEnable) {
        refreshLoadEnable = loadMoreEnable;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void getUserInfo(boolean b, String msg, GlzUserInfo glzUserInfo) {
        // The branch depends only on GlzUtils.employeeType(), not on the success flag. The
        // response object is read only in the first branch, where the info holder gets the name
        // and the formatted employee number. Every branch skips the holder while the adapter has
        // not yet created it.
        if (GlzUtils.employeeType() == 1) {
            if (childrenViewAdapter.employeePurchaseInfoiewHolder != null) {
                childrenViewAdapter.employeePurchaseInfoiewHolder.fv_employee_name.setText(glzUserInfo.getEmployeeName());
                childrenViewAdapter.employeePurchaseInfoiewHolder.fv_employee_num.setText(String.format("员工工号：%s", glzUserInfo.getEmployeeNum()));
            }
        } else if (GlzUtils.employeeType() == 2) {
            if (childrenViewAdapter.employeePurchaseInfoiewHolder != null) {
                childrenViewAdapter.employeePurchaseInfoiewHolder.fv_employee_name.setText("-");
                childrenViewAdapter.employeePurchaseInfoiewHolder.fv_employee_num.setText("员工工号：-");
            }
            // The purchase dialog is created once and reused. Its listener is replaced on each
            // call, so confirming binds with name, sex and number, while closing it finishes the
            // activity.
            if (glzEmplyeeInfoDialog == null) {
                glzEmplyeeInfoDialog = GlzEmployeePurchaseDialog.newInstance(getActivity());
            }
            glzEmplyeeInfoDialog.setOnConfirmClickListener(new GlzEmployeePurchaseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm(String employeeName, String employeeSex, String employeeNum) {
                    getPresenter().bindEmployee(employeeName, employeeSex, employeeNum);
                }

                @Override
                public void onClose() {
                    getActivity().finish();
                }
            });
            glzEmplyeeInfoDialog.show();
        } else if (GlzUtils.employeeType() == 3) {
            showGeneralToast("员工账户已禁用");
            getActivity().finish();
        }

    }

    @Override
    public void newBindEmployee(boolean success, String msg) {
        // The dialog is dismissed only after a successful bind. Either way user info is fetched
        // again, so getUserInfo decides whether the dialog is needed. After a failed bind it is
        // shown again with the returned message.
        if (success) {
            if (glzEmplyeeInfoDialog != null) {
                glzEmplyeeInfoDialog.dismiss();
            }
        }
        getPresenter().getUserInfo();
        showGeneralToast(msg);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Arguments must be read first, because initView and initData use dataContent and
        // EmployeePurchase. initView must run before initData so that the adapter exists when the
        // layout callback arrives.
        readArguments(getArguments());
        initView();
        initData();
        // Both events are delivered on the main thread, because their handlers touch views and the
        // activity.
        compositeDisposable.add(RxBus.get().register(NavHomeEvent.class, AndroidSchedulers.mainThread(), this::onNavHome));
        compositeDisposable.add(RxBus.get().register(EmployeeInfoRefreshEvent.class, AndroidSchedulers.mainThread(), this::observeEmployeeInfoRefreshEvent));

    }

    public void reloadLyaoutDatas() {
        // The flag is cleared before reloading, so repeated calls during one retry send a single
        // request. A new failure sets it again.
        if (requestError) {
            requestError = false;
            initData();
        }
    }

    private void onNavHome(NavHomeEvent event) {
        // Opens the home route and closes this screen.
        ARouter.getInstance().build("/home/homeactivity").navigation();
        getActivity().finish();
    }

    /**
     * Builder of the most recent unbind confirmation. onUserInfoAccept dismisses its tipDialog
     * when unbinding is refused.
     */
    private EmployeeUnbindDialog.Builder employeeUnbindDialog;

    /**
     * The button listeners are attached only if the info holder already exists when the event
     * arrives. Before that, the holder's unbind and rule buttons keep whatever listeners the
     * adapter set.
     */
    private void observeEmployeeInfoRefreshEvent(EmployeeInfoRefreshEvent event) {
        if (childrenViewAdapter.employeePurchaseInfoiewHolder != null) {

            // Unbind flow: confirm, then employeeUnbind fetches fresh user info, then
            // onUserInfoAccept either refuses or asks the presenter to unbind, and the
            // unBindEmployee callback finishes the screen.
            childrenViewAdapter.employeePurchaseInfoiewHolder.bt_unBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmployeeUnbindDialog.Builder builder = new EmployeeUnbindDialog.Builder();
                    builder.setOnCancelClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setOnOkClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoading();
                                    employeeUnbind();
                                }

                            }).build(GlzEmployeePurchaseFragment.this.getContext()).show();
                    employeeUnbindDialog = builder;
                }
            });
            childrenViewAdapter.employeePurchaseInfoiewHolder.bt_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rule button builds page content for a fixed custom page code and opens
                    // the custom-page route with that content and an empty title.
                    String content = GlzUtils.getPageContent(String.format("/pages/custom/index?query={\"custom\":\"%s\"}", "PAGE202509005"), null);
                    ARouter.getInstance().build("/pages/custom/index")
                            .withString("content", content)
                            .withString("pageTitle", "")
                            .navigation();
                }
            });
        }
    }

    /**
     * 触发员工解绑的检查
     */
    public void employeeUnbind() {
        // The request goes straight through Retrofit instead of the presenter. It runs on the io
        // scheduler and returns on the main thread. The result goes to onUserInfoAccept and any
        // error to onUserInfoError.
        showLoading();
        compositeDisposable.add(RetrofitClient.getInstance().getService(ApiService.class).getUserInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(glzUserInfo -> onUserInfoAccept(glzUserInfo), highThrowable ->
                        onUserInfoError(highThrowable)));
    }

    private void onUserInfoAccept(GlzUserInfo userInfo) {
        // The fresh user info is stored in Hippius, the partner flag and SharedPreferences (as
        // JSON plus the user id) before employeeType() is checked.
        Hippius.putConfig("glz_userinfo", userInfo);
        GlzUtils.savePartnerFlag(userInfo.getPartnerFlag());
        SPConfig.putString("glz_userinfo", new Gson().toJson(userInfo));
        SPConfig.putString("sp_userid", String.valueOf(userInfo.getUserId()));
        // When employeeType() returns 3, the loading and confirmation dialogs are closed and a
        // toast is shown. The activity finishes 1500 ms later on the main looper, so the toast
        // stays visible in the meantime.
        if (GlzUtils.employeeType() == 3) {
            dismissLoading();
            employeeUnbindDialog.tipDialog.dismiss();
            showGeneralToast("员工账户已禁用，解绑失败");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                getActivity().finish();
            }, 1500);
        } else {
            getPresenter().unBindEmployee();
        }
    }

    private void onUserInfoError(Throwable e) {
        dismissLoading();
        // Shows the second entry of the array from Utils.getError as the message.
        showGeneralToast(Utils.getError(e)[1]);
    }

    /**
     * 接收外来参数
     */
    private void readArguments(Bundle bundle) {
        // Each value defaults to "" when its key is missing or null. That lets later isEmpty and
        // toLowerCase calls run without null checks.
        dataContent = bundle.getString("content", "");
        pageTitle = bundle.getString("pageTitle", "");
        EmployeePurchase = bundle.getString("EmployeePurchase", "");
        pageCode = bundle.getString("pageCode", "");
        h5code = bundle.getString("h5code", "");
    }


    /**
     * The binding dialog (name and number) used by getEmployeeExit. glzEmplyeeInfoDialog below is
     * the separate name, sex and number dialog used by getUserInfo.
     */
    GlzEmplyeeInfoDialog dialog;
    private GlzEmployeePurchaseDialog glzEmplyeeInfoDialog;

    /**
     * 初始化
     */
    private void initView() {
        chbar.setShareVisibility(true);
        // The share button builds a mini-program share: the page path is appended to the H5 base
        // URL, and the share is marked as a custom, employee-only share before it is shown on the
        // current activity.
        chbar.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "员工专属购 好价限量抢";
                String desc = "";
                //小程序页面路径 web页面分享时一致
                String miniPath = "/pagesC/employeePurchase/employeePurchase?query={\"openMiniProgram\":\"yes\"}";
                String shareUrl = "https://h5.appmall.example".concat(miniPath);
                ShareInfo shareInfo = new ShareInfo(title, desc, "", shareUrl, R.mipmap.glz_img_new_employee_purchase, "");
                shareInfo.isCustom = true;   //是自定义活动，需要传递参数query
                shareInfo.isEmployeeShare = true;   //是否是员工分享专用
                new CommonShareDialog.Builder().setShareInfo(shareInfo).build(Hippius.getCurrentActivity(), "minPro").show();
            }
        });
        // The header bar and the status-bar spacer are hidden or shown together.
        chbar.setVisibility(isHeaderBarRemoved ? View.GONE : View.VISIBLE);
        statusBarView.setVisibility(isHeaderBarRemoved ? View.GONE : View.VISIBLE);
        chbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        emptyBar.setVisibility(isEmptyBarViewRemoved ? View.GONE : View.VISIBLE);
        // The refresh indicator is closed immediately. After that, initData's own loading dialog
        // covers the reload.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                if (!StringUtils.isEmpty(dataContent)) {
                    initData();
                }
            }
        });
        // Only pull-down refresh can be enabled. Load-more and overscroll effects are always off.
        refreshlayout.setEnableRefresh(refreshLoadEnable);
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableOverScrollDrag(false);
        refreshlayout.setEnableOverScrollBounce(false);

        rvCustom.initLayoutManager(getActivity());
        childrenViewAdapter = new ChildrenViewAdapter(getActivity(), viewList, Color.BLACK, 3, true);
        rvCustom.setAdapter(childrenViewAdapter);
        // Tab bars are switched on scroll. For example, with 3 tabs whose first has a subtitle,
        // tabLayout shows over a translucent title while scrolling. At the bottom, the title turns
        // white and tab_layout2 shows instead. A single tab hides both bars in either position.
        rvCustom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //这里判断一下 tabLayout的可见性
                if (childrenViewAdapter.tabDetailHolder != null) {
                    // canScrollVertically(1) is false once the list cannot scroll further down,
                    // which means it has reached the bottom.
                    if (!rvCustom.canScrollVertically(1)) {
                        //滑到底部时
                        if (childrenViewAdapter.tabDetailHolder.tabData == null) {
                            // Tab data is not set yet, so the tab bars are left as they are.
                        } else if (childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().size() <= 1) {
                            //直接全部隐藏就行了
                            childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                            childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                        } else {
                            if (childrenViewAdapter.tabDetailHolder != null) {
                                childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                                childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                                childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (childrenViewAdapter.tabDetailHolder != null) {
                            //未滑到底部时 标题栏是半透明的
                            childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.translucent));
                            if (childrenViewAdapter.tabDetailHolder.tabData != null) {
                                if (childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().size() <= 1) {
                                    //直接全部隐藏就行了
                                    childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                                    childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                                } else {
                                    //如果有副标题
                                    if (!TextUtils.isEmpty(childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().get(0).getSubTitle())) {
                                        childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                                        childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                                        childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The loading dialog stays up until getLayoutinfo dismisses it, on success or on failure.
        showLoading();
        getPresenter().getLayoutInfo(dataContent);
        // Adding the binding check means getEmployeeExit also runs on every refresh and every
        // retry.
        if (EmployeePurchase.toLowerCase().equals("yes")) {
            //是员工绑定页面
            getPresenter().getEmployeeExit();
        }
    }


    /**
     * 页面布局信息回调
     */
    @Override
    public void getLayoutinfo(boolean success, String msg, CustomLayoutInfo customLayoutInfo) {
        // Loading is dismissed before the success check, so a failed request also clears it.
        dismissLoading();
        if (success) {
            // An explicit page title wins. Otherwise the server page name is used with "APP-"
            // removed, so "APP-Staff" becomes "Staff".
            if (!StringUtils.isEmpty(pageTitle)) {
                chbar.setTitle(pageTitle);
            } else {
                chbar.setTitle(GlzUtils.formatString(customLayoutInfo.getPageName()).replace("APP-", ""));

            }
            frontColor = customLayoutInfo.getFrontColor();
            // Asks RxBus listeners for a header refresh each time a layout loads successfully.
            HomeRefreshEvent event = new HomeRefreshEvent();
            event.headerRefresh = true;
            RxBus.get().post(event);
            //设置页面的背景
            if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundImage())) {
                String backgroundImage = GlzUtils.formatUrl(customLayoutInfo.getBackgroundImage());
                GlzUtils.loadImageContainGif(ivCompentBg, backgroundImage);
            } else if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundColor())) {
                int color = GlzUtils.getRgbaColor(customLayoutInfo.getBackgroundColor());
                ivCompentBg.setBackgroundColor(color);
            } else {
                //没有背景图 背景色也就是默认色 灰色
                ivCompentBg.setBackgroundColor(getResources().getColor(R.color.gray_f3f6f8));
            }
            List<ComponentDetail> componentDetailList = customLayoutInfo.getComponentDetails();
            // With no components the method returns early. viewList and the adapter keep the
            // previous content.
            if (Utils.isArrayEmpty(componentDetailList)) {
                return;
            }
            // Exactly one component with code "Custom" means rich text. Its options string is
            // rendered in a fresh web view that replaces any earlier one, and the component list
            // is hidden.
            if (componentDetailList.size() == 1 && componentDetailList.get(0).getComponentCode().equals("Custom")) {   //如果是富文本
                rlRichText.setVisibility(View.VISIBLE);
                rltCompent.setVisibility(View.GONE);
                String assisData = componentDetailList.get(0).getComponentInfo().getOptions();
                if (!StringUtils.isEmpty(assisData)) {
                    webView = GlzUtils.addWebview(getActivity(), assisData);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rlRichText.removeAllViews();
                    rlRichText.addView(webView, layoutParams);
                }
            } else {
                rlRichText.setVisibility(View.GONE);
                rltCompent.setVisibility(View.VISIBLE);
                //移除pendant悬浮组件
                int pendantIndex = -1;
                // Only the first "Pendant" component is removed. Any later ones stay in the list.
                for (int i = 0; i < componentDetailList.size(); i++) {
                    if (componentDetailList.get(i).getComponentCode().equals("Pendant")) {
                        pendantIndex = i;
                        break;
                    }
                }
                if (pendantIndex != -1) {
                    componentDetailList.remove(pendantIndex);
                }
                //将Tab调整在最后一个模块位置
                int tabIndex = -1;
                // The first component that carries tab data is moved to the end. For example,
                // [Banner, Tab, Goods] becomes [Banner, Goods, Tab], so the tab block is always
                // the last server component.
                for (int i = 0; i < componentDetailList.size(); i++) {
                    if (componentDetailList.get(i).getTabData() != null) {
                        tabIndex = i;
                        break;
                    }
                }
                if (tabIndex != -1) {
                    ComponentDetail correctData = componentDetailList.get(tabIndex);
                    componentDetailList.remove(tabIndex);
                    componentDetailList.add(correctData);
                }
                // viewList is rebuilt: a local "EmployeePurchaseInfo" entry at position 0 (the
                // adapter's info holder), then the server components in their adjusted order.
                viewList.clear();
                ComponentDetail employeePurchaseInfoComponentDetail = new ComponentDetail();
                employeePurchaseInfoComponentDetail.setComponentCode("EmployeePurchaseInfo");
                viewList.add(0, employeePurchaseInfoComponentDetail);
                viewList.addAll(componentDetailList);
                // 判断第一个员工专购组件是否有商品
                boolean hasEmployeeGoods = true;
                // Only the first "EmployeePurchaseGoods" component is checked. If it has no goods
                // data, no recommend list or an empty one, a placeholder is needed. If no such
                // component exists, the flag stays true and nothing is added.
                for (int i = 0; i < componentDetailList.size(); i++) {
                    if (componentDetailList.get(i).getComponentCode().equals("EmployeePurchaseGoods")) {
                        ComponentDetail goodsDetail = componentDetailList.get(i);
                        if (goodsDetail.getEmployeeGoodsData() == null || goodsDetail.getEmployeeGoodsData().getRecommendList() == null || goodsDetail.getEmployeeGoodsData().getRecommendList().size() <= 0) {
                            hasEmployeeGoods = false;
                        }
                        break;
                    }
                }
                if (!hasEmployeeGoods) {     //如果员工专购组件没有商品 就放一个空的组件
                    ComponentDetail emptyEmployeePurchaseGoodstail = new ComponentDetail();
                    emptyEmployeePurchaseGoodstail.setComponentCode("EmptyEmployeeGoodsView");
                    // The empty-goods placeholder goes after everything, including a moved tab
                    // component.
                    viewList.add(viewList.size(), emptyEmployeePurchaseGoodstail);
                }


                childrenViewAdapter.notifyDataSetChanged();
                // The adapter is set again after the notify, so the recycler rebinds all of its
                // holders.
                rvCustom.setAdapter(childrenViewAdapter);
                //给Tab赋值
                if (tabIndex != -1) {
                    // The tab holder gets the tab data of the last component, which is the one
                    // moved there above. This happens only if the holder exists at this point, so
                    // a holder created later does not get this call.
                    if (childrenViewAdapter.tabDetailHolder != null) {
                        childrenViewAdapter.tabDetailHolder.initHolder(componentDetailList.get(componentDetailList.size() - 1).getTabData(), 2);
                    }
                }
            }
        } else {
            // Failure only records the error. The retry happens through reloadLyaoutDatas.
            this.requestError = true;
        }
    }


    /**
     * 员工是否已绑定的回调
     */

    @Override
    public void getEmployeeExit(boolean b, String msg, GlzUserInfo glzUserInfo) {
        // The first call only creates the dialog. Later calls with a successful "not bound"
        // result, such as the one bindEmployee triggers after a bind attempt, add an "incorrect
        // number or name" toast.
        if (dialog == null) {
            dialog = GlzEmplyeeInfoDialog.newInstance(getActivity());
        } else {
            if (b && glzUserInfo.getGlzEmployeeLoginExist() == 0) {
                showGeneralToast("工号或姓名不正确");
            }
        }
        //员工未登录时弹出绑定弹窗
        if (b && glzUserInfo.getGlzEmployeeLoginExist() == 0) {
            dialog.setOnConfirmClickListener(new GlzEmplyeeInfoDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm(String employeeName, String employeeNum) {
                    getPresenter().bindEmployee(employeeName, employeeNum);
                }
            });
            dialog.show();
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 员工绑定
     */
    @Override
    public void bindEmployee(boolean b, String msg, Object object) {
        // The bind result is not read here. The status is checked again, so getEmployeeExit either
        // closes the dialog or keeps it open with the error toast.
        getPresenter().getEmployeeExit();
    }

    @Override
    public void unBindEmployee(boolean successful, String msg, Object data) {
        // A successful unbind closes the screen. A failure leaves it open and shows the server
        // message.
        dismissLoading();
        if (successful) {
            requireActivity().finish();
        } else {
            showGeneralToast(msg);
        }
    }

    /**
     * This callback, getMediaInfo and getTabDetailInfo are required by the view interface and do
     * nothing on this page.
     */
    @Override
    public void getRedPacket(boolean b, String msg, RedPacketInfo redPacketInfo) {

    }

    @Override
    public void getMediaInfo(boolean b, String msg, JSONObject data) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // When a rich-text web view exists, back first steps through its history. Otherwise the
        // activity closes. The method returns true, so it always consumes the back event.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();    //webView返回上一页
            } else {
                requireActivity().finish();
            }
        } else {
            requireActivity().finish();
        }
        return true;
    }

    @Override
    protected ICustomFragment createView() {
        // The presenter is attached to this fragment as its view.
        return this;
    }

    @Override
    public void getTabDetailInfo(boolean successful, String msg, TabResponse tabResponse) {

    }


}
