/*
 * Shows the action buttons for one order on the order list and order detail screens, and carries
 * out what each button does. setOrderInfo must run before any click, because every handler reads
 * the stored orderInfo. It turns string flags ("1" means show) and the order status code into
 * button visibility and the main button's label. It moves logistics before or after apply-invoice,
 * then takes all but the last three visible buttons out of the row and keeps them in hideBtnMap
 * for the More popup. Clicks open other pages, start presenter requests whose results come back
 * through the IOrderOperatePresenter callbacks, or are handed to the registered listener.
 */
package com.zennomex.glzorder.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.ShowLoadingEvent;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.bean.bridge.InvoiceData;
import com.zennomex.glzbaselibrary.rxbus.StartReceiveConfirmEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.activity.GlzCashDeskActivity;
import com.zennomex.glzorder.activity.GlzOrderDetailActivity;
import com.zennomex.glzorder.activity.GlzOrderListActivity;
import com.zennomex.glzorder.activity.GlzOrderParcelListActivity;
import com.zennomex.glzorder.activity.GlzViewInvoiceActivity;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.dialog.GlzBalancePaymentDialog;
import com.zennomex.glzorder.dto.ConfirmResponse;
import com.zennomex.glzorder.net.ApiService;
import com.zennomex.glzorder.presenter.GlzOrderOperatePresenter;
import com.zennomex.glzorder.presenter.IOrderOperatePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 订单底部按钮容器
 *
 */
public class OrderBottomBtnView extends RelativeLayout implements IOrderOperatePresenter {
    private static final String TAG = OrderBottomBtnView.class.getSimpleName();

    @BindView(R2.id.lyt_container)
    LinearLayout lytContainer;
    @BindView(R2.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R2.id.tv_main_btn)
    TextView tvMainBtn;
    @BindView(R2.id.tv_apply_invoice)
    TextView tvApplyInvoice;
    @BindView(R2.id.tv_view_invoice)
    TextView tvViewInvoice;
    @BindView(R2.id.tv_comment_now)
    TextView tvCommentNow;
    @BindView(R2.id.tv_add_comment)
    TextView tvAddComment;
    @BindView(R2.id.tv_order_delete)
    TextView tvOrderDelete;
    @BindView(R2.id.tv_balance_payment_notice)
    TextView tvBalancePaymentNotice;
    @BindView(R2.id.tv_collage_info)
    TextView tvCollageInfo;
    @BindView(R2.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R2.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.tv_online_service)
    TextView tvOnlineService;

    /**
     * The order currently bound by setOrderInfo. Click handlers, dialog listeners and delayed
     * callbacks read this field when they run, so they act on whichever order is bound at that
     * moment.
     */
    private OrderInfo orderInfo;
    /**
     * Runs buy-again, confirm-receipt checks and confirmation, and reports back to this view
     * through onBuyAgain, onCheckConfirmReceive and onConfirmReceive.
     */
    private GlzOrderOperatePresenter operatePresenter;
    /**
     * Created on the first More click and reused after that; commonClick dismisses it whenever a
     * button action runs.
     */
    private PopupWindow popupWindow;
    /**
     * Built once in showTipDialog; each later call only changes its texts and builds a fresh
     * dialog from it.
     */
    private CommonTipDialog.Builder tipDialog;
    /**
     * Created on first use and reused; it gets the current order before each show.
     */
    private GlzBalancePaymentDialog balancePaymentDialog;
    private StartReceiveConfirmEvent confirmEvent;

    private OnOrderBtnClickListener onOrderBtnClickListener;
    /**
     * Maps a button's original child index in lytContainer to the button that was taken out into
     * the More popup. ArrayMap keeps its keys sorted by hash code, and an Integer's hash is its
     * value, so iteration runs from the lowest index up.
     */
    private final Map<Integer, TextView> hideBtnMap = new ArrayMap<>();

    public OrderBottomBtnView(Context context) {
        this(context, null);
    }

