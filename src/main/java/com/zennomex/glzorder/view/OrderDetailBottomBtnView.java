/*
 * Builds the bottom action bar of an order screen from an OrderInfo. setOrderInfo reads "1" flag
 * strings and the status view code to choose the main button's label and which secondary buttons
 * are visible. It then moves the logistics button relative to the invoice button and, when more
 * than three children are visible, moves the extras into a "more" popup. hideBtnMap is the shared
 * state: each setOrderInfo call first puts earlier overflow buttons back at their recorded
 * positions, and the popup is built from the same map. Clicks go to bridge pages, activities, the
 * operate presenter (whose results return through the IOrderOperatePresenter callbacks) or the
 * registered OnOrderBtnClickListener.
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
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.util.Set;

/**
 * A RelativeLayout that inflates the bottom-button layout into itself and serves as the callback
 * target of GlzOrderOperatePresenter.
 */
public class OrderDetailBottomBtnView extends RelativeLayout implements IOrderOperatePresenter {
    private static final String TAG = "OrderBottomBtnView";
    @BindView(R2.id.lyt_container)
    LinearLayout lytContainer;
    @BindView(R2.id.tv_main_btn)
    TextView tvMainBtn;
    @BindView(R2.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R2.id.tv_online_service)
    TextView tvOnlineService;
    @BindView(R2.id.tv_order_delete)
    TextView tvOrderDelete;

    @BindView(R2.id.tv_collage_info)
    TextView tvCollageInfo;
    @BindView(R2.id.tv_logistics)
    TextView tvLogistics;

    @BindView(R2.id.tv_apply_invoice)
    TextView tvApplyInvoice;

    @BindView(R2.id.tv_view_invoice)
    TextView tvViewInvoice;

    @BindView(R2.id.tv_comment_now)
    TextView tvCommentNow;

    @BindView(R2.id.tv_add_comment)
    TextView tvAddComment;

    @BindView(R2.id.tv_more)
    TextView tvMore;

    // 移入"更多"弹框的按钮, key 为其在底部容器中的原位置
    private final Map<Integer, TextView> hideBtnMap = new ArrayMap<>();
    // 余款提示
    @BindView(R2.id.tv_balance_payment_notice)
    TextView tvBalancePaymentNotice;
    private GlzOrderOperatePresenter operatePresenter;
    private OrderInfo orderInfo;
    private OnOrderBtnClickListener onOrderBtnClickListener;
    /**
     * Built on the first confirm-receipt check and reused. Its OK listener reads the orderInfo
     * field when clicked, so it acts on the latest order.
     */
    private CommonTipDialog.Builder tipDialog;
    private StartReceiveConfirmEvent confirmEvent;
    /**
     * Created lazily once and reused. It receives the current orderInfo before each show.
     */
    private GlzBalancePaymentDialog balancePaymentDialog;
    /**
     * Created on the first "more" click. Only its content view is rebuilt on later opens.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the order passed to toPayment while the user-info request is in flight, so
     * onUserInfoAccept can open the cashier for it.
     */
    private OrderInfo paymentOrderInfo;

    public OrderDetailBottomBtnView(Context context) {
        this(context, null);
    }

