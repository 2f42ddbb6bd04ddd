/*
 * Shows a presale order's payment breakdown: total, deposit, balance, delivery, red packet and the
 * final amount payable. It also starts the cash desk for the balance. The order arrives in the
 * arguments and is rendered by updateView. Tapping the red packet row opens a child fragment for a
 * result; on RESULT_OK the presenter refetches the order, and onGetOrderDetailSuccess re-renders
 * it and broadcasts the new orders on RxBus. Closing goes through a listener that the host sets
 * with setOnCloseListener.
 */
package com.zennomex.glzorder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.rxbus.SelectRedPacketsEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.AddressView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.activity.GlzCashDeskActivity;
import com.zennomex.glzorder.presenter.GlzBalancePaymentPresenter;

import java.util.Arrays;
import java.util.List;

public class GlzBalancePaymentFragment extends BaseFragment<GlzBalancePaymentPresenter, IBalancePaymentFragment> implements IBalancePaymentFragment {
    private final static String TAG = "GlzBalancePaymentFragme";
    private final static String EXTRA_ORDER_INFO = "orderInfo";
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.tv_deposit_paid)
    TextView tvDepositPaid;
    @BindView(R2.id.tv_balance_paid)
    TextView tvBalancePaid;
    @BindView(R2.id.tv_deliver_price)
    TextView tvDeliverPrice;
    @BindView(R2.id.tv_balance_payable)
    TextView tvBalancePayable;
    @BindView(R2.id.tv_red_packet)
    TextView tvRedPacket;
    @BindView(R2.id.tv_total_price_payable)
    TextView tvTotalPricePayable;
    @BindView(R2.id.iv_red_packet_arrow)
    ImageView ivRedPacketArrow;
    @BindView(R2.id.rlt_red_packet)
    RelativeLayout rltRedPacket;
    @BindView(R2.id.tv_deposit)
    TextView tvDeposit;

    private OrderInfo orderInfo;
    private SiteInfo siteInfo;
    /**
     * Supplied by the host; it may be null, which makes onClose do nothing.
     */
    private AddressView.OnGetAddressListener onGetAddressListener;

    /**
     * Integer.equals on an autoboxed int compares by value, which is how onFragmentResult matches
     * this request.
     */
    private static final Integer REQUEST_SELECT_RED_PACKETS = 0x12;

    public static GlzBalancePaymentFragment newInstance(OrderInfo orderInfo) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ORDER_INFO, orderInfo);
        GlzBalancePaymentFragment fragment = new GlzBalancePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
    }

    private void readArguments(Bundle data) {
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        orderInfo = (OrderInfo) data.getSerializable(EXTRA_ORDER_INFO);
    }

    private void initView() {
        updateView(orderInfo);
    }

    private void updateView(OrderInfo orderInfo) {
        // Without site info or activity info nothing is written, and every view keeps its layout
        // text.
        if (siteInfo == null || orderInfo.getActivityInfo() ==null) {
            return;
        }
        //付款金额
        tvTotalPrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(orderInfo.getTotalAmount()), Utils.getDimen(R.dimen.dp_10), false));
        tvDeposit.setText(GlzUtils.formatPrice(Utils.doubleFormat(orderInfo.getActivityInfo().getDepositTotalPrice()),Utils.getDimen(R.dimen.dp_14),false));
        tvBalance.setText(GlzUtils.formatPrice(Utils.doubleFormat(orderInfo.getActivityInfo().getBalancetTotalPrice()),Utils.getDimen(R.dimen.dp_14),false));

        tvDepositPaid.setText(Utils.getString(R.string.glz_order_has_paid));
        tvBalancePaid.setText(Utils.getString(R.string.glz_order_wait_paid));
        tvDeliverPrice.setText(GlzUtils.formatPrice(Utils.doubleFormat( orderInfo.getActualDeliveryAmount()), Utils.getDimen(R.dimen.dp_10), false));

        tvBalancePayable.setText(GlzUtils.formatPrice(String.valueOf(Utils.doubleFormat(orderInfo.getActivityInfo().getBalancetTotalPrice())),Utils.getDimen(R.dimen.dp_12),false));

        tvRedPacket.setText("-");
        // The "-" prefix marks the red packet as a deduction from the formatted amount.
        tvRedPacket.append(GlzUtils.getFormatPrice14(Utils.doubleFormat(orderInfo.getSelectRedAmount())));

        // The red packet row can be changed only when submitFlag is "0". Otherwise the arrow is
        // hidden but still takes up its space, and the row ignores taps.
        ivRedPacketArrow.setVisibility("0".equals(orderInfo.getSubmitFlag()) ? View.VISIBLE : View.INVISIBLE);
        rltRedPacket.setEnabled("0".equals(orderInfo.getSubmitFlag()));

        tvTotalPricePayable.setText(GlzUtils.formatPrice(String.valueOf(Utils.doubleFormatUsefull(orderInfo.getBalancetPaidAmount())),Utils.getDimen(R.dimen.dp_16),false));
    }

    @OnClick(R2.id.rlt_red_packet)
    void onRedPacketClick() {
        GlzBalanceRedPacketFragment glzBalanceRedPacketFragment = GlzBalanceRedPacketFragment.newInstance();
        // The child receives the same close listener as this fragment.
        glzBalanceRedPacketFragment.setOnCloseListener(onGetAddressListener);
        glzBalanceRedPacketFragment.setBalanceRedPacketData(orderInfo.getPlatformOrderCode(), orderInfo.getBalancetRedPacket());
        startForResult(glzBalanceRedPacketFragment, REQUEST_SELECT_RED_PACKETS);
    }

    @OnClick(R2.id.iv_close)
    void onClose() {
        if (onGetAddressListener != null) {
            onGetAddressListener.onClose();
        }
    }

    @OnClick(R2.id.tv_payment)
    void onPayment() {
        toPayment(orderInfo);
        // The host's onClose runs only after the cash desk has been started.
        onClose();
    }

    public void toPayment(OrderInfo orderInfo) {
        // Example: a status of DEPOSIT_PAID_FINAL_NOPAID or a payBalancetFlag of "0" gives true,
        // while a flag of "1" with any other status gives false.
        boolean isOnePayment = "DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode()) || "0".equals(orderInfo.getPayBalancetFlag());
        // A payBalancetFlag of "1" takes the merchant order number from payInfos index 1, so that
        // list must have at least two entries; any other flag uses index 0.
        GlzCashDeskActivity.startActivity(getContext(),
                orderInfo.getPayInfos().get("1".equals(orderInfo.getPayBalancetFlag()) ? 1 : 0).getMerchantOrderNum(),
                orderInfo.getPlatformOrderCode(),
                orderInfo.getPlatformOrderCodes(),
                String.valueOf(orderInfo.getBalancetPaidAmount()),
                orderInfo.getActivityInfo().getBalancetEndDate(),
                isOnePayment,orderInfo.getFitGbFlag()
        );
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a successful result from the red packet picker triggers a refetch; a cancelled pick
        // keeps the current figures.
        if (REQUEST_SELECT_RED_PACKETS.equals(requestCode) && Activity.RESULT_OK == resultCode) {
            getOrderDetail();
        }
    }

    private void getOrderDetail() {
        String platformOrderCode = orderInfo.getPlatformOrderCode();
        getPresenter().getOrderDetail(Arrays.asList(platformOrderCode));
    }

    @Override
    public void onGetOrderDetailSuccess(List<OrderInfo> orderInfos) {
        // The refetched order replaces the field, so the earlier platformOrderCodes are saved
        // first and copied onto it. At least one order must be returned.
        List<String> platformOrderCodes = orderInfo.getPlatformOrderCodes();
        orderInfo = orderInfos.get(0);
        orderInfo.setPlatformOrderCodes(platformOrderCodes);
        updateView(orderInfo);
        // The full list is broadcast, so other RxBus subscribers see the updated red packet state.
        RxBus.get().post(new SelectRedPacketsEvent(orderInfos));
    }

    @Override
    public void onGetOrderDetailError(String msg) {
        // On failure only the loading indicator is dismissed; the screen keeps the previous
        // order's figures.
        dismissLoading();
    }

    public void setOnCloseListener(AddressView.OnGetAddressListener onGetAddressListener) {
        this.onGetAddressListener = onGetAddressListener;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_balance_payment;
    }

    @Override
    protected GlzBalancePaymentPresenter createPresenter() {
        return new GlzBalancePaymentPresenter();
    }

    @Override
    protected IBalancePaymentFragment createView() {
        return this;
    }
}
