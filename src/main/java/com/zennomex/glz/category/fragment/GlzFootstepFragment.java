/*
 * Shows the user's browsing history as a paged, pull-to-refresh list with a manage mode for
 * multi-select deletion, plus per-item add-to-cart and open-detail actions. Pages are requested
 * through the presenter using maxScore as a cursor: "0" starts from the top, and loadMore passes
 * the score of the last loaded row. Results come back in onGetFootstepSuccess or
 * onGetFootstepError, which replace or extend footSteps, the list the adapter also holds. A
 * successful delete removes the selected rows after one second and posts UserQuantityEvent. This
 * fragment also subscribes to that event and reloads from the first page. Each request first
 * checks connectivity and shows a network-error layout instead when offline.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.adapter.FootstepAdapter;
import com.zennomex.glz.category.bean.Footstep;
import com.zennomex.glz.category.dto.FootstepDelete;
import com.zennomex.glz.category.presenter.GlzFootStepFragPresenter;
import com.zennomex.glzbaselibrary.dto.RecordsNumResponse;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.rxbus.UserQuantityEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GlzFootstepFragment extends BaseGoodsDetailFragment implements
    IFootStepFragment {

  @BindView(R2.id.tv_manage)
  TextView tvManage;

  @BindView(R2.id.rlt_bottom_bar)
  RelativeLayout rltBottomBar;

  @BindView(R2.id.srl_footstep)
  SmartRefreshLayout srlFootstep;

  @BindView(R2.id.rcv_footstep)
  RecyclerView rcvFootstep;

  @BindView(R2.id.tv_num_record)
  TextView tvNumRecord;

  @BindView(R2.id.iv_all_select)
  ImageView ivAllSelect;

  @BindView(R2.id.tv_delete)
  TextView tvDelete;

  @BindView(R2.id.rlt_empty_view)
  RelativeLayout rltEmptyView;

  @BindView(R2.id.empty_view)
  CommonEmptyView emptyView;

  @BindView(R2.id.rlt_top_bar)
  RelativeLayout rltTopBar;

  //网络异常布局
  @BindView(R2.id.ev_net)
  CommonEmptyView evNet;
  @BindView(R2.id.rlt_ev_net)
  RelativeLayout rltEvNet;

  private CommonTipDialog.Builder tipDialog;

  /**
   * Page cursor. refresh resets it to "0" and loadMore sets it to the last row's score.
   * onGetFootstepSuccess treats "0" or empty as a first page that replaces the list.
   */
  private String maxScore = "0";

  /**
   * Page size. A response with at least this many records means another page may follow.
   */
  private final int size = 1000;

  FootstepAdapter footstepAdapter;

  LinearLayoutManager layoutManager;

  /**
   * The same list instance goes to the adapter at construction, so changes here reach the
   * adapter's data directly.
   */
  List<Footstep> footSteps = new ArrayList<>();

  public static GlzFootstepFragment newInstance() {
    return new GlzFootstepFragment();
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    initView();
    initData();
    addNotification();
  }

  private void addNotification() {
    // Events arrive on the main thread, so the handler can touch views. The subscription is kept
    // in the inherited compositeDisposable.
    compositeDisposable.add(
        RxBus.get()
            .register(
                UserQuantityEvent.class,
                AndroidSchedulers.mainThread(),
                this::onUserQuantityChange));
  }

  private void onUserQuantityChange(@Nullable final UserQuantityEvent event) {
    // Any quantity change, including the one this fragment posts after deleting, reloads from the
    // first page.
    refresh();
  }

  private void initView() {
    footstepAdapter = new FootstepAdapter(getContext(), footSteps);
    this.footstepAdapter.setOnSelectedChangeListener(this.onSelectedChangeListener);
    this.footstepAdapter.setOnItemOperateClickListener(this.onItemOperateClickListener);
    layoutManager = new LinearLayoutManager(getContext());
    rcvFootstep.setItemAnimator(null);
    rcvFootstep.setLayoutManager(layoutManager);
    rcvFootstep.setAdapter(footstepAdapter);
    emptyView.setButtonClickListener(view -> {
      Utils.restartHomeActivity("glzHome");
    });
    srlFootstep.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    //网络异常视图
    evNet.setButtonClickListener(v -> {
      // A retry from the network-error view shows loading, then restarts from the first page.
      showLoading();
      refresh();
    });
  }

  private void initData() {
    showLoading();
    getFootstep();
  }

  private void getFootstep() {
    // When offline, no request is made. The empty view is hidden, the network error layout is
    // shown, and refresh and load more end as failed.
    if (Hippius.getNetAvailable()) {
      rltEvNet.setVisibility(View.GONE);
      getPresenter().getFootstep(maxScore, size);
    } else {
      dismissLoading();
      rltEmptyView.setVisibility(View.GONE);
      rltEvNet.setVisibility(View.VISIBLE);
      srlFootstep.finishRefresh(false);
      srlFootstep.finishLoadMore(false);
      showGeneralToast("网络不佳，请稍后重试");
    }
  }

  private void refresh() {
    this.maxScore = "0";
    getFootstep();
  }

  private void loadMore() {
    // Needs at least one loaded row to read the cursor from. The score is taken from whatever row
    // is last, after conversion.
    this.maxScore = footSteps.get(footSteps.size() - 1).getScore();
    getFootstep();
  }

  /**
   * Raw record count of all loaded pages, taken before the presenter converts them. It is
   * compared with the selection size to set the all-select mark.
   */
  private int footStepWithoutDateSize = 0;

  /**
   * 全选监听器
   */
  private final FootstepAdapter.OnSelectedChangeListener onSelectedChangeListener = selectedPosition ->
  {
    // The selection is compared with the raw record count rather than footSteps.size(), because
    // footSteps also holds date-type rows produced by conversion. For example, 3 records shown
    // with 2 date rows still need exactly 3 selections to set the mark.
    this.ivAllSelect.setSelected(selectedPosition.size() == footStepWithoutDateSize);
    this.tvDelete.setEnabled(!selectedPosition.isEmpty());
    // The label grows a count when anything is selected: the base_delete text followed by "(2)"
    // for two selections.
    StringBuilder content = new StringBuilder(Utils.getString(R.string.base_delete));
    if (!selectedPosition.isEmpty()) {
      content.append("(").append(selectedPosition.size()).append(")");
    }
    this.tvDelete.setText(content);
  };
  /**
   *
   * 列表子项操作点击监听器
   */
  private final FootstepAdapter.OnItemOperateClickListener onItemOperateClickListener =
      new FootstepAdapter.OnItemOperateClickListener() {
        @Override
        public void onDeleteClick(final int position) {
          // Makes this position the adapter's selection, because deleteFootstep reads the
          // selection. Unlike the bottom-bar delete, this path shows no confirm dialog.
          GlzFootstepFragment.this.footstepAdapter.setSelectedPosition(position);
          deleteFootstep();
        }

        @Override
        public void onAddCartClick(final int position) {
          Footstep footstep = GlzFootstepFragment.this.footSteps.get(position);
          // Adds one unit of this item's SKU without a stock check.
          GlzFootstepFragment.this.addCartWithoutStockCheck(
              footstep.getPlatformSpuCode(),
              footstep.getOnlineShopCode(),
              footstep.getPlatformSkuCode(),
              Integer.valueOf(1));
        }

        @Override
        public void onItemClick(final int position) {
          final Footstep footstep = GlzFootstepFragment.this.footSteps.get(position);
          GlzUtils.navToGoodsDetailWithCheckShelf(
              footstep.getPlatformSpuCode(), footstep.getPlatformSkuCode());
        }
      };

  /**
   * 下拉刷新监听器
   */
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

  @OnClick(R2.id.tv_manage)
  void onManageClick() {
    // tvManage's selected state is the manage-mode flag. Entering manage mode shows the bottom bar
    // and disables pull-to-refresh.
    tvManage.setSelected(!tvManage.isSelected());
    tvManage.setText(tvManage.isSelected() ? getString(R.string.base_done) : getString(R.string.glz_manage));
    rltBottomBar.setVisibility(tvManage.isSelected() ? View.VISIBLE : View.GONE);
    srlFootstep.setEnableLoadMore(!tvManage.isSelected() && !srlFootstep.isEnableLoadMore());
    srlFootstep.setEnableRefresh(!tvManage.isSelected());
    resetAdapter();
  }

  private void resetAdapter() {
    ivAllSelect.setSelected(false);
    // Clears the all-select mark and tells the adapter whether manage mode is on.
    footstepAdapter.notifyDataSetChanged(tvManage.isSelected());
  }

  @OnClick(R2.id.iv_all_select)
  void onAllSelectClick() {
    // Toggles on the mark's current state: when it is set, the selection is cleared; otherwise
    // every item is selected.
    if (ivAllSelect.isSelected()) {
      footstepAdapter.selectedClear();
    } else {
      footstepAdapter.allSelect();
    }
  }

  @OnClick(R2.id.tv_delete)
  void onDeleteClick() {
    showTipDialog();
  }

  private void showTipDialog() {
    // The builder is created once and reused, and its OK handler runs deleteFootstep. The title is
    // set again below on every show because the selected count changes.
    if (tipDialog == null) {
      tipDialog = new CommonTipDialog.Builder()
              .setTitleTip(String.format(Utils.getString(R.string.glz_category_delete_footstep_tip), footstepAdapter.getSelectedPosition().size()))
              .setOkText(Utils.getString(R.string.base_ok))
              .setCancelText(Utils.getString(R.string.base_cancel))
              .setOnCancelClickListener((dialog, which) -> dialog.dismiss())
              .setOnOkClickListener((dialog, which) -> {
                dialog.dismiss();
                deleteFootstep();
              });
    }
    tipDialog.setTitleTip(String.format(Utils.getString(R.string.glz_category_delete_footstep_tip), footstepAdapter.getSelectedPosition().size()));
    tipDialog.build(getContext()).show();
  }

  private void deleteFootstep() {
    List<FootstepDelete> deletes = new ArrayList<>();
    for (Integer observe : footstepAdapter.getSelectedPosition()) {
      FootstepDelete delete = new FootstepDelete();
      // Positions at or beyond the current list size are skipped. Each request entry carries only
      // the row's SPU code as its product code.
      if (observe < footSteps.size()) {
        delete.setPlatformProductCode(footSteps.get(observe).getPlatformSpuCode());
      } else {
        continue;
      }
      deletes.add(delete);
    }
    showLoading();
    getPresenter().deleteFootstep(deletes);
  }

  @Override
  public void onGetFootstepSuccess(RecordsNumResponse<Footstep> response) {
    dismissLoading();

    // True when a full page came back. For example, 1000 records means more may exist, while 999
    // or an empty response means this was the last page.
    boolean pageMark =
                !Utils.isArrayEmpty(response.getRecords())
                        && response.getRecords().size() >= this.size;
            GlzUtils.finishLoadRefresh(this.srlFootstep, true, pageMark);
            // The empty view shows only when the response is empty and the list ends up empty: the
            // current list is empty, or this is a first page that replaces it below.
            this.rltEmptyView.setVisibility(
                Utils.isArrayEmpty(response.getRecords())
                        && (Utils.isArrayEmpty(this.footSteps)
                            || TextUtils.isEmpty(this.maxScore)
                            || "0".equals(this.maxScore))
                    ? View.VISIBLE
                    : View.GONE);
    this.rltTopBar.setVisibility(
        this.rltEmptyView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

    // A first-page response replaces the list. The clear runs after the empty-view check above has
    // read the old list.
    if (TextUtils.isEmpty(this.maxScore) || "0".equals(this.maxScore)) {
      this.footSteps.clear();
      this.footStepWithoutDateSize = 0;
    }

    this.tvNumRecord.setText(String.format(getString(R.string.glz_num_record), response.getTotal()));

    if (!Utils.isArrayEmpty(response.getRecords())) {
      // Counts raw records before conversion, for the all-select comparison.
      this.footStepWithoutDateSize += response.getRecords().size();
      List<Footstep> list = getPresenter().convertFootstepList(response.getRecords());
      // convertTime walks footSteps from the end to its last date-type row. If the first converted
      // entry has that row's creation time, the entry is dropped, so a date continuing from the
      // previous page appears once. On a first page footSteps was just cleared and nothing is
      // dropped.
      convertTime(list);
      footSteps.addAll(list);
    } else if (this.footSteps.isEmpty()) {
      this.footStepWithoutDateSize = 0;
    }
    if (this.footstepAdapter != null) {
      // The adapter is told there are no more pages whenever pageMark is false.
      this.footstepAdapter.setNoMoreChanged(!pageMark);
    }
  }

  private void convertTime(List<Footstep> list) {
    for (int i = footSteps.size() - 1; i >= 0; i--) {
      final Footstep footstep = footSteps.get(i);
      if (!Footstep.TYPE_DATE.equals(footstep.getType())) {
        continue;
      }
      if (list.get(0).getCreationTime().equals(footstep.getCreationTime())) {
        list.remove(0);
      }
      break;
    }
  }

  @Override
  public void onGetFootstepError(String err) {
    dismissLoading();
    GlzUtils.finishLoadRefresh(
                this.srlFootstep, false, true);
    // On error the empty view is shown only if no items are loaded.
    this.rltEmptyView.setVisibility(
        Utils.isArrayEmpty(this.footSteps) ? View.VISIBLE : View.GONE);
  }

  /**
   * 删除足迹
   */
  private final Handler deleteHandle = new Handler(Looper.getMainLooper());
  private final Runnable deleteRunnable = new Runnable() {
    @Override
    public void run() {
      // Removes any other pending posts of this runnable, so overlapping successes inside the
      // delay remove items once.
      deleteHandle.removeCallbacks(this);
      GlzFootstepFragment.this.footstepAdapter.removeAllSelectedItem();
      // This event also reaches onUserQuantityChange here, which reloads the list from the first
      // page.
      RxBus.get().post(new UserQuantityEvent());
    }
  };

  @Override
  public void onDeleteFootstepSuccess() {
    dismissLoading();
    showSuccessToast(Utils.getString(R.string.base_delete_success));
    // The rows stay visible for one second after the success toast, then deleteRunnable removes
    // them.
    deleteHandle.postDelayed(deleteRunnable, 1000);
  }

  @Override
  public void onDeleteFootstepError(String err) {
    dismissLoading();
    showFailedToast(Utils.getString(R.string.base_delete_failed));
  }

  @Override
  protected Object setLayout() {
    return R.layout.glz_fragment_foot_step;
  }

  @Override
  protected GlzFootStepFragPresenter getPresenter() {
    // The cast holds because createPresenter returns a GlzFootStepFragPresenter.
    return (GlzFootStepFragPresenter) super.getPresenter();
  }

  @Override
  protected BaseGoodsDetailPresenter createPresenter() {
    return new GlzFootStepFragPresenter();
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  protected IFootStepFragment createView() {
    // The fragment acts as its own view contract, receiving the presenter's success and error
    // callbacks.
    return this;
  }
}
