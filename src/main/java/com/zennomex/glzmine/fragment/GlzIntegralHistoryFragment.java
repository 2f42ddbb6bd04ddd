/*
 * Shows a paged list of point-history records with pull-to-refresh and load-more. Pages are
 * requested through the presenter and arrive in onGetIntegralHistory. maxScore works as the paging
 * cursor: when it is empty the request is for the first page and the result replaces the list, and
 * otherwise it holds the last loaded record's score and the result is appended. Before each
 * request the fragment checks whether the network is available, and when offline it swaps the list
 * for a retry view. The fragment also reloads from the first page whenever it becomes visible to
 * the user.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.activity.GlzIntegralExchangeActivity;
import com.zennomex.glzmine.adapter.IntegralHistoryAdapter;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.IntegralRule;
import com.zennomex.glzmine.presenter.GlzIntegralExchangePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * description:积分历史记录Fragment
 */

public class GlzIntegralHistoryFragment extends BaseFragment<GlzIntegralExchangePresenter, IIntegralFragment>
    implements IIntegralFragment {

  @BindView(R.id.srl_history)
  SmartRefreshLayout srlHistory;
  @BindView(R.id.rcv_history_list)
  RecyclerView rcvHistory;
  @BindView(R.id.empty_view)
  CommonEmptyView emptyView;
  @BindView(R.id.ev_net)
  CommonEmptyView evNet;
  /**
   * The adapter is given this exact list, so it must be changed in place with clear and addAll,
   * never reassigned, or the adapter stops seeing updates.
   */
  private List<IntegralHistory> integralHistories = new ArrayList<>();
  private IntegralHistoryAdapter adapter;
  /**
   * Sent as the page size and later compared with the returned count to decide whether more pages
   * may exist.
   */
  private final int size = 10;
  /**
   * Paging cursor; an empty string means "first page", and onGetIntegralHistory uses that to clear
   * old records.
   */
  private String maxScore = "";


  public static GlzIntegralHistoryFragment newInstance() {
    Bundle args = new Bundle();
    GlzIntegralHistoryFragment fragment = new GlzIntegralHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected Object setLayout() {
    return R.layout.glz_fragment_integral_history;
  }

  @Override
  protected void onBindView(Bundle bundle) {
    initView();
    initData();
  }

  @Override
  protected GlzIntegralExchangePresenter createPresenter() {
    return new GlzIntegralExchangePresenter();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // The cursor is reset so that becoming visible always replaces the list with a fresh first
      // page instead of appending.
      maxScore = "";
      initData();
    }
  }

  private void initView() {
    adapter = new IntegralHistoryAdapter(getActivity(), integralHistories);
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(RecyclerView.VERTICAL);
    rcvHistory.setLayoutManager(manager);
    rcvHistory.setAdapter(adapter);
    srlHistory.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);

    // Retry reloads this list and also asks the host activity to reload; the cast requires the
    // host to be GlzIntegralExchangeActivity.
    evNet.setButtonClickListener(view -> {
      initData();
      ((GlzIntegralExchangeActivity) Objects.requireNonNull(getActivity())).initData();
    });
  }

  private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
      // At least two loaded records are required. With one record, load-more ends at once with "no
      // more data" and sends no request.
      if (integralHistories.size() > 1) {
        // Example: if the last of ten records has score "80", the next request is sent with
        // maxScore "80".
        maxScore = integralHistories.get(integralHistories.size() - 1).getScore();
        initData();
      } else {
        srlHistory.finishLoadMoreWithNoMoreData();
      }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
      maxScore = "";
      initData();
    }
  };

  private void initData() {
    if (Hippius.getNetAvailable()) {
      srlHistory.setVisibility(View.VISIBLE);
      evNet.setVisibility(View.GONE);
      getPresenter().getIntegralHistory(maxScore, size, 1);
    } else {
      srlHistory.setVisibility(View.GONE);
      evNet.setVisibility(View.VISIBLE);
      showGeneralToast("网络不佳，请稍后重试");
    }

  }

  @Override
  protected IIntegralFragment createView() {
    return this;
  }

  @Override
  public void onGetIntegralRule(boolean isSuccess, String msg, List<IntegralRule> list) {
  }

  @Override
  public void onGetIntegralHistory(boolean isSuccess, String msg, List<IntegralHistory> list) {
    // Both indicators are stopped because a response can answer either a refresh or a load-more.
    srlHistory.finishLoadMore();
    srlHistory.finishRefresh();
    if (isSuccess) {
      // An empty cursor marks a first-page reply. A refresh after 20 records were loaded clears
      // them and leaves only the new page.
      if (StringUtils.isEmpty(maxScore)) {
        integralHistories.clear();
      }
      integralHistories.addAll(list);
      // The check is on the accumulated list, so an empty later page still keeps the earlier
      // records on screen.
      if (Utils.isArrayEmpty(integralHistories)) {
        emptyView.setVisibility(View.VISIBLE);
        rcvHistory.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.VISIBLE);
        // With size 10, a last page of 9 items turns load-more off, and a full page leaves it on.
        srlHistory.setEnableLoadMore(list.size() >= size);
        adapter.notifyDataSetChanged();
      }
    } else {
      // On failure the message is not shown; only the empty view is made visible.
      emptyView.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void onExchangeIntegral(boolean success, String msg) {

  }
}