    public OrderBottomBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderBottomBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the presenter and bound views exist before any setter is
        // called.
        initView();
    }

    private void initView() {
        // The presenter gets this view as its callback target, so its results return to the
        // callback methods further down.
        operatePresenter = new GlzOrderOperatePresenter(this);

        // Inflating with this view as the root attaches the layout's children directly to it.
        // ButterKnife.bind must come after this step so the ids it looks up, and the click
        // handlers it wires, exist.
        LayoutInflater.from(getContext()).inflate(R.layout.glz_view_order_bottom_btn, this);
        ButterKnife.bind(this);
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        // Puts back buttons that an earlier call moved out for the More popup. This lets a reused
        // view start from the full row before visibility is worked out again.
        addExtraView();
        // 主要按钮
        tvMainBtn.setVisibility(
                "1".equals(orderInfo.getImmediatePaymentFlag())
                        || "1".equals(orderInfo.getPayDepositFlag())
                        || "1".equals(orderInfo.getBuyAgainFlag())
                        || "1".equals(orderInfo.getPayBalancetFlag())
                        || "1".equals(orderInfo.getInviteFriendsFlag())
                        || "1".equals(orderInfo.getConfirmReceiptFlag()) ? VISIBLE : GONE
        );
        // Re-enabled on every bind, because the balance branch below can disable it for an order
        // whose balance period has not started.
        tvMainBtn.setEnabled(true);
        tvBalancePaymentNotice.setVisibility(GONE);

        // When several flags are "1", the label is chosen in this order: immediate payment,
        // deposit, buy again, invite friends, balance, confirm receipt. onMainBtnClick checks them
        // in the same order.
        if ("1".equals(orderInfo.getImmediatePaymentFlag()))
            tvMainBtn.setText(Utils.getString(R.string.glz_order_pay_immediate));
        else if ("1".equals(orderInfo.getPayDepositFlag()))
            tvMainBtn.setText(Utils.getString(R.string.glz_order_pay_deposit));
        else if ("1".equals(orderInfo.getBuyAgainFlag()))
            tvMainBtn.setText(Utils.getString(R.string.glz_order_buy_again));
        else if ("1".equals(orderInfo.getInviteFriendsFlag()))
            tvMainBtn.setText(Utils.getString(R.string.glz_order_invite_friends));
        else if ("1".equals(orderInfo.getPayBalancetFlag())) {
            tvMainBtn.setText(Utils.getString(R.string.glz_order_pay_balance));
            // Without activity info the start date is empty. In that case the balance button stays
            // enabled and the notice stays hidden.
            String balanceStartDate = orderInfo.getActivityInfo() != null ? orderInfo.getActivityInfo().getBalanceStartDate() : "";
            if (!StringUtils.isEmpty(balanceStartDate)) {
                // Before the start time, the button is disabled and the notice shows when it
                // opens.
                boolean isTimeStart = GlzUtils.isTimeStart(balanceStartDate);
                tvMainBtn.setEnabled(isTimeStart);
                tvBalancePaymentNotice.setVisibility(isTimeStart ? GONE : VISIBLE);
                if (!isTimeStart) {
                    // Calendar.MONTH counts from 0, so the +1 turns a start in March (2) into 3.
                    // Hour, minute and second go through GlzUtils.timeFormat before being placed
                    // in the hint.
                    Calendar calendar = Utils.getCalendar(balanceStartDate);
                    tvBalancePaymentNotice.setText(String.format(Utils.getString(R.string.glz_order_balance_payment_hint),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            GlzUtils.timeFormat(calendar.get(Calendar.HOUR_OF_DAY)),
                            GlzUtils.timeFormat(calendar.get(Calendar.MINUTE)),
                            GlzUtils.timeFormat(calendar.get(Calendar.SECOND))
                    ));
                }
            }
        } else if ("1".equals(orderInfo.getConfirmReceiptFlag()))
            tvMainBtn.setText(Utils.getString(R.string.glz_order_confirm_receipt));

        // 查看物流
        tvLogistics.setVisibility("1".equals(orderInfo.getViewLogisticsFlag()) ? VISIBLE : GONE);
        // 申请发票
        tvApplyInvoice.setVisibility(
                (("PAID".equals(orderInfo.getOrderStatusViewCode()) || "SHIPPED".equals(orderInfo.getOrderStatusViewCode())
                || "NO_COMMENT".equals(orderInfo.getOrderStatusViewCode())
                || "TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode())) && "1".equals(orderInfo.getApplyInvoiceFlag()))
                ? VISIBLE : GONE
        );
        // 查看发票
        tvViewInvoice.setVisibility(
                ("SHIPPED".equals(orderInfo.getOrderStatusViewCode()) || "NO_COMMENT".equals(orderInfo.getOrderStatusViewCode())
                || "TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode()) || "PAID".equals(orderInfo.getOrderStatusViewCode())
                ) && "1".equals(orderInfo.getViewInvoiceFlag()) ? VISIBLE : GONE
        );
        // 马上评价
        tvCommentNow.setVisibility("NO_COMMENT".equals(orderInfo.getOrderStatusViewCode()) && "1".equals(orderInfo.getImmediateEvaluationFlag()) ? VISIBLE : GONE);
        // 追加评论
        tvAddComment.setVisibility("TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode()) && "1".equals(orderInfo.getAdditionalEvaluationFlag()) ? VISIBLE : GONE);
        // 拼团详情
        tvCollageInfo.setVisibility("NO_GROUP".equals(orderInfo.getOrderStatusViewCode()) && "1".equals(orderInfo.getGroupDetailsFlag()) ? VISIBLE : GONE);
        // 删除订单
        tvOrderDelete.setVisibility("1".equals(orderInfo.getDeleteOrderFlag()) ? VISIBLE : GONE);

        // On the detail screen the balance notice is always hidden, even if the balance branch
        // above just showed it.
        if (getContext() instanceof GlzOrderDetailActivity) {
            tvBalancePaymentNotice.setVisibility(GONE);
            // 取消订单
            tvCancelOrder.setVisibility("1".equals(orderInfo.getCancelOrderFlag()) ? VISIBLE : GONE);
        } else if (getContext() instanceof GlzOrderListActivity) {
            // 取消订单
            tvCancelOrder.setVisibility("1".equals(orderInfo.getCancelOrderFlag()) ? VISIBLE : GONE);
        }

        // Change-address visibility is set only on the list screen. On any other host, cancel and
        // change-address keep whatever visibility they already had.
        if (getContext() instanceof GlzOrderListActivity) {
            // 更新地址
            tvChangeAddress.setVisibility("1".equals(orderInfo.getModifyAddressFlag()) ? VISIBLE : GONE);
        }

        // Must run before the More check below, because the child order decides which visible
        // buttons count as "first" and get hidden.
        replaceLogisticsPosition();

        // 如果超过3个，则会隐藏掉，且存在更多
        tvMore.setVisibility(isMoreVisible(orderInfo) ? VISIBLE : GONE);
    }

    /**
     * 替换查看物流的位置
     */
    private void replaceLogisticsPosition() {
        // Either index is -1 if that button is not a child of lytContainer at this point.
        int indexApplyInvoice = lytContainer.indexOfChild(tvApplyInvoice);
        int indexLogistics = lytContainer.indexOfChild(tvLogistics);
        // For shipped orders, and for completed orders without an add-comment button, logistics
        // goes right after apply-invoice. In every other case it goes right before it.
        if ("SHIPPED".equals(orderInfo.getOrderStatusViewCode())
                || ("TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode()) && tvAddComment.getVisibility() == GONE)) {
            // 查看物流在申请发票之前时，调整一下位置
            if (indexLogistics <= indexApplyInvoice) {
                // The index is taken before removal. E.g. with apply-invoice at 2 and logistics at
                // 1, apply-invoice sits at 1 after removal and logistics goes in at 2, right after
                // it.
                int newIndex = indexApplyInvoice;
                reAddLogistic(newIndex);
            }
        } else {
            // Moves logistics only when it currently sits after apply-invoice; otherwise the order
            // is already right.
            if (indexLogistics > indexApplyInvoice) {
                // E.g. with apply-invoice at 2 and logistics at 3, logistics goes in at 2, right
                // before it.
                int newIndex = indexApplyInvoice;
                reAddLogistic(newIndex);
            }
        }
    }

    /**
     * Removes logistics from its parent and inserts it into lytContainer at the given position.
     */
    private void reAddLogistic(int newIndex) {
        GlzUtils.removeSelfFromParent(tvLogistics);
        lytContainer.addView(tvLogistics, newIndex);
    }

    /**
     * 判断更多是否需要显示
     */
    private boolean isMoreVisible(OrderInfo orderInfo) {
        // Counts the buttons that are visible right now and returns true when there are more than
        // three. It also moves the extra buttons into hideBtnMap as a side effect.
        boolean isMoreVisible = false;
        // 查询当前有多少个是显示的
        List<Integer> visibleIndex = new ArrayList<>();
        for (int i = 0; i < lytContainer.getChildCount(); i++) {
            View childAt = lytContainer.getChildAt(i);
            if (childAt.getVisibility() == VISIBLE) {
                visibleIndex.add(i);
            }
        }
        // Example: five visible children at indexes 0, 1, 3, 4 and 6 give a count of 5, so More is
        // shown and hideExtraView is asked to hide 2.
        if (visibleIndex.size() > 3) {
            isMoreVisible = true;
        }

        // 需要先隐藏容器的
        int ignoreNum = 3;
        // A count of three or fewer makes this value 0 or negative, and hideExtraView then does
        // nothing.
        hideExtraView(visibleIndex.size() - ignoreNum, visibleIndex);
        return isMoreVisible;
    }

    /**
     * 隐藏掉超过三个的view
     *
     * @param hideCount    隐藏数量
     * @param visibleIndex 可见的索引
     */
    private void hideExtraView(int hideCount, List<Integer> visibleIndex) {
        // Returns before the map is cleared, so hideBtnMap keeps whatever an earlier call put in
        // it.
        if (hideCount <= 0) {
            return;
        }
        // Only the buttons chosen in this call end up in the map, and so in the popup.
        hideBtnMap.clear();
        // Every button is collected before any is removed, because each removal shifts the indexes
        // of later children and would make the remaining visibleIndex entries point at the wrong
        // views.
        List<TextView> extraList = new ArrayList<>();
        // 隐藏掉前面的几个
        for (int i = 0; i < hideCount; i++) {
            // Takes the leftmost visible buttons. With visible indexes 0, 1, 3, 4, 6 and a count
            // of 2, the buttons at 0 and 1 leave the row and 3, 4 and 6 stay.
            Integer hideIndex = visibleIndex.get(i);
            TextView child = (TextView) lytContainer.getChildAt(hideIndex);
            extraList.add(child);
            hideBtnMap.put(hideIndex, child);
        }

        // A removed button keeps its bound click listener, so it still works after
        // getPopContentView puts it into the popup.
        for (View view : extraList) {
            GlzUtils.removeSelfFromParent(view);
        }
    }

    /**
     * 添加掉超过三个的view
     */
    private void addExtraView() {
        // An empty map means nothing was moved out, so the layout is already complete.
        if (hideBtnMap.isEmpty()){
            return;
        }
        // Keys come out in ascending order, so inserting each button at its old index rebuilds the
        // original order. For example, 0 goes back in first and then 1.
        List<Integer> list = new ArrayList<>(hideBtnMap.keySet());
        for (int i = 0; i < list.size(); i++) {
            int index = list.get(i);
            TextView btn = hideBtnMap.get(index);
            // Negative keys and missing buttons are skipped so addView is never given an invalid
            // position or a null view.
            if (index < 0 || btn == null) {
                continue;
            }
            // 重新addView
            GlzUtils.removeSelfFromParent(btn);
            // Before the button goes back into the row, its width, height, end margin and grey
            // rounded outline are reset to fixed values, whatever it had while it sat in the
            // popup.
            MarginLayoutParams layoutParams = (MarginLayoutParams) btn.getLayoutParams();
            layoutParams.width = Utils.getDimen(R.dimen.dp_80);
            layoutParams.height = Utils.getDimen(R.dimen.dp_30);
            layoutParams.setMarginEnd(Utils.getDimen(R.dimen.dp_12));
            btn.setBackground(Utils.getDrawable(R.drawable.glz_bg_stroke_grey9_corner_2dp));
            btn.setLayoutParams(layoutParams);
            lytContainer.addView(btn, index);
        }
    }

    /**
     * Both comment buttons share this handler. The id decides whether the comment page opens in
     * add mode (add-comment) or first-comment mode (comment-now).
     */
    @OnClick({R2.id.tv_comment_now, R2.id.tv_add_comment})
    void onCommentClick(View view) {
        boolean isAdd = view.getId() == R.id.tv_add_comment;
        BridgeConfigurator.getInstance().startPublishCommentsPage(
                orderInfo.getPlatformOrderCode(),
                isAdd
        );
        commonClick();
    }

    /**
     * More than one parcel opens the parcel list; an empty count or a count of 1 opens the single
     * logistics page. A non-numeric parcel quantity makes Integer.parseInt throw.
     */
    @OnClick(R2.id.tv_logistics)
    void onLogisticClick() {
        // 多包裹
        if (!StringUtils.isEmpty(orderInfo.getParcelQuantity()) && Integer.parseInt(orderInfo.getParcelQuantity()) > 1) {
            GlzOrderParcelListActivity.startActivity(getContext(), orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
            commonClick();
            return;
        }
        BridgeConfigurator.getInstance().startLogisticPage(orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
        commonClick();
    }

    @OnClick(R2.id.tv_apply_invoice)
    void applyInvoice() {
        // Without a network connection, only a toast appears and the invoice page is not opened.
        if (Hippius.getNetAvailable()) {
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.setAddressInfo(orderInfo.getAddressInfo());
            invoiceData.setPlatformOrderCode(orderInfo.getPlatformOrderCode());
            // Adds up the refunded amounts of the entries that have a refund record. Entries with
            // no refund add nothing.
            double totalRefundedAmount = 0d;
            if (orderInfo.getOrderEntries() != null)
            for (OrderInfo.OrderEntry entry : orderInfo.getOrderEntries()) {
                if (entry.getRefund() == null) continue;
                Double refundedAmount = entry.getRefund().getRefundedAmount();
                totalRefundedAmount += refundedAmount;
            }
            // The flag is passed on to the invoice page and also picks which formula sets the paid
            // amount below.
            invoiceData.setFitGbFlag(orderInfo.getFitGbFlag());
            // With flag 1, the amount is the first entry's actual paid amount plus the platform
            // red packet total minus delivery. For example, 100 + 5 - 10 gives "95.0". Otherwise
            // it is the order's paid amount minus the refund total: 120 - 20 gives "100.0".
            if (orderInfo.getFitGbFlag() == 1) {
                // With flag 1 and no entries, no paid amount is set on the invoice data.
                if (orderInfo.getOrderEntries() != null && !orderInfo.getOrderEntries().isEmpty())
                    invoiceData.setPaidAmount(String.valueOf(
                            orderInfo.getOrderEntries().get(0).getActualPaidAmount()
                                    + orderInfo.getPlatformRedPacketTotalAmount()
                                    - orderInfo.getDeliveryAmount()
                            )
                    );
            } else
                invoiceData.setPaidAmount(String.valueOf(orderInfo.getPaidAmount() - totalRefundedAmount));

            // The popup is dismissed only after the invoice page has been started. The offline
            // branch leaves the popup open.
            BridgeConfigurator.getInstance().startInvoicePage(invoiceData);
            commonClick();
        } else {
            CommonToast.showGeneral("网络不佳，请稍后重试");
        }
    }

    /**
     * Opens the invoice viewer with the order's invoice serial number and order code.
     */
    @OnClick(R2.id.tv_view_invoice)
    void viewInvoice() {
        GlzViewInvoiceActivity.startActivity(getContext(), orderInfo.getInvoiceSerialNum(), orderInfo.getPlatformOrderCode());
        commonClick();
    }

    @OnClick(R2.id.tv_collage_info)
    void onCollageInfoClick() {
        // A group order with no activity info does nothing and leaves the popup open.
        if (orderInfo.getActivityInfo() == null) {
            return;
        }
        BridgeConfigurator.getInstance().startCollageDetailPage(orderInfo.getActivityInfo().getGroupCode(), false);
        commonClick();
    }

    /**
     * Cancel, change-address and delete are not handled here; they are passed on to the listener's
     * onOtherBtnClick.
     */
    @OnClick(R2.id.tv_cancel_order)
    void onCancelOrder(View btn) {
        onOtherBtnClick(btn);
        commonClick();
    }

    @OnClick(R2.id.tv_change_address)
    void onChangeAddress(View btn) {
        onOtherBtnClick(btn);
        commonClick();
    }

    @OnClick(R2.id.tv_order_delete)
    void onDeleteOrder(View btn) {
        onOtherBtnClick(tvOrderDelete);
        commonClick();
    }

    /**
     * This handler follows the same flag order as the label choice in setOrderInfo, so the action
     * matches the text shown.
     */
    @OnClick(R2.id.tv_main_btn)
    void onMainBtnClick(View btn) {
        // The popup is dismissed first, before any of the branches below run.
        commonClick();
        // Checked in this order: immediate payment or deposit, buy again, invite friends,
        // balance, confirm receipt. The listener gets the click only when none of these is "1".
        if ("1".equals(orderInfo.getImmediatePaymentFlag())
                || "1".equals(orderInfo.getPayDepositFlag())) {
            // Only the payment path has a fast-click guard, which keeps a double tap from opening
            // the cashier twice.
            if (!Utils.isFastClick()){
                toCashier(orderInfo);
            }
        } else if ("1".equals(orderInfo.getBuyAgainFlag())) {
            // Sends all of the order's platform order codes. The result comes back in onBuyAgain.
            operatePresenter.buyAgain(orderInfo.getPlatformOrderCodes());
        } else if ("1".equals(orderInfo.getInviteFriendsFlag())) {
            inviteFriends();
        } else if ("1".equals(orderInfo.getPayBalancetFlag())) {
            showBalancePaymentDialog();
        } else if ("1".equals(orderInfo.getConfirmReceiptFlag())) {
            // Offline, a toast is shown instead. Online, the check's result arrives in
            // onCheckConfirmReceive, and the actual confirmation happens only after the user
            // agrees in the tip dialog.
            if (Hippius.getNetAvailable()){
                operatePresenter.checkConfirmReceive(orderInfo.getPlatformOrderCode());
            } else {
                CommonToast.showGeneral("网络不佳，请稍后重试");
            }
        } else {
            if (onOrderBtnClickListener != null) {
                onOrderBtnClickListener.onMainBtnClick(btn, orderInfo);
            }
        }

    }

    /**
     * Only PINTUAN activities are shared; any other type, or missing activity info, does nothing.
     */
    private void inviteFriends() {
        if (orderInfo.getActivityInfo() == null) {
            return;
        }
        if ("PINTUAN".equals(orderInfo.getActivityInfo().getActivityType())) {
            String mediaUrl = "";
            String title;
            String pic = "";
            // With no entries, the title and picture are empty and the share still goes ahead.
            if (!Utils.isArrayEmpty(orderInfo.getOrderEntries())) {
                title = "快来一起拼" + orderInfo.getOrderEntries().get(0).getSkuTitle();
                pic = GlzUtils.formatUrl(orderInfo.getOrderEntries().get(0).getMediaUrl());
            } else {
                title = "";
            }
            // Reads the user info cached under "glz_userinfo", the key onUserInfoAccept writes to.
            // If none is cached, null is passed as the nickname.
            GlzUserInfo glzUserInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
            String urlInvite = BridgeConfigurator.getInstance().getCollageDetailUrl(
                    orderInfo.getActivityInfo().getGroupCode(),
                    glzUserInfo == null ? null : glzUserInfo.getNickName(), true);
            mediaUrl = "https://h5.mall.example" + urlInvite;
            String content = "我在优品商城发现了一个不错的商品，快来看看吧";
            // The share link is the fixed host followed by the path returned by
            // getCollageDetailUrl.
            GlzUtils.sharePage(new ShareInfo(title, content, pic, mediaUrl, 0, ""));
        }
    }

    /**
     * 去支付
     *
     * @param orderInfo 订单信息
     */
    public void toPayment(OrderInfo orderInfo) {
        // An order in the deposit-paid, balance-unpaid state opens the balance dialog and never
        // reaches the cashier.
        if ("DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode())) {
            showBalancePaymentDialog();
        } else {
            // In this branch the status cannot be DEPOSIT_PAID_FINAL_NOPAID, so the value is true
            // only when PayBalancetFlag is "0".
            boolean showBalackCard = "DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode())
                    || "0".equals(orderInfo.getPayBalancetFlag());
            // Merged payment uses the first pay info, the batch number and the order's expiry time
            // formatted as "yyyy-MM-dd HH:mm:ss".
            if ("1".equals(orderInfo.getMergeFlag())) {
                // 合单支付
                String expiredTime = Utils.long2TimeString(orderInfo.getExpiredTime(), "yyyy-MM-dd HH:mm:ss");
                GlzCashDeskActivity.startActivity(getContext(),
                        orderInfo.getPayInfos().get(0).getMerchantOrderNum(),
                        orderInfo.getBatchNumber(),
                        orderInfo.getPlatformOrderCodes(),
                        String.valueOf(orderInfo.getPaidAmount()),
                        expiredTime, showBalackCard, orderInfo.getFitGbFlag());
            } else {
                String expiredTime = Utils.long2TimeString(orderInfo.getExpiredTime(), "yyyy-MM-dd HH:mm:ss");
                // A balance payment uses the activity's balance end date as the deadline. Any
                // other payment uses the formatted expiry time.
                String balancetEndDate = "1".equals(orderInfo.getPayBalancetFlag())
                        ? orderInfo.getActivityInfo().getBalancetEndDate()
                        : expiredTime;
                // The balance flag also selects the pay info: index 1 when it is "1", otherwise
                // index 0. The payInfos list must therefore hold at least two entries for a
                // balance payment.
                GlzCashDeskActivity.startActivity(getContext(),
                        orderInfo.getPayInfos().get("1".equals(orderInfo.getPayBalancetFlag()) ? 1 : 0).getMerchantOrderNum(),
                        orderInfo.getPlatformOrderCode(),
                        orderInfo.getPlatformOrderCodes(),
                        String.valueOf(orderInfo.getPaidAmount()),
                        balancetEndDate, showBalackCard, orderInfo.getFitGbFlag());
            }
        }
    }

    /**
     * 去收银台
     *
     * @param orderInfo 订单信息
     */
    public void toCashier(OrderInfo orderInfo) {
        // NEIGOU orders first reload the user's info with a loading indicator shown. The payment
        // decision then happens in onUserInfoAccept; every other order goes straight to toPayment.
        if (orderInfo.getActivityInfo() != null && orderInfo.getActivityInfo().getActivityType().equals("NEIGOU")) {
            ShowLoadingEvent showEvent = new ShowLoadingEvent();
            showEvent.setShow(true);
            RxBus.get().post(showEvent);
            // The request runs on the io scheduler and both callbacks run on the main thread, so
            // they can safely touch views and post to the bus.
            RetrofitClient.getInstance().getService(ApiService.class).getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserInfoAccept, this::onUserInfoError);
        } else {
            toPayment(orderInfo);
        }
    }

    /**
     * Saves the fresh user info in the in-memory config and in SPConfig (both as JSON and as the
     * user id), saves the partner flag, then hides the loading indicator.
     */
    private void onUserInfoAccept(GlzUserInfo glzUserInfo) {
        Hippius.putConfig("glz_userinfo", glzUserInfo);
        GlzUtils.savePartnerFlag(glzUserInfo.getPartnerFlag());
        SPConfig.putString("glz_userinfo", new Gson().toJson(glzUserInfo));
        SPConfig.putString("sp_userid", String.valueOf(glzUserInfo.getUserId()));
        ShowLoadingEvent hideEvent = new ShowLoadingEvent();
        hideEvent.setShow(false);
        RxBus.get().post(hideEvent);
        // After 300 ms on the main looper, the employee type decides the outcome: 1 pays, 2 and 3
        // show their toasts, and any other value does nothing. It pays with the current orderInfo
        // field, not the argument that was given to toCashier.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (GlzUtils.employeeType() == 1) {
                toPayment(orderInfo);
            } else if (GlzUtils.employeeType() == 2) {
                CommonToast.showGeneral("员工账号未绑定，请先绑定再支付");
            } else if (GlzUtils.employeeType() == 3) {
                CommonToast.showGeneral("员工账号已禁用，若有疑问请咨询客服");
            }
        }, 300);
    }

    /**
     * Hides the loading indicator that toCashier showed, then shows the message Utils.getError
     * puts in the second slot of its array.
     */
    private void onUserInfoError(Throwable throwable) {
        ShowLoadingEvent hideEvent = new ShowLoadingEvent();
        hideEvent.setShow(false);
        RxBus.get().post(hideEvent);
        CommonToast.showGeneral(Utils.getError(throwable)[1]);
    }

    /**
     * A failed check shows the presenter's message and opens no dialog. A successful one opens the
     * confirmation dialog worded for the returned user value.
     */
    @Override
    public void onCheckConfirmReceive(boolean isSuccess, Integer user, String message) {
        if (!isSuccess) {
            CommonToast.showGeneral(message);
            return;
        }
        showTipDialog(user);
    }

    private void showTipDialog(int user) {
        // Built only once. Its OK listener reads orderInfo when it is clicked, so it confirms the
        // order that is bound at that time.
        if (tipDialog == null) {
            tipDialog = new CommonTipDialog.Builder()
                    .setOnOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            operatePresenter.confirmReceive(orderInfo.getPlatformOrderCode());
                        }
                    })
                    .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setOkBold(true);
        }
        // When user is 1, the dialog shows the first tip with OK/Cancel. Any other value shows the
        // second tip with has-received and not-received buttons. Either way, only OK calls
        // confirmReceive.
        tipDialog.setTitleTip(user == 1 ? Utils.getString(R.string.glz_order_confirm_receive_tip1) : Utils.getString(R.string.glz_order_confirm_receive_tip2))
                .setOkText(user == 1 ? Utils.getString(R.string.base_ok) : Utils.getString(R.string.glz_order_has_receive))
                .setCancelText(user == 1 ? Utils.getString(R.string.base_cancel) : Utils.getString(R.string.glz_order_no_recieve))
                .build(getContext()).show();

    }

    /**
     * Reusing one dialog means the order must be set on every call. The cast assumes the host
     * context is a BaseActivity, since its fragment manager is needed to show the dialog.
     */
    private void showBalancePaymentDialog() {
        if (balancePaymentDialog == null) {
            balancePaymentDialog = GlzBalancePaymentDialog.newInstance();
        }
        // Sets the current order on the dialog before it is shown.
        balancePaymentDialog.setOrderInfo(orderInfo);
        balancePaymentDialog.show(
                ((BaseActivity) getContext()).getSupportFragmentManager(),
                GlzBalancePaymentDialog.class.getSimpleName());
    }

    @Override
    public void onConfirmReceive(ConfirmResponse response) {
        // Only code "success" counts; the response is then flagged and posted on RxBus. Any other
        // response shows its message, or a failure text when it has none.
        if ("success".equals(response.getCode())) {
            response.setSuccess(true);
            RxBus.get().post(response);
            CommonToast.showGeneral(Utils.getString(R.string.glz_receive_confirm_success));
        } else if (GlzUtils.formatString(response.getMsg()).contains("商家已同意售后")) {
            // Any message containing this phrase is replaced by this fixed text; other failures
            // show their own message.
            CommonToast.showGeneral("商家已同意售后，请售后完成后再试");
        } else {
            CommonToast.showGeneral(StringUtils.isEmpty(response.getMsg()) ? "确认收货失败" : response.getMsg());
        }
    }

    /**
     * On failure, the activity-exists code maps to its own string; otherwise the server message is
     * used, or the default failure string when that message is empty. On success, the cart and
     * checkout screens are restarted.
     */
    @Override
    public void onBuyAgain(boolean isSuccess, OrderOperateFlag orderOperateFlag) {
        if (!isSuccess) {
            String msg = orderOperateFlag.getMessage();
            if ("error.o2ot_product_activity_exist".equals(orderOperateFlag.getCode())) {
                msg = Utils.getString(R.string.glz_order_product_activity_exsit_tip);
            } else if (!TextUtils.isEmpty(orderOperateFlag.getMessage())) {
                msg = orderOperateFlag.getMessage();
            } else {
                msg = Utils.getString(R.string.glz_order_buy_again_failed);
            }
            CommonToast.showGeneral(msg);
            return;
        }
        // 重新启动购物车和结算
        Utils.restartShopCartActivity();
    }

    /**
     * 其他按钮
     */
    private void onOtherBtnClick(View view) {
        // Passes the button that was clicked and the current order to the listener; with no
        // listener set, the click is ignored.
        if (onOrderBtnClickListener != null) {
            onOrderBtnClickListener.onOtherBtnClick(view, orderInfo);
        }
    }

    @OnClick(R2.id.tv_online_service)
    void onlineServiceClick() {
    }


    private Object getOnlineShopCode(String onlineShopCode) {
        String shopCode = GlzUtils.formatString(onlineShopCode);
        if ("VEN000001".equals(shopCode)){
            shopCode = "";
        }
        return shopCode.toLowerCase();
    }


    @OnClick(R2.id.tv_more)
    void onMoreClick() {
        // 弹出更多的popupwindow
        setPopupWindowView();
    }

    /**
     * The popup window is made once, but its content is rebuilt from hideBtnMap on every click, so
     * it always lists the buttons hidden by the latest bind.
     */
    private void setPopupWindowView() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
        }
        popupWindow.setContentView(getPopContentView());
        // The result holds x, y and a flag. Flag 1 means the popup opens above the More button,
        // and that flag is passed on to the content view.
        int[] ints = calculatePopWindowPos(tvMore, popupWindow.getContentView());
        // 默认同一个位置，往左一些
        int extraWidth = Utils.getDimen(R.dimen.dp_15);
        // Moves the popup 15dp to the left of the More button's left edge.
        ints[0] -= extraWidth;

        ((OrderMorePopupView) popupWindow.getContentView()).setNeedShowUp(ints[2] == 1);
        popupWindow.showAtLocation(tvMore, Gravity.START | Gravity.TOP, ints[0], ints[1]);
    }

    /**
     * Returns the popup's screen x and y plus an up/down flag. Example: screen height 2000, anchor
     * top 1900, anchor height 60, popup height 200. The space below is 2000 - 1900 - 60 = 40,
     * which is less than 200, so y = 1900 - 200 = 1700 and the flag is 1.
     */
    private int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[3];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = Utils.getScreenHeight();
        final int screenWidth = Utils.getScreenWidth();
        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, which
        // the fit check below needs.
        contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);

        // x always matches the anchor's left edge; the caller adjusts it afterwards.
        windowPos[0] = anchorLoc[0];
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            // When there is room below, the popup's top sits at the anchor's bottom edge.
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }

        windowPos[2] = isNeedShowUp ? 1 : 0;
        return windowPos;
    }

    /**
     * Adds the hidden buttons in ascending index order, so they keep the order they had in the
     * row.
     */
    private View getPopContentView() {
        OrderMorePopupView orderMorePopupView = new OrderMorePopupView(getContext());
        for (int index : hideBtnMap.keySet()) {
            orderMorePopupView.addContainerView(hideBtnMap.get(index));
        }
        return orderMorePopupView;
    }

    public void setOnOrderBtnClickListener(OnOrderBtnClickListener onOrderBtnClickListener) {
        this.onOrderBtnClickListener = onOrderBtnClickListener;
    }

    /**
     * 通用操作
     */
    private void commonClick() {
        // Every action button calls this, so a button clicked from inside the More popup also
        // closes the popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The host gets onMainBtnClick only when none of the main-button flags is "1". Cancel,
     * change-address and delete all go to onOtherBtnClick.
     */
    public interface OnOrderBtnClickListener {
        /**
         * 主要按钮点击
         */
        void onMainBtnClick(View view, OrderInfo orderInfo);

        /**
         * 其他按钮点击
         */
        void onOtherBtnClick(View view, OrderInfo orderInfo);
    }


}