    public OrderDetailBottomBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailBottomBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so every construction path inflates and binds the
        // layout.
        initView();
    }

    private void initView() {
        // The presenter gets this view as its callback target; onCheckConfirmReceive,
        // onConfirmReceive and onBuyAgain are invoked through it.
        operatePresenter = new GlzOrderOperatePresenter(this);
        // Inflating with this as root attaches the layout to this view. ButterKnife then binds the
        // @BindView fields and @OnClick handlers, so those fields are null until this line has
        // run.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.glz_view_order_detail_bottom_btn, this));
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;

        // Restores any buttons a previous call moved into the popup. The visibility checks, the
        // indexOfChild lookups and the visible-child count below then all work on the full
        // container; without this, a second call would never see those buttons.
        addExtraView();

        //按钮状态有: 立即支付 支付定金 支付余款 确认收货 再次购买 邀请好友(拼团)
        //根据优先级设置主按钮状态
        boolean oneOf = "1".equals(orderInfo.getImmediatePaymentFlag())
                || "1".equals(orderInfo.getPayDepositFlag())
                || "1".equals(orderInfo.getBuyAgainFlag())
                || "1".equals(orderInfo.getPayBalancetFlag())
                || "1".equals(orderInfo.getInviteFriendsFlag())
                || "1".equals(orderInfo.getConfirmReceiptFlag());
        // The main button shows when at least one of the six action flags is exactly "1". Null or
        // any other value counts as not set.
        tvMainBtn.setVisibility(oneOf ? View.VISIBLE : View.GONE);
        // A previous pay-balance order may have disabled the button, so it is re-enabled before
        // the branches decide again.
        tvMainBtn.setEnabled(true); // 默认支持点击,为余款准备
        tvBalancePaymentNotice.setVisibility(View.GONE);

        // The first flag equal to "1" in this chain wins. For example, if both the buy-again and
        // confirm-receipt flags are "1", the label reads buy again. onMainBtnClick tests the flags
        // in the same order, so the label matches the action taken.
        if ("1".equals(orderInfo.getImmediatePaymentFlag())) { // 立即支付
            tvMainBtn.setText(Utils.getString(R.string.glz_order_pay_immediate) + " ");
            // The label keeps a trailing space and the paid amount is appended after it as bold
            // formatted price text.
            tvMainBtn.append(GlzUtils.getBoldFomatPrice(Utils.doubleFormatUsefull(orderInfo.getPaidAmount()), Utils.getDimen(R.dimen.dp_16)));

        } else if ("1".equals(orderInfo.getPayDepositFlag())) { // 支付定金
            tvMainBtn.setText(Utils.getString(R.string.glz_order_pay_deposit) + " ");
            tvMainBtn.append(GlzUtils.getBoldFomatPrice(Utils.doubleFormatUsefull(orderInfo.getPaidAmount()), Utils.getDimen(R.dimen.dp_16)));

        } else if ("1".equals(orderInfo.getBuyAgainFlag())) { // 再次购买
            tvMainBtn.setText(Utils.getString(R.string.glz_order_buy_again));

        } else if ("1".equals(orderInfo.getInviteFriendsFlag())) { // 邀请好友
            tvMainBtn.setText(Utils.getString(R.string.glz_order_invite_friends));

        } else if ("1".equals(orderInfo.getPayBalancetFlag())) { // 支付余款
            tvMainBtn.setText(Utils.getString(R.string.glz_order_pay_balance) + " ");
            tvMainBtn.append(GlzUtils.getBoldFomatPrice(Utils.doubleFormatUsefull(orderInfo.getPaidAmount()), Utils.getDimen(R.dimen.dp_16)));
            // Without activity info the start date is "", the timing check is skipped, and the
            // button stays enabled with no notice.
            String startDate = orderInfo.getActivityInfo() != null ? orderInfo.getActivityInfo().getBalanceStartDate() : "";
            if (!StringUtils.isEmpty(startDate)) {// 获取余款支付时间，并进行判断
                // Before the start time reported by GlzUtils.isTimeStart, the button is disabled
                // and the notice shows when payment opens.
                boolean started = GlzUtils.isTimeStart(startDate);
                tvMainBtn.setEnabled(started);
                tvBalancePaymentNotice.setVisibility(started ? View.GONE : View.VISIBLE);
                if (!started) {
                    Calendar calendar = Utils.getCalendar(startDate);
                    // Calendar.MONTH is zero-based, hence the +1. A start date in March gives
                    // MONTH 2 and shows 3, while the day comes from Calendar.DATE unchanged.
                    tvBalancePaymentNotice.setText(String.format(Utils.getString(R.string.glz_order_balance_payment_hint),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DATE),
                            GlzUtils.timeFormat(calendar.get(Calendar.HOUR_OF_DAY)),
                            GlzUtils.timeFormat(calendar.get(Calendar.MINUTE)),
                            GlzUtils.timeFormat(calendar.get(Calendar.SECOND))));
                }
            }
        } else if ("1".equals(orderInfo.getConfirmReceiptFlag())) { // 确认收货
            tvMainBtn.setText(Utils.getString(R.string.glz_order_confirm_receipt));

        }

        // Logistics visibility depends only on its flag. replaceLogisticsPosition later moves it
        // relative to the invoice button.
        tvLogistics.setVisibility("1".equals(orderInfo.getViewLogisticsFlag()) ? VISIBLE : GONE);
        // 申请发票:该入口针对:已付款 || 已发货 || 未评论 || 交易完成
        tvApplyInvoice.setVisibility(("PAID".equals(orderInfo.getOrderStatusViewCode())
                || "SHIPPED".equals(orderInfo.getOrderStatusViewCode())
                || "NO_COMMENT".equals(orderInfo.getOrderStatusViewCode())
                || "TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode()))
                && "1".equals(orderInfo.getApplyInvoiceFlag()) ? View.VISIBLE : View.GONE);
        // 查看发票：状态信息为已发货、待评论、交易完成、已付款
        boolean flagViewInvoiceVisiable = ("SHIPPED".equals(orderInfo.getOrderStatusViewCode())
                || "NO_COMMENT".equals(orderInfo.getOrderStatusViewCode())
                || "TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode())
                || "PAID".equals(orderInfo.getOrderStatusViewCode()))
                && "1".equals(orderInfo.getViewInvoiceFlag());
        // Same four statuses as apply-invoice, but gated by the separate view-invoice flag.
        tvViewInvoice.setVisibility(flagViewInvoiceVisiable ? VISIBLE : GONE);
        // 未评论且 immediateEvaluationFlag=1 时显示立即评论
        // 交易完成且 additionalEvaluationFlag=1 时显示追加评论
        tvCommentNow.setVisibility("NO_COMMENT".equals(orderInfo.getOrderStatusViewCode()) && "1".equals(orderInfo.getImmediateEvaluationFlag()) ? VISIBLE : GONE);
        // Both comment buttons need a specific status as well as their flag, so the flag alone is
        // not enough.
        tvAddComment.setVisibility("TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode()) && "1".equals(orderInfo.getAdditionalEvaluationFlag()) ? VISIBLE : GONE);
        //拼团信息入口：NO_GROUP 状态且 groupDetailsFlag=1 时显示
        tvCollageInfo.setVisibility("NO_GROUP".equals(orderInfo.getOrderStatusViewCode()) && "1".equals(orderInfo.getGroupDetailsFlag()) ? VISIBLE : GONE);
        // 删除订单
        tvOrderDelete.setVisibility("1".equals(orderInfo.getDeleteOrderFlag()) ? VISIBLE : GONE);

        // 以下情况在详情页需要单独设置
        if (getContext() instanceof GlzOrderDetailActivity) {
            // On the detail screen the balance notice is always hidden, even if the balance branch
            // made it visible. The cancel button's visibility is changed only here; on other hosts
            // it keeps its layout or previous state.
            tvBalancePaymentNotice.setVisibility(View.GONE);

            tvCancelOrder.setVisibility("1".equals(orderInfo.getCancelOrderFlag()) ? VISIBLE : GONE);
        }

        //调整物流按钮位置
        replaceLogisticsPosition();

        //判断是否显示更多按钮状态
        tvMore.setVisibility(isMoreVisible(orderInfo) ? VISIBLE : GONE);
    }


    /**
     * 根据订单状态调整物流按钮相对申请发票按钮的位置
     */
    private void replaceLogisticsPosition() {
        // Indices are read after addExtraView has restored the container, so they reflect the full
        // child order.
        int applyInvoicePosition = lytContainer.indexOfChild(tvApplyInvoice);
        int logisticsPosition = lytContainer.indexOfChild(tvLogistics);
        //已发货, 或交易完成且无追加评论时, 物流放置到发票后面
        if ("SHIPPED".equals(orderInfo.getOrderStatusViewCode())
                || ("TRADE_COMPLETE".equals(orderInfo.getOrderStatusViewCode()) && tvAddComment.getVisibility() == GONE)) {
            //如果物流本身已在发票后面, 直接返回
            if (logisticsPosition > applyInvoicePosition) return;
            // Removing logistics first shifts the invoice button left by one. For example
            // [logistics, invoice, X] becomes [invoice, logistics, X].
            reAddLogistic(applyInvoicePosition);
        } else {
            //否则,则将物流放置到发票前面
            if (logisticsPosition <= applyInvoicePosition) return;
            // Logistics sits after the invoice button here, so removing it does not shift the
            // invoice. For example [X, invoice, logistics] becomes [X, logistics, invoice]. If the
            // invoice is the first child, logistics goes to index 0.
            reAddLogistic(applyInvoicePosition);
        }
    }


    /**
     * 物流按钮重新添加
     *
     * @param position 添加到指定子控件位置
     */
    private void reAddLogistic(int position) {
        // A view cannot be added while it still has a parent, so it is detached first.
        GlzUtils.removeSelfFromParent(tvLogistics);
        lytContainer.addView(tvLogistics, position);
    }


    /**
     * Collects the indices of the visible children, hides any beyond three, and reports whether
     * the "more" entry is needed.
     */
    private boolean isMoreVisible(OrderInfo orderInfo) {
        boolean visible = false;
        List<Integer> invisibleChilds = new ArrayList<>();
        for (int i = 0; i < lytContainer.getChildCount(); i++) {
            // Despite its name, the list collects indices of visible children, in container order.
            if (lytContainer.getChildAt(i).getVisibility() == VISIBLE) invisibleChilds.add(i);
        }

        //最多只能显示三个按钮,大于这个按钮,就需要显示更多入口
        //将底部显示的按钮隐藏,并添加到弹框集合中
        if (invisibleChilds.size() > 3) {
            // More than three visible children means an overflow, so the "more" entry is shown.
            visible = true;
        }
        // With five visible children, size is 2 and two buttons move out. With three or fewer,
        // size is 0 or negative and nothing is hidden.
        hideExtraView(invisibleChilds.size() - 3, invisibleChilds);
        return visible;
    }


    /**
     * 隐藏多出的底部按钮, 同时记录其位置
     *
     * @param size 需要隐藏的按钮数量
     * @param list 可见按钮的位置
     */
    private void hideExtraView(int size, List<Integer> list) {
        // A non-positive size returns here without clearing hideBtnMap.
        if (size <= 0) return;
        // Entries from an earlier pass are dropped so the map holds only this pass's overflow.
        hideBtnMap.clear();
        List<TextView> extraBtns = new ArrayList<>();
        // The first size visible children are taken, so the leftmost buttons leave the bar. For
        // example, visible indices [0,2,3,5,6] with size 2 move children 0 and 2, stored under
        // keys 0 and 2.
        for (int i = 0; i < size; i++) {
            //取前size个可见按钮移入更多弹框
            int position = list.get(i);
            TextView childAt = (TextView) lytContainer.getChildAt(position);
            extraBtns.add(childAt);
            hideBtnMap.put(position, childAt);
        }
        // Removal happens in a second loop so the getChildAt indices above stay valid. Removing
        // inside the first loop would shift every later child left by one.
        for (View btn : extraBtns) {
            GlzUtils.removeSelfFromParent(btn);
        }
    }


    /**
     * 将记录好的控件重新加入到父布局中
     */
    private void addExtraView() {
        // Nothing was moved out on the last pass, so the container is already complete.
        if (hideBtnMap.isEmpty()) return;
        // ArrayMap keeps keys ordered by hash, and an Integer's hash is its value, so positions
        // come out ascending. Re-inserting ascending puts each button back at its original index,
        // e.g. key 0 then key 2.
        List<Integer> orderPositions = new ArrayList<>(hideBtnMap.keySet());

        for (int i = 0; i < orderPositions.size(); i++) {
            int pos = orderPositions.get(i);
            TextView childAt = hideBtnMap.get(pos);
            // A missing entry or negative position is skipped rather than inserted.
            if (pos >= 0 && childAt != null) {
                // Detaches the button from any current parent so addView can accept it.
                GlzUtils.removeSelfFromParent(childAt);
                ViewGroup.MarginLayoutParams params = (MarginLayoutParams) childAt.getLayoutParams();
                // Every restored button gets the same bar styling: 80dp by 30dp, a 12dp end margin
                // and the grey stroke background.
                params.width = Utils.getDimen(R.dimen.dp_80);
                params.height = Utils.getDimen(R.dimen.dp_30);
                params.setMarginEnd(Utils.getDimen(R.dimen.dp_12));
                childAt.setBackground(Utils.getDrawable(R.drawable.glz_bg_stroke_grey9_corner_2dp));
                childAt.setLayoutParams(params);

                // Inserted at the recorded index; insertion in ascending order keeps earlier
                // indices correct for later buttons.
                lytContainer.addView(childAt, pos);
            }
        }
    }


    @OnClick({R2.id.tv_comment_now, R2.id.tv_add_comment})
    void onCommentClick(View view) {
        // One handler serves both comment buttons; the view id decides between a follow-up comment
        // (true) and a first comment (false).
        boolean isAdd = (view.getId() == R.id.tv_add_comment);
        BridgeConfigurator.getInstance().startPublishCommentsPage(orderInfo.getPlatformOrderCode(), isAdd);
        // These buttons may be inside the "more" popup, so the popup is dismissed after
        // navigating.
        commonClick();
    }

    @OnClick(R2.id.tv_logistics)
    void onLogisticClick() {
        // More than one parcel opens the parcel list; an empty value, "0" or "1" opens the single
        // logistics page. A non-numeric, non-empty value makes parseInt throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(orderInfo.getParcelQuantity()) && Integer.parseInt(orderInfo.getParcelQuantity()) > 1) {
            GlzOrderParcelListActivity.startActivity(getContext(), orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
        } else {
            BridgeConfigurator.getInstance().startLogisticPage(orderInfo.getPlatformOrderCode(), orderInfo.getOnlineShopCode());
        }
        commonClick();
    }


    @OnClick(R2.id.tv_apply_invoice)
    void applyInvoice() {
        // Without network only a toast is shown and the popup stays open.
        if (Hippius.getNetAvailable()) {
            InvoiceData data = new InvoiceData();
            data.setAddressInfo(orderInfo.getAddressInfo());
            data.setPlatformOrderCode(orderInfo.getPlatformOrderCode());
            // Sums refunded amounts over all entries, skipping entries without a refund. The sum
            // is only used by the non-fitGb branch.
            double refundFree = 0;
            for (OrderInfo.OrderEntry entry : orderInfo.getOrderEntries()) {
                if (entry.getRefund() == null) continue;
                refundFree += entry.getRefund().getRefundedAmount();
            }
            data.setFitGbFlag(orderInfo.getFitGbFlag());
            // With fitGbFlag 1, the amount is the first entry's actual paid amount plus the
            // platform red-packet total minus delivery, e.g. 100 + 10 - 8 = 102. If there are no
            // entries, no amount is set.
            if (orderInfo.getFitGbFlag() == 1) {
                //可开票额为实付款金额+平台红包抵扣总金额-运费
                if (orderInfo.getOrderEntries() != null && !orderInfo.getOrderEntries().isEmpty()) {
                    data.setPaidAmount(String.valueOf(orderInfo.getOrderEntries().get(0).getActualPaidAmount() + orderInfo.getPlatformRedPacketTotalAmount() - orderInfo.getDeliveryAmount()));
                }

            } else {
                //可开票额为支付金额减去已退款金额
                data.setPaidAmount(String.valueOf(orderInfo.getPaidAmount() - refundFree));
            }
            BridgeConfigurator.getInstance().startInvoicePage(data);
            commonClick();
        } else {
            CommonToast.showGeneral("网络不佳，请稍后重试");
        }
    }

    @OnClick(R2.id.tv_view_invoice)
    void viewInvoice() {
        GlzViewInvoiceActivity.startActivity(getContext(), orderInfo.getInvoiceSerialNum(), orderInfo.getPlatformOrderCode());
        commonClick();
    }

    @OnClick(R2.id.tv_collage_info)
    void onCollageInfoClick() {
        // Without activity info, nothing opens and the popup is left as is.
        if (orderInfo.getActivityInfo() == null) return;
        String groupCode = orderInfo.getActivityInfo().getGroupCode();
        BridgeConfigurator.getInstance().startCollageDetailPage(groupCode, false);
        commonClick();
    }


    @OnClick(R2.id.tv_cancel_order)
    void onCancelOrder(View view) {
        // 取消订单
        onOtherBtnClick(view);
        commonClick();
    }

    @OnClick(R2.id.tv_order_delete)
    void onDeleteOrder(View view) {
        onOtherBtnClick(tvOrderDelete);
        commonClick();
    }

    @OnClick(R2.id.tv_main_btn)
    void onMainBtnClick(View view) {
        // The popup is dismissed before any branch runs, including the listener fallback.
        commonClick();
        // Immediate payment and deposit share one path; the order of checks matches the label
        // priority in setOrderInfo.
        if ("1".equals(orderInfo.getImmediatePaymentFlag()) || "1".equals(orderInfo.getPayDepositFlag())) {
            //立即支付 支付定金控制功能相同
            toPayment(orderInfo);
        } else if ("1".equals(orderInfo.getBuyAgainFlag())) { // 再次购买
            operatePresenter.buyAgain(orderInfo.getPlatformOrderCodes());
        } else if ("1".equals(orderInfo.getInviteFriendsFlag())) { // 邀请好友
            inviteFriends();
        } else if ("1".equals(orderInfo.getPayBalancetFlag())) {
            showBalancePaymentDialog();
        } else if ("1".equals(orderInfo.getConfirmReceiptFlag())) { //确认收货校验和操作接口
            if (Hippius.getNetAvailable()) {
                operatePresenter.checkConfirmReceive(orderInfo.getPlatformOrderCode());
            } else {
                CommonToast.showGeneral("网络不佳，请稍后重试");
            }
        } else {
            // Reached only when none of the six flags is "1", which leaves the main action to the
            // host.
            if (onOrderBtnClickListener != null) onOrderBtnClickListener.onMainBtnClick(view, orderInfo);
        }
    }

    private void inviteFriends() {
        // Sharing only happens for PINTUAN group-buy activities; any other case returns silently.
        if (orderInfo.getActivityInfo() == null || !"PINTUAN".equals(orderInfo.getActivityInfo().getActivityType())) return;
        String title = "", imagePath = "";
        // Title and image come from the first entry; with no entries, both stay empty strings.
        if (!Utils.isArrayEmpty(orderInfo.getOrderEntries())) {
            title = "快来一起拼".concat(orderInfo.getOrderEntries().get(0).getSkuTitle());
            imagePath = GlzUtils.formatUrl(orderInfo.getOrderEntries().get(0).getMediaUrl());
        }
        // Uses the cached user info; if none is cached, the nickname passed into the share URL is
        // null.
        GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        String nickName = userInfo == null ? null : userInfo.getNickName();
        String url = "https://h5.shop.example".concat(BridgeConfigurator.getInstance().getCollageDetailUrl(orderInfo.getActivityInfo().getGroupCode(), nickName, true));
        ShareInfo shareInfo = new ShareInfo(title, "我在示例优选发现了一个不错的商品，快来看看吧", imagePath, url, 0, "");
        GlzUtils.sharePage(shareInfo);
    }

    /**
     * 普通商品支付：
     * 收银台支付
     * 拼团支付：
     * 收银台支付
     * 内购支付：
     * 校检员工身份支付
     *
     * @param orderInfo 订单信息
     */
    public void toPayment(OrderInfo orderInfo) {
        // NEIGOU orders need the employee status checked before paying, so fresh user info is
        // fetched. All other orders go straight to the cashier.
        if (orderInfo.getActivityInfo() != null && orderInfo.getActivityInfo().getActivityType().equals("NEIGOU")) {
            //获取用户信息
            paymentOrderInfo = orderInfo;
            ShowLoadingEvent event = new ShowLoadingEvent();
            event.setShow(true);
            RxBus.get().post(event);
            // The request runs on the io scheduler and its callbacks run on the main thread, where
            // they show toasts and start activities.
            RetrofitClient.getInstance().getService(ApiService.class).getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserInfoAccept, this::onUserInfoError);
        } else {
            toCashier(orderInfo);
        }
    }

    private void onUserInfoAccept(GlzUserInfo userInfo) {
        // The fetched user info is stored in the in-memory config, the partner flag store, and
        // preferences (as JSON plus the user id).
        Hippius.putConfig("glz_userinfo", userInfo);
        GlzUtils.savePartnerFlag(userInfo.getPartnerFlag());

        SPConfig.putString("glz_userinfo", new Gson().toJson(userInfo));
        SPConfig.putString("sp_userid", String.valueOf(userInfo.getUserId()));

        // Hides the loading indicator posted by toPayment before deciding what to do.
        ShowLoadingEvent event = new ShowLoadingEvent();
        event.setShow(false);
        RxBus.get().post(event);
        // After 300 ms, employee type 1 opens the cashier, 2 and 3 show their toasts, and any
        // other value does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (GlzUtils.employeeType() == 1) {
                // 员工身份已校验, 直接进入收银台
                toCashier(paymentOrderInfo);
            } else if (GlzUtils.employeeType() == 2) {
                CommonToast.showGeneral("员工账号未绑定，请先绑定再支付");
            } else if (GlzUtils.employeeType() == 3) {
                CommonToast.showGeneral("员工账号已禁用，若有疑问请咨询客服");
            }
        }, 300);
    }

    /**
     * On failure, loading is hidden and the second element of Utils.getError is shown as the
     * message.
     */
    private void onUserInfoError(Throwable throwable) {
        ShowLoadingEvent event = new ShowLoadingEvent();
        event.setShow(false);
        RxBus.get().post(event);
        CommonToast.showGeneral(Utils.getError(throwable)[1]);
    }


    /**
     * Opens the cash desk for an order, with merged orders using the first pay info and the batch
     * number.
     */
    public void toCashier(OrderInfo orderInfo) {
        // 余款跳转收银台特殊处理
        if ("DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode())) {
            showBalancePaymentDialog();
            return;
        }
        // true is passed when the pay-balance flag is exactly "0"; a flag of "1" or null gives
        // false.
        boolean balanceCashier = "DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode()) || "0".equals(orderInfo.getPayBalancetFlag());
        // Merged payment opens the cash desk with the first pay info's merchant order number and
        // the batch number instead of the single order code.
        if ("1".equals(orderInfo.getMergeFlag())) {
            //合并支付
            String payEndTime = Utils.long2TimeString(orderInfo.getExpiredTime(), "yyyy-MM-dd HH:mm:ss");
            GlzCashDeskActivity.startActivity(getContext(), orderInfo.getPayInfos().get(0).getMerchantOrderNum(), orderInfo.getBatchNumber(),
                    orderInfo.getPlatformOrderCodes(), String.valueOf(orderInfo.getPaidAmount()), payEndTime, balanceCashier, orderInfo.getFitGbFlag());
        } else {
            // When paying the balance, the deadline becomes the activity's balance end date
            // string, and the second pay info (index 1) supplies the merchant order number.
            // Otherwise the expiry time and index 0 are used.
            String payEndTime = Utils.long2TimeString(orderInfo.getExpiredTime(), "yyyy-MM-dd HH:mm:ss");
            //非合并支付
            if ("1".equals(orderInfo.getPayBalancetFlag())) { //支付余款时使用余款截止时间
                payEndTime = orderInfo.getActivityInfo().getBalancetEndDate();
            }
            int payInfoIndex = "1".equals(orderInfo.getPayBalancetFlag()) ? 1 : 0;
            GlzCashDeskActivity.startActivity(getContext(), orderInfo.getPayInfos().get(payInfoIndex).getMerchantOrderNum(),
                    orderInfo.getPlatformOrderCode(), orderInfo.getPlatformOrderCodes(), String.valueOf(orderInfo.getPaidAmount())
                    , payEndTime, balanceCashier, orderInfo.getFitGbFlag());
        }
    }


    @Override
    public void onCheckConfirmReceive(boolean success, Integer type, String msg) { //检验订单可确认收货
        // A failed check only shows the returned message and no dialog.
        if (!success) {
            CommonToast.showGeneral(msg);
            return;
        }
        // type is unboxed to int here for the dialog texts.
        showTipDialog(type);
    }

    /**
     * 显示确认收货弹窗
     *
     * @param type 提示类型
     */
    private void showTipDialog(int type) {
        // The builder and its listeners are created only once. Later calls just update the texts
        // and build a new dialog.
        if (tipDialog == null) {
            tipDialog = new CommonTipDialog.Builder()
                    .setOnOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            operatePresenter.confirmReceive(orderInfo.getPlatformOrderCode());
                        }
                    }).setOnCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setOkBold(true); // 加粗按钮;
        }
        // Type 1 uses plain OK/cancel texts; any other type asks whether the goods were received,
        // using has-received and not-received texts.
        tipDialog.setTitleTip(type == 1 ? Utils.getString(R.string.glz_order_confirm_receive_tip1) :
                Utils.getString(R.string.glz_order_confirm_receive_tip2))
                .setOkText(type == 1 ? Utils.getString(R.string.base_ok) : Utils.getString(R.string.glz_order_has_receive))
                .setCancelText(type == 1 ? Utils.getString(R.string.base_cancel) : Utils.getString(R.string.glz_order_no_recieve))
                .build(getContext()).show();
    }

    /**
     * 显示余款支付弹窗
     */
    private void showBalancePaymentDialog() {
        // The dialog is shown through the host's fragment manager, so the context must be a
        // BaseActivity.
        if (balancePaymentDialog == null) balancePaymentDialog = GlzBalancePaymentDialog.newInstance();
        balancePaymentDialog.setOrderInfo(orderInfo);
        balancePaymentDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "GlzBalancePaymentDialog");
    }

    @Override
    public void onConfirmReceive(ConfirmResponse response) {
        // Only the code "success" counts as success. The response is marked successful and posted
        // on RxBus for other subscribers.
        if ("success".equals(response.getCode())) {
            response.setSuccess(true);
            RxBus.get().post(response);
            CommonToast.showGeneral(Utils.getString(R.string.glz_receive_confirm_success));
        } else {
            //返回:商家已同意售后,请售后完成后再试
            if (GlzUtils.formatString(response.getMsg()).contains("商家已同意售后"))
                CommonToast.showGeneral("商家已同意售后，请售后完成后再试");
            else
                CommonToast.showGeneral(StringUtils.isEmpty(response.getMsg()) ? "确认收货失败" : response.getMsg());
        }
    }

    @Override
    public void onBuyAgain(boolean success, OrderOperateFlag flag) {
        // On success the shopping cart screen is restarted.
        if (success) {
            Utils.restartShopCartActivity();
        } else {
            String msg = flag.getMessage();
            // The known activity-exists code gets a fixed tip. Other failures keep the server
            // message, or a generic failure text when that message is empty.
            if ("error.o2ot_product_activity_exist".equals(flag.getCode()))
                msg = Utils.getString(R.string.glz_order_product_activity_exsit_tip);
            else if (TextUtils.isEmpty(flag.getMessage())) msg = Utils.getString(R.string.glz_order_buy_again_failed);
            CommonToast.showGeneral(msg);
        }
    }


    private void onOtherBtnClick(View view) {
        // Cancel and delete are handled by the host; without a listener, the click does nothing.
        if (onOrderBtnClickListener != null) onOrderBtnClickListener.onOtherBtnClick(view, orderInfo);
    }

    /**
     * Normalizes a shop code with GlzUtils.formatString, maps VEN000001 to an empty string, and
     * lowercases the result.
     */
    private Object getOnlineShopCode(String shopCode) {
        shopCode = GlzUtils.formatString(shopCode);
        if ("VEN000001".equals(shopCode)) shopCode = "";
        return shopCode.toLowerCase();
    }

    @OnClick(R2.id.tv_online_service)
    void onlineServiceClick() {
    }

    @OnClick(R2.id.tv_more)
    void onMoreClick() {
        setPopupWindowView(); // 展示弹框
    }



    /**
     * The popup is configured once, but its content is rebuilt from hideBtnMap on every open.
     */
    private void setPopupWindowView() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
        }
        View popContentView = getPopContentView();
        popupWindow.setContentView(popContentView);
        // The x position is shifted 15dp left from the anchor. Index 2 of the result tells the
        // content view whether it opens above the anchor.
        int[] position = calculatePopWindowPos(tvMore, popupWindow.getContentView());// 根据可用空间计算弹框位置, 弹框上下位置不同
        position[0] = position[0] - Utils.getDimen(R.dimen.dp_15); // 根据UI 图形进行适当的偏移...
        ((OrderMorePopupView) popupWindow.getContentView()).setNeedShowUp(position[2] == 1);
        // With TOP | START gravity, the offsets are used as absolute screen coordinates.
        popupWindow.showAtLocation(tvMore, Gravity.TOP | Gravity.START, position[0], position[1]);
    }


    /**
     * @param anchorView  呼出window的view
     * @param contentView ,PopupWindow显示的View
     * @return 返回弹窗位置 [x, y, 是否向上弹出(1/0)], 默认在view 的下方, 下方空间不足时向上弹出
     */
    private int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Returns [x, y, up flag], where up is 1 when the popup opens above the anchor.
        int[] desPos = new int[3];
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        int screenHeight = Utils.getScreenHeight();
        int screenWidth = Utils.getScreenWidth();
        // 计算contentView的高宽
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentHeight);
        windowPos[0] = anchorLoc[0];
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - contentHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        desPos[0] = windowPos[0];
        desPos[1] = windowPos[1];
        desPos[2] = isNeedShowUp ? 1 : 0;
        return desPos;
    }

    /**
     * 创建更多弹框内容, 添加被隐藏的按钮
     *
     * @return 弹框内容View
     */
    private View getPopContentView() {
        // A new content view is created on each open, and the hidden buttons are added in map key
        // order.
        OrderMorePopupView popupView = new OrderMorePopupView(getContext());
        Set<Integer> hideBtns = hideBtnMap.keySet();
        for (int key : hideBtns) {
            TextView btn = hideBtnMap.get(key);
            popupView.addContainerView(btn);
        }
        return popupView;
    }


    public void setOnOrderBtnClickListener(OnOrderBtnClickListener onOrderBtnClickListener) {
        this.onOrderBtnClickListener = onOrderBtnClickListener;
    }


    /**
     * Every click handler calls this, so a button tapped inside the "more" popup also closes it.
     */
    private void commonClick() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Host callbacks: onMainBtnClick for main clicks that no flag handles, onOtherBtnClick for
     * cancel and delete.
     */
    public interface OnOrderBtnClickListener {
        void onMainBtnClick(View textView, OrderInfo orderInfo);

        void onOtherBtnClick(View textView, OrderInfo orderInfo);
    }
}
