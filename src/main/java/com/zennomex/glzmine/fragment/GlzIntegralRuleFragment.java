/*
 * Lists the point-exchange rules and lets the user redeem one after confirming in a dialog, then
 * reports the outcome. Rules are fetched through the presenter when the view binds and on each
 * pull-to-refresh, and they arrive in onGetIntegralRule as one whole list. An exchange tap on a
 * row is throttled, then opens a confirmation dialog. Confirming builds an ExchangeRequest, shows
 * loading and sends it. onExchangeIntegral hides the loading and shows a result dialog or a toast.
 * Closing that dialog tells the host activity through CountScoreListener so it can update the
 * score.
 */
package com.zennomex.glzmine.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.activity.GlzIntegralExchangeActivity;
import com.zennomex.glzmine.adapter.IntegralRuleAdapter;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.IntegralRule;
import com.zennomex.glzmine.dto.ExchangeRequest;
import com.zennomex.glzmine.presenter.GlzIntegralExchangePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GlzIntegralRuleFragment extends BaseFragment<GlzIntegralExchangePresenter, IIntegralFragment>
    implements IIntegralFragment {
  @BindView(R.id.rcv_rule_list)
  RecyclerView rcvRule;
  @BindView(R.id.empty_view)
  CommonEmptyView emptyView;
  @BindView(R.id.ev_net)
  CommonEmptyView evNet;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  /**
   * Shared with the adapter by reference, so updates clear and refill it rather than replace it.
   */
  private List<IntegralRule> integralRules = new ArrayList<>();
  private IntegralRuleAdapter adapter;
  private SiteInfo siteInfo;
  /**
   * Taken from the host activity in onAttach.
   */
  private CountScoreListener countScoreListener;

  public static GlzIntegralRuleFragment newInstance() {
    Bundle args = new Bundle();
    GlzIntegralRuleFragment fragment = new GlzIntegralRuleFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected Object setLayout() {
    return R.layout.glz_fragment_integral_rule;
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

  private void initView() {
    adapter = new IntegralRuleAdapter(getActivity(), integralRules);
    adapter.setOnExchangeListener(new IntegralRuleAdapter.OnExchangeListener() {
      @Override
      public void exchange(IntegralRule rule) {
        // allowClick throttles taps, so a quick double tap on a row opens only one confirmation
        // dialog.
        if (AntiRepeatClickUtil.allowClick()) {
          showExchangeDialog(rule);
        }
      }
    });
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(RecyclerView.VERTICAL);
    rcvRule.setLayoutManager(manager);
    rcvRule.setAdapter(adapter);
    refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    // Load-more is switched off because each request returns the whole rule list; onLoadMore is
    // therefore left empty.
    refreshLayout.setEnableLoadMore(false);

    evNet.setButtonClickListener(view -> {
      initData();
      ((GlzIntegralExchangeActivity) Objects.requireNonNull(getActivity())).initData();
    });
  }

  private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
      initData();
    }


  };


  private void initData() {
    if (Hippius.getNetAvailable()) {
      refreshLayout.setVisibility(View.VISIBLE);
      evNet.setVisibility(View.GONE);
      getPresenter().getIntegralRule();
    } else {
      refreshLayout.setVisibility(View.GONE);
      evNet.setVisibility(View.VISIBLE);
      showGeneralToast("网络不佳，请稍后重试");
    }

  }

  @Override
  protected IIntegralFragment createView() {
    return this;
  }

  @Override
  public void onGetIntegralHistory(boolean isSuccess, String msg, List<IntegralHistory> list) {
  }

  @Override
  public void onGetIntegralRule(boolean isSuccess, String msg, List<IntegralRule> list) {
    GlzUtils.finishLoadRefresh(refreshLayout, true, false);
    if (isSuccess) {
      // An empty result hides the list but leaves integralRules as they were.
      if (Utils.isArrayEmpty(list)) {
        emptyView.setVisibility(View.VISIBLE);
        rcvRule.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        rcvRule.setVisibility(View.VISIBLE);
        integralRules.clear();
        integralRules.addAll(list);
        adapter.notifyDataSetChanged();
      }
    } else {
      // On failure the server message is toasted and the current views stay as they are.
      Toast(msg);
    }
  }


  @Override
  public void onExchangeIntegral(boolean isSuccess, String msg) {
    dismissLoading();
    // The text "normal" means the exchange got a definite result, which isSuccess then shows as a
    // success or failure dialog; any other message is only toasted. msg must not be null here.
    if (msg.equals("normal")) {
      showResponseDialog(isSuccess);
    } else {
      showGeneralToast(msg);
    }
  }

  private void showExchangeDialog(IntegralRule rule) {
    // Only the type "COUPON" picks the coupon explanation; any other type, including null, gets
    // the red-packet text.
    String msg = Utils.getString(
        "COUPON".equals(rule.getPointConsumeType()) ? R.string.glz_sign_coupon_tip : R.string.glz_sign_red_packet_tip);
    new CommonTipDialog.Builder()
        .setTitleTip("兑换说明")
        .setContentTip(msg)
        .setContentTipGravity(Gravity.START)
        .setOkText("确认兑换")
        .setOnOkClickListener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            ExchangeRequest request = new ExchangeRequest();
            // "RED_PACKET" sends packet codes; every other type is sent as a coupon exchange.
            // Unlike the tip choice above, this comparison needs a non-null type.
            if (rule.getPointConsumeType().equals("RED_PACKET")) {
              request.setPointTypeCode("EXCHANGE_PACKET");
              request.setPacketCode(rule.getRedPacketCode());
              request.setSceneCode("POINT_EXCHANGE");
            } else {
              request.setPointTypeCode("EXCHANGE_COUPON");
              request.setCouponCode(rule.getCouponCode());
              request.setSceneCode("COUPON_EXCHANGE");
            }
            // Site info is read from the global config on each confirmation, and its terminal type
            // code becomes the channel.
            siteInfo = (SiteInfo) Hippius.getConfig("site_info");
            request.setChannelTypeCode(siteInfo.getTerminalTypeCode());
            // The loading shown here is dismissed in onExchangeIntegral when the presenter
            // replies.
            showLoading();
            getPresenter().exchangeIntegral(request);
          }
        })
        .setCancelText("取消")
        .setOnCancelClickListener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).build(getActivity()).show();
  }

  private void showResponseDialog(boolean flag) {
    // Example: flag true gives the green success icon with the success text; false gives the
    // failed-face icon.
    int imgRes = flag ? R.mipmap.glz_icon_success_green_full : R.mipmap.glz_icon_failed_face;
    String msg = flag ? "恭喜您，兑换成功" : "很抱歉，兑换失败";
    new CommonTipDialog.Builder()
        .setHasIcon(true)
        .setIconResource(imgRes)
        .setIconTipText(msg)
        .setCancelVisibility(View.GONE)
        .setOkText("我知道了")
        .setOnOkClickListener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The score update runs whether the exchange succeeded or failed, before the dialog
            // closes.
            if (countScoreListener != null) {
              countScoreListener.updateScore();
            }
            dialog.dismiss();
          }
        }).build(getActivity()).show();
  }


  /**
   * <p>
   * 接口功能描述：更新积分的接口
   */

  public interface CountScoreListener {
    /**
     * Called once the user acknowledges an exchange result dialog.
     */
    void updateScore();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement CountScoreListener, or this cast throws ClassCastException
    // when the fragment attaches.
    countScoreListener = (CountScoreListener) getActivity();
  }
}
