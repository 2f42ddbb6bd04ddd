/*
 * Shows the user's available points, a notice about points expiring soon, and a paged point
 * history on one screen. initData sends both requests through the presenter, which answers through
 * onGetIntegralBalance and onGetIntegralHistory. History pages are keyed by maxScore: an empty
 * value asks for the first page and replaces the list, while a load-more gesture sets it to the
 * last entry's score so the next page is appended. Each load-more goes back through initData, so
 * the balance is fetched again as well.
 */
package com.zennomex.glzmine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.IntegralAdapter;
import com.zennomex.glzmine.bean.IntegralBalance;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.UserLevelDetail;
import com.zennomex.glzmine.presenter.GlzIntegralPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GlzIntegralActivity extends BaseActivity<GlzIntegralPresenter, IIntegralActivity>
        implements IIntegralActivity {
    @BindView(R2.id.tv_total_integral)
    FontTextView tvTotalIntegral;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.srl_history)
    SmartRefreshLayout srlHistory;
    @BindView(R2.id.rcv_integral)
    RecyclerView rcvIntegral;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    private IntegralAdapter integralAdapter;
    /**
     * The adapter is handed this same list instance, so history updates work by mutating it and
     * calling notifyDataSetChanged rather than by giving the adapter a new list.
     */
    private List<IntegralHistory> integralHistories = new ArrayList<>();
    /**
     * Page size for history requests. Load-more stays enabled only while the last returned page
     * holds at least this many entries.
     */
    private final int size = 10;//每次加载的最大记录条数
    private String maxScore = "";//上一次结束加载的条目的分数

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GlzIntegralActivity.class));
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_integral;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        integralAdapter = new IntegralAdapter(this, integralHistories);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvIntegral.setLayoutManager(linearLayoutManager);
        rcvIntegral.setAdapter(integralAdapter);
        // Pull-to-refresh is turned off, leaving the load-more footer as the only gesture that
        // drives this listener.
        srlHistory.setEnableRefresh(false);
        srlHistory.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }
    private void initData() {
        // One loading indicator covers both requests, and each callback calls dismissLoading, so
        // the first reply to arrive ends it.
        showLoading();
        getPresenter().getIntegralBalance();
        getPresenter().getIntegralHistory(maxScore, size, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetIntegralBalance(boolean success, String msg, IntegralBalance data) {
        dismissLoading();
        // On failure or a null body the balance views keep what they showed before.
        if (success && data != null) {
            tvTotalIntegral.setText(String.valueOf(data.getPointAvailable()));
            tvTip.setText("您有" + data.getPointWillExpired() + "个积分将在7天后过期");
        }
    }

    @Override
    public void onGetIntegralHistory(boolean success, String msg, List<IntegralHistory> data) {
        dismissLoading();
        // Ends the footer animation before the success check, so a failed page does not leave it
        // spinning.
        srlHistory.finishLoadMore();
        if (success) {
            // An empty cursor marks the first page, so old entries are dropped instead of
            // duplicated.
            if (StringUtils.isEmpty(maxScore)) {
                integralHistories.clear();
            }
            integralHistories.addAll(data);
            // The empty state is judged on the whole list, so a short or empty later page after
            // earlier ones still shows the list.
            if (Utils.isArrayEmpty(integralHistories)) {
                tvEmpty.setVisibility(View.VISIBLE);
                srlHistory.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                srlHistory.setVisibility(View.VISIBLE);
                // The check uses the last page, not the total list. For example, a first page of 7
                // disables load-more, and 10 followed by a page of 3 disables it as well.
                srlHistory.setEnableLoadMore(data.size() >= size);
                integralAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R2.id.tv_integral_explain)
    void onIntegralExplain() {
        // Opens the agreement page selected by agreementCode pointInstruction through GlzUtils
        // routing, with the given page title.
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"pointInstruction\"}", "积分说明");
    }

    @Override
    protected GlzIntegralPresenter createPresenter() {
        return new GlzIntegralPresenter();
    }

    @Override
    protected IIntegralActivity createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void onGetLevelDetail(boolean success, String msg, UserLevelDetail data) {

    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // maxScore becomes the score of the last loaded entry, which the next request uses as
            // its starting point; this step runs only when the list holds more than one entry.
            if (integralHistories.size() > 1) {
                maxScore = integralHistories.get(integralHistories.size() - 1).getScore();
            }
            // Reuses initData, which shows loading and fetches the balance and the next history
            // page with the updated cursor.
            initData();
        }
    };
}
