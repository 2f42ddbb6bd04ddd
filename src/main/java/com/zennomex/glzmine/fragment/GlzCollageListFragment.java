/*
 * Shows a paged list of group-buy (拼团) entries for one status code taken from the arguments; a
 * presenter answers each request through onGetCollageListSuccess or onGetCollageListError. Loading
 * starts in onBindView only when the status code is empty; otherwise it waits until
 * setUserVisibleHint reports the page visible, with isPrepared making that first load happen once.
 * Pull-to-refresh sets the maxScore cursor to empty, and load-more sets it to the last item's
 * score. The success callback clears the shared collageInfoList only when that cursor is empty and
 * appends otherwise. Tapping an item either shares an invite or opens the entry's detail page.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.CollageListAdapter;
import com.zennomex.glzmine.bean.CollageInfo;
import com.zennomex.glzmine.callback.OnItemCollageClickListener;
import com.zennomex.glzmine.presenter.GlzCollageListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 拼团列表
 */
public class GlzCollageListFragment extends BaseFragment<GlzCollageListPresenter, ICollageListFragment> implements ICollageListFragment {
    /**
     * Bundle key under which newInstance stores the status code and readArguments reads it back.
     */
    private static final String EXTRA_GROUP_STATUS_CODE = "groupStatusCode";
    @BindView(R2.id.rcv_collage_list)
    RecyclerView rcvCollageList;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.progressView)
    ProgressView progressView;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;

    /**
     * True from view binding until the first load starts, so a page that becomes visible triggers
     * its initial load only once.
     */
    private boolean isPrepared;
    /**
     * Paging cursor sent with each request: empty means first page, otherwise the score of the
     * last item already shown.
     */
    private String maxScore = "";
    private CollageListAdapter adapter;
    /**
     * Page size; a response with at least this many items is taken to mean more pages exist.
     */
    private final int size = 10;
    private String groupStatusCode;
    /**
     * Backing list shared with the adapter; a first-page response clears it, and every success
     * response appends to it.
     */
    private final List<CollageInfo> collageInfoList = new ArrayList<>();

    /**
     * 新实例
     *
     * @return GlzCollageListFragment
     */
    public static GlzCollageListFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_GROUP_STATUS_CODE, data);
        GlzCollageListFragment fragment = new GlzCollageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected GlzCollageListPresenter createPresenter() {
        return new GlzCollageListPresenter();
    }

    @Override
    protected ICollageListFragment createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_collage_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        isPrepared = true;
        // Only the page without a status code loads at once. Because initData runs before
        // initView, a response may arrive before the adapter exists, and onGetCollageListSuccess
        // checks for that.
        if (TextUtils.isEmpty(groupStatusCode)) {
            initData();
        }
        initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void readArguments(Bundle bundle) {
        // Bundle.getString returns the "" default for a missing or null value, so a null passed to
        // newInstance also counts as "no status code".
        groupStatusCode = bundle.getString(EXTRA_GROUP_STATUS_CODE, "");
    }

    private void initView() {
        adapter = new CollageListAdapter(requireContext(), collageInfoList);
        adapter.setOnItemCollageClickListener(onItemCollageClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        rcvCollageList.setLayoutManager(layoutManager);
        rcvCollageList.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The network-error view's retry button reloads from the first page.
        evNet.setButtonClickListener(view -> refresh());
    }

    /**
     * Both handlers go through AntiRepeatClickUtil.allowClick, so rapid repeated taps are
     * filtered.
     */
    private final OnItemCollageClickListener onItemCollageClickListener = new OnItemCollageClickListener() {
        @Override
        public void onInviteClick(int position) {
            if (AntiRepeatClickUtil.allowClick()) {
                inviteFriends(position);
            }
        }

        @Override
        public void onItemClick(int position) {
            if (AntiRepeatClickUtil.allowClick()) {
                toCollageDetailPage(position);
            }
        }
    };

    /**
     * 邀请好友
     *
     * @param position 位置
     */
    private void inviteFriends(int position) {
        // position indexes collageInfoList, the same list the adapter was built on.
        CollageInfo collageInfo = collageInfoList.get(position);
        String title = "快来一起拼".concat(collageInfo.getSkuTitle());
        String icon = GlzUtils.formatUrl(collageInfo.getSkuMediaUrl());
        // If no user info is stored, null is passed as the nickname to the detail-URL builder.
        GlzUserInfo glzUserInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        // The share link is a fixed host joined to the path BridgeConfigurator builds for this
        // group code; this call passes true, while toCollageDetailPage passes false.
        String url = "https://h5.mall.example".concat(BridgeConfigurator.getInstance()
                .getCollageDetailUrl(collageInfo.getGroupCode(), glzUserInfo == null ? null : glzUserInfo.getNickName(), true));
        ShareInfo shareInfo = new ShareInfo(title, "我在示例商城发现了一个不错的商品，快来看看吧", icon, url, 0, "");
        GlzUtils.sharePage(shareInfo);
    }

    /**
     * 跳转到拼团详情页面
     *
     * @param position 位置
     */
    private void toCollageDetailPage(int position) {
        BridgeConfigurator.getInstance().startCollageDetailPage(collageInfoList.get(position).getGroupCode(), false);
    }

    private void initData() {
        // The full-screen progress view is shown only for this initial load; refresh and load-more
        // rely on the refresh layout's own indicators.
        progressView.setVisibility(View.VISIBLE);
        getCollageInfoList();
        isPrepared = false;
    }

    private void refresh() {
        // An empty cursor makes the success callback clear the list first, so a refresh replaces
        // the items rather than appending.
        maxScore = "";
        getCollageInfoList();
    }

    private void loadMore() {
        // Requires at least one loaded item. For example, after a first page of 10 items, the
        // tenth item's score becomes the cursor for the next page.
        maxScore = collageInfoList.get(collageInfoList.size() - 1).getScore();
        getCollageInfoList();
    }

    private void getCollageInfoList() {
        // When offline, no request is sent. The network-error view replaces the empty view, and
        // both refresh and load-more are finished as failed so their indicators stop.
        if (Hippius.getNetAvailable()) {
            evNet.setVisibility(View.GONE);
            getPresenter().getCollageInfoList(groupStatusCode, maxScore, size);
        } else {
            emptyView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once the view is bound and the page becomes visible, either for the first time or
        // while the network-error view is up, so revisiting a page that failed offline retries.
        if (adapter != null && isVisibleToUser && (isPrepared || (evNet != null && evNet.getVisibility() == View.VISIBLE))) {
            initData();
            isPrepared = false;
        }
    }

    @Override
    public void onGetCollageListSuccess(List<CollageInfo> data) {
        dismissLoading();
        progressView.setVisibility(View.GONE);
        // For example, with size 10: 10 items gives true, while 7 items or an empty/null list
        // gives false, which ends load-more.
        boolean hasMore = !Utils.isArrayEmpty(data) && data.size() >= size;
        GlzUtils.finishLoadRefresh(refreshLayout, true, hasMore);
        if (StringUtils.isEmpty(maxScore)) {
            collageInfoList.clear();
        }
        // Checked after any clear but before the add, so the empty view shows only if this
        // response is empty and no earlier items remain.
        visibleEmptyView(Utils.isArrayEmpty(data) && Utils.isArrayEmpty(collageInfoList));
        collageInfoList.addAll(data);
        if (adapter != null) {
            adapter.setNoMoreChanged(!hasMore);
        }
    }

    @Override
    public void onGetCollageListError(String msg) {
        dismissLoading();
        progressView.setVisibility(View.GONE);
        // Passes false for success and true for more data, whereas the success path derives "more"
        // from the page size.
        GlzUtils.finishLoadRefresh(refreshLayout, false, true);
        showGeneralToast(Utils.getString(R.string.glz_get_list_data_failed_tip));
        // Items already shown stay after a failed page; the empty view appears only when nothing
        // has loaded.
        if (Utils.isArrayEmpty(collageInfoList)) {
            visibleEmptyView(true);
        }
    }

    /**
     * The empty view and the list are always shown as opposites.
     */
    private void visibleEmptyView(boolean isVisible) {
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rcvCollageList.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadMore();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            refresh();
        }
    };
}
