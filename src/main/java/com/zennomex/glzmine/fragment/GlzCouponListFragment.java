/*
 * Shows one tab of coupons whose status code comes from the arguments. NORMAL fetches coupons
 * available to claim; any other code fetches received coupons with that status. The NORMAL tab
 * loads as soon as its view is bound, and other tabs load on first visibility, with isPrepared
 * marking a bound page that has not yet loaded. Each response replaces the whole list and stamps
 * every item with the tab's code, so a tap either claims the coupon or opens the goods search with
 * it. Claiming, pull-to-refresh, the retry button and the detail dialog's callback all reload
 * through initData.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.CouponListAdapter;
import com.zennomex.glzmine.decoration.AddressItemDecoration;
import com.zennomex.glzmine.dto.RcRequest;
import com.zennomex.glzmine.dto.RcResponse;
import com.zennomex.glzmine.presenter.GlzCouponListPresenter;
import com.zennomex.glzmine.view.CouponDetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GlzCouponListFragment extends BaseFragment<GlzCouponListPresenter, IglzCouponListFragment> implements IglzCouponListFragment {

    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R2.id.empty_view)
    CommonEmptyView commonEmptyView;
    @BindView(R2.id.progressView)
    ProgressView progressView;

    /**
     * Bundle key holding the status code that newInstance sets and onBindView reads.
     */
    public static final String EXTRA_TYPE = "couponType";
    private List<CouponResponse> couponResponseList = new ArrayList<>();
    private CouponListAdapter couponListAdapter;
    /**
     * Read once in initView; its terminal type code goes into each claim request.
     */
    private SiteInfo siteInfo;
    /**
     * Used when the argument is missing; decides which presenter call initData makes.
     */
    private String couponType = "NORMAL";
    private boolean isPrepared;

    public static GlzCouponListFragment newInstance(String couponType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, couponType);
        GlzCouponListFragment couponListFragment = new GlzCouponListFragment();
        couponListFragment.setArguments(bundle);
        return couponListFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible moment after binding loads once; a page showing the network-error
            // view retries each time it becomes visible again.
            if ((isPrepared)) {
                initData();
                isPrepared = false;
            } else if (evNet != null && evNet.getVisibility() == View.VISIBLE) {
                initData();
                isPrepared = false;
            }
        } else {
            if (!isPrepared) {

            }
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        couponType = getArguments().getString(EXTRA_TYPE, "NORMAL");
        initView();
        // Set before the NORMAL check: if that load is sent, initData clears the flag; if offline,
        // it stays true so the next visibility retries.
        isPrepared = true;
        if (couponType.equals("NORMAL")) {//第一页默认加载数据
            initData();
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_coupon_list;
    }

    @Override
    protected GlzCouponListPresenter createPresenter() {
        return new GlzCouponListPresenter();
    }

    @Override
    protected IglzCouponListFragment createView() {
        return this;
    }

    private void initView() {
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        commonEmptyView.setTvButtonVisible(false);
        couponListAdapter = new CouponListAdapter(getActivity(), couponResponseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCoupon.setLayoutManager(layoutManager);
        // Adds dp_12 spacing between coupon cards.
        rvCoupon.addItemDecoration(new AddressItemDecoration(Utils.getDimen(R.dimen.dp_12)));
        couponListAdapter.setOnClickCouponListener(new CouponListAdapter.OnClickCouponListener() {
            @Override
            public void onClickCoupon(int position) {
                if (AntiRepeatClickUtil.allowClick()) {
                    CouponResponse couponResponse = couponResponseList.get(position);
                    // Branches on the code that onGetCouponData stamped onto the item, which is
                    // this tab's code. Taps on USED or INVALIDED items do nothing here.
                    if (couponResponse.getCouponType().equals("NORMAL")) {
                        RcRequest rcRequest = new RcRequest();
                        rcRequest.setAssignedWayCode("RECEIVE");
                        rcRequest.setCouponDefineCode(couponResponse.getCode());
                        rcRequest.setTenantId(0);
                        rcRequest.setClientType(siteInfo.getTerminalTypeCode());
                        rcRequest.setSceneCode("NORMAL");
                        rcRequest.setDeviceId(DeviceUtil.getDeviceID());
                        // The loading dialog shown here is dismissed by onGetCouponData once the
                        // reload started by onReceiveCoupon returns.
                        showLoading();
                        getPresenter().receiveCoupon(rcRequest);
                    } else if (couponResponse.getCouponType().equals("UNUSED")) {
                        //去使用
                        ARouter.getInstance().build("/glzsearch/GoodsSearchActivity")
                                .withSerializable("couponInfo", couponResponse).navigation();
                    }
                }
            }

            @Override
            public void onCheckDetail(int position) {
                if (AntiRepeatClickUtil.allowClick()) {
                    showCouponDetailDialog(couponResponseList.get(position));
                }
            }
        });
        rvCoupon.setAdapter(couponListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The network-error retry button reloads the current tab.
        evNet.setButtonClickListener(view -> initData());
    }

    private void initData() {
        // When offline, no request is sent: the list and empty view are hidden behind the
        // network-error view, and the refresh indicator is finished as failed.
        if (Hippius.getNetAvailable()) {
            progressView.setVisibility(View.VISIBLE);
            if (couponType.equals("NORMAL")) {
                getPresenter().getCouponAvailable(couponType);
            } else {
                getPresenter().getCouponReceived(couponType);
            }
            // Cleared only when a request is sent, so an offline attempt still counts as not
            // loaded.
            isPrepared = false;
            evNet.setVisibility(View.GONE);
            rvCoupon.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
            evNet.setVisibility(View.VISIBLE);
            commonEmptyView.setVisibility(View.GONE);
            rvCoupon.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        // Load-more does nothing; each fetch returns the tab's whole list.
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            //下拉刷新
            initData();
        }
    };

    @Override
    public void onGetCouponData(boolean success, String msg, List<CouponResponse> couponResponseList) {
        dismissLoading();
        progressView.setVisibility(View.GONE);
        // The refresh is finished the same way whether or not the call succeeded; on failure the
        // current list and views stay as they are.
        GlzUtils.finishLoadRefresh(refreshLayout, true, false);
        if (success) {
            // An empty result hides the list and shows the empty view without clearing the stored
            // items.
            if (Utils.isArrayEmpty(couponResponseList)) {
                rvCoupon.setVisibility(View.GONE);
                commonEmptyView.setVisibility(View.VISIBLE);
            } else {
                rvCoupon.setVisibility(View.VISIBLE);
                commonEmptyView.setVisibility(View.GONE);
                this.couponResponseList.clear();
                this.couponResponseList.addAll(couponResponseList);
                // Every item takes this tab's code, which onClickCoupon reads to choose between
                // claiming and navigating.
                for (CouponResponse couponResponse : this.couponResponseList) {
                    couponResponse.setCouponType(couponType);
                }
                couponListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onReceiveCoupon(boolean success, String msg, RcResponse rcResponse) {
        if (success) {
            showSuccessToast("领取成功");
        } else {
            showFailedToast(msg);
        }
        // Reloads whether or not the claim succeeded, so the list matches the server after the
        // attempt.
        initData();
    }

    /**
     * @Description 获取优惠券详情回调
     */
    @Override
    public void getCouponDetail(boolean success, String msg, CouponResponse couponResponse) {

    }

    private void showCouponDetailDialog(CouponResponse couponResponse) {
        CouponDetailDialog dialog = CouponDetailDialog.newInstance(couponResponse);
        dialog.setOnRefreshDataListener(new CouponDetailDialog.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // Reloads the tab when the dialog reports a change.
                initData();
            }
        });
        // Shown in the activity's fragment manager under the tag "0".
        dialog.show(getActivity().getSupportFragmentManager(), "0");
    }

}
