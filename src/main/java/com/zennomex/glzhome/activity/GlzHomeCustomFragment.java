/*
 * Shows a server-configured page of components in a pull-to-refresh list, or a single rich-text
 * web view when the layout is one Custom component. onBindView reads the newInstance arguments,
 * builds the views, asks GlzCustomPresenter for the layout and subscribes to NavHomeEvent; the
 * presenter answers through the ICustomFragment callbacks. getLayoutinfo reorders the returned
 * components and refills viewList, the list the adapter renders, while a scroll listener switches
 * the adapter's tab bars between two styles. On employee-purchase pages, an employee-existence
 * check drives a dialog that binds the user and rechecks.
 */
package com.zennomex.glzhome.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.NavHomeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dialog.GlzEmplyeeInfoDialog;
import com.zennomex.glzbaselibrary.rxbus.HomeRefreshEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.video.CustomVideoPlayerManager;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.R2;
import com.zennomex.glzhome.adapter.ChildrenViewAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.CustomLayoutInfo;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.presenter.GlzCustomPresenter;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义布局
 */

public class GlzHomeCustomFragment extends BaseFragment<GlzCustomPresenter, ICustomFragment> implements ICustomFragment {


    /**
     * Content key sent with the layout request; an empty value also stops pull-to-refresh from
     * reloading.
     */
    public String dataContent;
    private String pageTitle;
    private String EmployeePurchase;
    private String pageCode;
    /**
     * The same list instance is handed to ChildrenViewAdapter in initView and refilled in place by
     * getLayoutinfo, so it must not be replaced with a new list.
     */
    private List<ComponentDetail> viewList = new ArrayList<>();
    private boolean isHeaderBarRemoved = false;
    /**
     * Starts true, so the empty bar stays hidden unless removeEmptyBar(false) runs before
     * onBindView, which is when initView reads it.
     */
    private boolean isEmptyBarViewRemoved = true;
    private boolean refreshLoadEnable = true;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Text color from the last successful layout response; null until one arrives.
     */
    public String frontColor;
    @BindView(R2.id.rlt_compent)
    RelativeLayout rltCompent;
    @BindView(R2.id.iv_compent_bg)
    ImageView ivCompentBg;
    @BindView(R2.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R2.id.rv_custom)
    ParentRecyclerView rvCustom;
    @BindView(R2.id.empty_bar_view)
    View emptyBar;
    @BindView(R2.id.rl_richText)
    RelativeLayout rlRichText;
    /**
     * Set only when a rich-text layout is shown; onBackPressedSupport uses its history when
     * present.
     */
    private WebView webView;
    GlzEmplyeeInfoDialog dialog;

    private ChildrenViewAdapter childrenViewAdapter;

    private String h5code;

    /**
     * The bundle keys here must match those read in readArguments; a missing key reads back as an
     * empty string.
     */
    public static GlzHomeCustomFragment newInstance(String content,String pageTitle,String EmployeePurchase,String pageCode,String h5code) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("pageTitle", pageTitle);
        args.putString("EmployeePurchase", EmployeePurchase);
        args.putString("pageCode", pageCode);
        args.putString("h5code", h5code);
        GlzHomeCustomFragment fragment = new GlzHomeCustomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected GlzCustomPresenter createPresenter() {
        return new GlzCustomPresenter();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_home_custom;
    }

    @Override
    protected ICustomFragment createView() {
        return this;
    }


    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onPause() {
        super.onPause();
        // Releases the shared custom video player instance on every pause.
        CustomVideoPlayerManager.instance().releaseCustomVideoPlayer();
    }

    public void removeHeaderBar(boolean isHeaderBarRemoved) {
        this.isHeaderBarRemoved = isHeaderBarRemoved;
    }

    public void removeEmptyBar(boolean isEmptyBarViewRemoved) {
        this.isEmptyBarViewRemoved = isEmptyBarViewRemoved;
    }

    /**
     * Takes effect only if called before onBindView, because initView copies the flag into the
     * refresh layout once.
     */
    public void refreshLoadMoreEnable(boolean refreshLoadMoreEnable) {
        this.refreshLoadEnable = refreshLoadMoreEnable;
    }


    @Override
    public void onDestroy() {
        // Disposes the NavHomeEvent subscription before the base teardown, so no event reaches a
        // destroyed fragment.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Order matters: arguments must be read before initView and initData, because initData
        // sends dataContent and checks EmployeePurchase.
        readArguments(getArguments());
        initView();
        initData();
        compositeDisposable.add(RxBus.get().register(NavHomeEvent.class, AndroidSchedulers.mainThread(), this::onNavHome));
    }

    /**
     * Set when the layout request fails. reloadLyaoutDatas retries only while it is true, and
     * clears it first so one call causes one retry.
     */
    public boolean requestError = false;

    public void reloadLyaoutDatas() {
        if (requestError) {
            requestError = false;
            initData();
        }
    }


    private void onNavHome(NavHomeEvent event) {
        // Opens the home activity by route path, then finishes the host activity.
        ARouter.getInstance().build("/home/homeactivity").navigation();
        getActivity().finish();
    }


    private void readArguments(Bundle arguments) {
        // getArguments must be non-null, which holds when the fragment comes from newInstance.
        dataContent = arguments.getString("content", "");
        pageTitle = arguments.getString("pageTitle", "");
        EmployeePurchase = arguments.getString("EmployeePurchase", "");
        pageCode = arguments.getString("pageCode", "");
        h5code = arguments.getString("h5code", "");
    }


    private void initView() {
        emptyBar.setVisibility(isEmptyBarViewRemoved ? View.GONE : View.VISIBLE);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes at once rather than waiting; the reload shows its own loading
                // indicator through initData.
                refreshlayout.finishRefresh();
                if (!StringUtils.isEmpty(dataContent)) {
                    initData();
                }
            }
        });
        refreshlayout.setEnableRefresh(refreshLoadEnable);
        refreshlayout.setEnableLoadMore(false);

        refreshlayout.setEnableOverScrollDrag(false);
        refreshlayout.setEnableOverScrollBounce(false);

        rvCustom.initLayoutManager(getActivity());
        childrenViewAdapter = new ChildrenViewAdapter(getActivity(), viewList, Color.BLACK, 2, true);
        rvCustom.setAdapter(childrenViewAdapter);
        rvCustom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // There is nothing to adjust until the adapter exposes a tab holder.
                if (childrenViewAdapter.tabDetailHolder == null) {
                    return;
                }
                // canScrollVertically(1) returning false means the list is at its bottom, where
                // the tab component sits because getLayoutinfo moves it last. For example, with
                // three tabs at the bottom, the title turns white and tab_layout2 shows. Away from
                // the bottom, with a subtitle on the first tab, tabLayout shows on a translucent
                // title instead.
                if (!rvCustom.canScrollVertically(1)) {
                    if (childrenViewAdapter.tabDetailHolder.tabData == null) {
                        // Tab data is not set yet, so the tab bars are left as they are.
                    } else if (childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().size() <= 1) {
                        childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                        childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                    } else if (childrenViewAdapter.tabDetailHolder != null) {
                        childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                        childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.VISIBLE);
                        childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (childrenViewAdapter.tabDetailHolder != null) {
                        childrenViewAdapter.tabDetailHolder.rlTitle.setBackgroundColor(getResources().getColor(R.color.translucent));
                        if (childrenViewAdapter.tabDetailHolder.tabData != null) {
                            if (childrenViewAdapter.tabDetailHolder.tabData.getTabDetailList().size() <= 1) {
                                childrenViewAdapter.tabDetailHolder.tab_layout2.setVisibility(View.GONE);
                                childrenViewAdapter.tabDetailHolder.tabLayout.setVisibility(View.GONE);
                            } else {
                                // The first tab's subtitle picks the style: with a subtitle
                                // tabLayout is used, without one tab_layout2.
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
        });
    }

    private void initData() {
        // getLayoutinfo dismisses this loading indicator on both success and failure.
        showLoading();
        getPresenter().getLayoutInfo(dataContent);
        // The match ignores case: yes, Yes and YES all start the employee check, whose result
        // arrives in getEmployeeExit.
        if (EmployeePurchase.toLowerCase().equals("yes")) {
            getPresenter().getEmployeeExit();
        }

    }

    @Override
    public void getLayoutinfo(boolean isSuccess, String msg, CustomLayoutInfo customLayoutInfo) {
        dismissLoading();
        if (isSuccess) {
            frontColor = customLayoutInfo.getFrontColor();
            HomeRefreshEvent homeRefreshEvent = new HomeRefreshEvent();
            homeRefreshEvent.headerRefresh = true;
            RxBus.get().post(homeRefreshEvent);
            // Background priority is the image URL first, then the RGBA color string, then a
            // default light gray.
            if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundImage())) {
                String bgImageUrl = GlzUtils.formatUrl(customLayoutInfo.getBackgroundImage());
                GlzUtils.loadImageContainGif(ivCompentBg, bgImageUrl);
            } else if (!StringUtils.isEmpty(customLayoutInfo.getBackgroundColor())) {
                int color = GlzUtils.getRgbaColor(customLayoutInfo.getBackgroundColor());
                ivCompentBg.setBackgroundColor(color);
            } else {
                ivCompentBg.setBackgroundColor(getResources().getColor(R.color.gray_f3f6f8));
            }


            List<ComponentDetail> componentDetailList = customLayoutInfo.getComponentDetails();
            // With no components the method returns once the background is set, leaving viewList
            // and the visible rows as they were.
            if(Utils.isArrayEmpty(componentDetailList))
                return;
            // Only a layout of exactly one Custom component becomes rich text. Its options string
            // loads into a new web view that replaces whatever rlRichText held.
            if (componentDetailList.size() == 1 && componentDetailList.get(0).getComponentCode().equals("Custom")) {
                //webview加载富文本
                rlRichText.setVisibility(View.VISIBLE);
                rltCompent.setVisibility(View.GONE);
                String options = componentDetailList.get(0).getComponentInfo().getOptions();

                if (!StringUtils.isEmpty(options)) {
                    webView = GlzUtils.addWebview(getActivity(), options);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rlRichText.removeAllViews();
                    rlRichText.addView(webView, layoutParams);
                }

            } else {
                rlRichText.setVisibility(View.GONE);
                rltCompent.setVisibility(View.VISIBLE);
                // Only the first Pendant component is removed, and it is removed from the
                // response's own list, in place.
                int pendantIndex = -1;//找挂件component所在的位置
                for (int i = 0; i < componentDetailList.size(); i++) {
                    if (componentDetailList.get(i).getComponentCode().equals("Pendant")) {
                        pendantIndex = i;
                        break;
                    }
                }
                if (pendantIndex != -1) {
                    componentDetailList.remove(pendantIndex);
                }
                //找标签component所在的位置
                int tabIndex = -1;
                for (int i = 0; i < componentDetailList.size(); i++) {
                    if (componentDetailList.get(i).getTabData() != null) {
                        tabIndex = i;
                        break;
                    }
                }
                // The first component carrying tab data is moved to the end, so the tab list is
                // the last row. For example, [Banner, Pendant, Tabs, Grid] becomes [Banner, Tabs,
                // Grid], then [Banner, Grid, Tabs], and viewList ends as [CustomEmptyView, Banner,
                // Grid, Tabs].
                if (tabIndex != -1) {
                    ComponentDetail tabComponent = componentDetailList.get(tabIndex);
                    componentDetailList.remove(tabIndex);
                    componentDetailList.add(tabComponent);
                }


                viewList.clear();

                // A placeholder with code CustomEmptyView always takes row 0 and shifts every
                // component down by one.
                ComponentDetail customEmptyView = new ComponentDetail();
                customEmptyView.setComponentCode("CustomEmptyView");
                viewList.add(0, customEmptyView);

                viewList.addAll(componentDetailList);
                childrenViewAdapter.notifyDataSetChanged();
                rvCustom.setAdapter(childrenViewAdapter);

                if (tabIndex != -1) {
                    // Tab data is pushed here only to a holder that already exists. The last row
                    // is the tab component because of the move above.
                    if (childrenViewAdapter.tabDetailHolder != null) {
                        childrenViewAdapter.tabDetailHolder.initHolder(viewList.get(viewList.size() - 1).getTabData(), 2);

                    }


                }
            }
        } else {
            requestError = true;

        }

    }

    @Override
    public void getTabDetailInfo(boolean isSuccess, String msg, TabResponse tabDetail) {
    }

    @Override
    public void getMediaInfo(boolean isSuccess, String msg, JSONObject mediaInfo) {
    }

    @Override
    public void getUserInfo(boolean isSuccess, String msg, GlzUserInfo user) {

    }

    @Override
    public void getEmployeeExit(boolean isSuccess, String msg, GlzUserInfo user) {
        // The first result only creates the dialog. A later result with success and an exist flag
        // of 0 means a bind attempt was rejected, so a toast says the employee number or name is
        // incorrect.
        if (dialog == null) {
            dialog = GlzEmplyeeInfoDialog.newInstance(getActivity());
        } else {
            if (isSuccess) {
                if (user.getGlzEmployeeLoginExist() == 0) {
                    showGeneralToast("工号或姓名不正确");
                }
            }
        }
        // A failed check or a nonzero exist flag closes the dialog; only success with a flag of 0
        // goes on to show it.
        if (!isSuccess || user.getGlzEmployeeLoginExist() != 0) {
            dialog.dismiss();
            return;
        }

        // Confirming submits the entered number and name, and the reply comes back through
        // bindEmployee.
        dialog.setOnConfirmClickListener(new GlzEmplyeeInfoDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String employeeNo, String staffName) {
                getPresenter().bindEmployee(employeeNo, staffName);
            }
        });

        dialog.show();
        dialog.show();

    }

    @Override
    public void bindEmployee(boolean isSuccess, String msg, Object result) {
        // Whatever the bind outcome, the existence check runs again. getEmployeeExit then either
        // closes the dialog or shows the error toast and the dialog again.
        getPresenter().getEmployeeExit();
    }

    @Override
    public void newBindEmployee(boolean isSuccess, String msg) {

    }

    @Override
    public void unBindEmployee(boolean isSuccess, String msg, Object result) {

    }

    @Override
    public void getRedPacket(boolean isSuccess, String msg, RedPacketInfo result) {
    }

    @Override
    public boolean onBackPressedSupport() {

        // Back steps through the web view's history first; with no history or no web view, the
        // host activity is finished. Returning true marks the press as handled in every case.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                requireActivity().finish();
            }
        } else {
            requireActivity().finish();
        }
        return true;
    }


}
