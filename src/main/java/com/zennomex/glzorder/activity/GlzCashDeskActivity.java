/*
 * Runs the checkout screen for one order or a group of orders. It lets the user pick one of four
 * payment channels and hands the payment to that channel's SDK, mini program or web page.
 * startActivity packs the arguments into extras, onBindView reads them into fields and builds
 * codeList, and onResume re-queries those orders each time the screen returns, so a payment
 * finished elsewhere leads to the done page. goPay maps the checked box to the one-letter payType
 * and either opens the WeChat mini program directly or asks the presenter for a trade. The
 * responses arrive in getOrderPayInfo or getOrderUnionPayInfo, and the outcomes come back through
 * mHandler, onActivityResult or the WxpayInfo bus event.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.bean.WxpayInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.NewUserOrderEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.activity.GlzWebActivity;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzbaselibrary.rxbus.OrderNumberEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.OrderUnionPayTradesData;
import com.zennomex.glzorder.bean.PayResult;
import com.zennomex.glzorder.dto.OtRequest;
import com.zennomex.glzorder.dto.OtResponse;
import com.zennomex.glzorder.net.ApiService;
import com.zennomex.glzorder.presenter.GlzCashDeskPresenter;
import com.zennomex.glzunifypay.util.PakegeUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/glzOrder/GlzCashDeskActivity")
public class GlzCashDeskActivity extends BaseActivity<GlzCashDeskPresenter, ICashDeskActivity> implements ICashDeskActivity {
    private static final String TAG = "GlzCashDeskActivity";

    /**
     * The Message.what value used to route the Alipay result from the worker thread in
     * getOrderPayInfo to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Set in onBindView and cleared in onDestroy only while it still points at this instance, so
     * destroying an older cash desk does not wipe a newer one.
     */
    public static GlzCashDeskActivity instance;
    @BindView(R2.id.cbWechatPay)
    CheckBox cbWechatPay;
    @BindView(R2.id.wechat_pay_flag)
    TextView wechatPayFlag;
    @BindView(R2.id.cbAliPay)
    CheckBox cbAliPay;
    @BindView(R2.id.cbBankPay)
    CheckBox cbBankPay;
    @BindView(R2.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.unionpay_defalut_flag)
    TextView unionpayDefalutFlag;
    @BindView(R2.id.rl_unionpay_pay)
    RelativeLayout rlUnionpayPay;
    @BindView(R2.id.cbUnionpayPay)
    CheckBox cbUnionpayPay;
    private String merchantOrderNum;
    private String platformOrderCode;
    /**
     * Class name of the context that launched this screen; showCancelDialog compares it against
     * the order list and order detail screens.
     */
    private String comeFrom;
    /**
     * Stays 0.0 when the extra is missing or empty; a non-numeric string makes readArgument throw
     * NumberFormatException.
     */
    private double paymentAmount;
    private String expiredTime;
    /**
     * Decides which order status counts as already paid in onGetOrderDetailAccept.
     */
    private boolean isWaitBalance;
    /**
     * 是否满产宫保功能标志，0否，1是
     */
    private int fitGbFlag = 0;
    /**
     * Channel code: C for the WeChat box, D for the Ali box, L for the bank box, Y for UnionPay.
     * goPay overwrites it from the checkboxes, and it is forced to Y when the order detail reports
     * fitGbFlag 1.
     */
    private String payType = "C";
    Handler childHandler;
    private ArrayList<String> platformOrderCodeList = new ArrayList<>();
    /**
     * The codes actually queried and passed on: the whole platformOrderCodeList when it has
     * entries, otherwise just platformOrderCode.
     */
    private ArrayList<String> codeList = new ArrayList<>();
    private ApiService apiService;
    /**
     * Both disposables are released in onDestroy.
     */
    private Disposable orderDetailDisposable;
    private Disposable wxPayDisposable;
    private SiteInfo siteInfo;
    private GlzUserInfo glzUserInfo;

    /**
     * The list argument is cast to ArrayList, so callers must pass an ArrayList or null.
     * paymentAmount travels as a string and is parsed back to a double in readArgument.
     */
    public static void startActivity(Context context, String merchantOrderNum, String platformOrderCode, List<String> platformOrderCodeList, String paymentAmount, String expiredTime,
                                     boolean isWaitBalance, int fitGbFlag) {
        Intent intent = new Intent(context, GlzCashDeskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("merchantOrderNum", merchantOrderNum);
        bundle.putString("platformOrderCode", platformOrderCode);
        bundle.putStringArrayList("platformOrderCodeList", (ArrayList<String>) platformOrderCodeList);
        bundle.putString("paymentAmount", paymentAmount);
        bundle.putString("expiredTime", expiredTime);
        bundle.putString("comeFrom", context.getClass().getName());
        bundle.putBoolean("isWaitBalance", isWaitBalance);
        bundle.putInt("fitGbFlag", fitGbFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected ICashDeskActivity createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_cash_desk;
    }

    //设置状态栏
    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected GlzCashDeskPresenter createPresenter() {
        return new GlzCashDeskPresenter();
    }

    @OnClick(R2.id.tv_confirm_pay)
    void pay() {
        goPay();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Published first so that other code holding the static reference sees this screen as soon
        // as it binds.
        instance = this;
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        // Supplies the default currency code for every server trade request built in goPay.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");

        // Must run before initView, which reads paymentAmount and fitGbFlag, and before the first
        // onResume, which queries codeList.
        readArgument();


        // WxpayInfo events are delivered on the main thread, so the handler can show toasts
        // directly; the subscription is kept for disposal.
        wxPayDisposable = RxBus.get().register(WxpayInfo.class, AndroidSchedulers.mainThread(), this::wxPayAcceptEvent);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the order status every time the screen comes to the front, for example after
        // returning from the WeChat mini program, whose success has no direct callback here. If
        // the order is now paid, the screen moves to the done page.
        getOrderDetail(codeList);
    }

    private void initView() {
        tvPrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(paymentAmount), Utils.getDimen(R.dimen.dp_24), false));
        // Initial visibility comes from the intent flag; onGetOrderDetailAccept later sets it
        // again from the server's value.
        rlUnionpayPay.setVisibility(fitGbFlag == 1 ? View.VISIBLE : View.GONE);
    }

    private void readArgument() {

        // When no cached user JSON exists, glzUserInfo stays null and goPay leaves userId out of
        // the mini program query.
        String jsonUserInfo = SPConfig.getString("glz_userinfo", "");
        if (!StringUtils.isEmpty(jsonUserInfo)) {
            Gson gson = new Gson();
            glzUserInfo = gson.fromJson(jsonUserInfo, GlzUserInfo.class);
        }

        merchantOrderNum = getIntent().getStringExtra("merchantOrderNum");
        platformOrderCode = getIntent().getStringExtra("platformOrderCode");
        ArrayList<String> tempPlatformOrderCodeList = getIntent().getStringArrayListExtra("platformOrderCodeList");
        if (tempPlatformOrderCodeList != null)
            platformOrderCodeList.addAll(tempPlatformOrderCodeList);

        comeFrom = getIntent().getStringExtra("comeFrom");
        String paymentAmountStr = getIntent().getStringExtra("paymentAmount");
        if (!StringUtils.isEmpty(paymentAmountStr)) {
            paymentAmount = Double.parseDouble(paymentAmountStr);
        }
        expiredTime = getIntent().getStringExtra("expiredTime");
        // Example: an extra list ["A","B"] gives codeList [A,B]; a null or empty list with
        // platformOrderCode "A" gives [A].
        if (Utils.isArrayEmpty(platformOrderCodeList)) {
            codeList.add(platformOrderCode);
        } else {
            codeList.addAll(platformOrderCodeList);

        }
        isWaitBalance = getIntent().getBooleanExtra("isWaitBalance", false);
        fitGbFlag = getIntent().getIntExtra("fitGbFlag", 0);

    }


    /**
     * A tap on a checkbox toggles it and clears the other three, so tapping an already checked box
     * leaves none checked; goPay then keeps whatever payType already holds.
     */
    @OnClick(R2.id.cbWechatPay)
    void cbWechatPay() {
        cbAliPay.setChecked(false);
        cbBankPay.setChecked(false);
        cbUnionpayPay.setChecked(false);

    }

    @OnClick(R2.id.cbAliPay)
    void cbAliPay() {
        cbWechatPay.setChecked(false);
        cbBankPay.setChecked(false);
        cbUnionpayPay.setChecked(false);
    }

    @OnClick(R2.id.cbBankPay)
    void cbBankPay() {
        cbAliPay.setChecked(false);
        cbWechatPay.setChecked(false);
        cbUnionpayPay.setChecked(false);
    }

    @OnClick(R2.id.cbUnionpayPay)
    void cbUnionpayPay() {
        cbWechatPay.setChecked(false);
        cbAliPay.setChecked(false);
        cbBankPay.setChecked(false);
    }

    /**
     * Row taps always force their own box to checked, unlike a tap on the box itself, and clear
     * the rest.
     */
    @OnClick(R2.id.rl_unionpay_pay)
    void selectUnionpayPay() {
        cbUnionpayPay.setChecked(true);
        cbAliPay.setChecked(false);
        cbBankPay.setChecked(false);
        cbWechatPay.setChecked(false);
    }

    @OnClick(R2.id.rl_wechat_pay)
    void selectWechatPay() {
        cbWechatPay.setChecked(true);
        cbAliPay.setChecked(false);
        cbBankPay.setChecked(false);
        cbUnionpayPay.setChecked(false);
    }

    @OnClick(R2.id.rl_ali_pay)
    void selectAliPay() {
        cbAliPay.setChecked(true);
        cbWechatPay.setChecked(false);
        cbBankPay.setChecked(false);
        cbUnionpayPay.setChecked(false);
    }

    @OnClick(R2.id.rl_bank_pay)
    void selectBankPay() {
        cbBankPay.setChecked(true);
        cbAliPay.setChecked(false);
        cbWechatPay.setChecked(false);
        cbUnionpayPay.setChecked(false);
    }


    /**
     * Only the codes "error" and "cancel" produce a toast; an empty or any other code shows
     * nothing. The order-number event is posted in every case.
     */
    private void wxPayAcceptEvent(WxpayInfo info) {
        String code = info.getCode();

        if (!StringUtils.isEmpty(code)) {
            if (code.equals("error")) {
                showFailedToast("支付失败");
            } else if (code.equals("cancel")) {
                showFailedToast("取消支付");

            }
        }
        RxBus.get().post(new OrderNumberEvent(platformOrderCode));
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread; each
     * call replaces the stored disposable.
     */
    public void getOrderDetail(List<String> codes) {
        orderDetailDisposable = apiService.getOrderDetail(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetOrderDetailAccept, this::onGetOrderDetailError);
    }

    /**
     * Only the first returned order is examined; with codeList [A,B], A's flag and status decide
     * everything for both.
     */
    private void onGetOrderDetailAccept(List<OrderInfo> orderInfos) {
        if (Utils.isArrayEmpty(orderInfos)) return;
        OrderInfo orderInfo = orderInfos.get(0);
        rlUnionpayPay.setVisibility(orderInfo.getFitGbFlag() == 1 ? View.VISIBLE : View.GONE);
        // A flag of 1 preselects UnionPay, sets payType to Y, and swaps the default badge from
        // WeChat to UnionPay.
        if (orderInfo.getFitGbFlag() == 1) {
            payType = "Y";
            selectUnionpayPay();
            unionpayDefalutFlag.setVisibility(View.VISIBLE);
            wechatPayFlag.setVisibility(View.GONE);
        } else {
            unionpayDefalutFlag.setVisibility(View.GONE);
            wechatPayFlag.setVisibility(View.VISIBLE);
        }
        boolean partPaidType = "DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode());// 定金已支付，二次货款未支付
        boolean paidType = "PAID".equals(orderInfo.getOrderStatusViewCode());// 订单已支付

        // Example: while waiting for the balance, a status of DEPOSIT_PAID_FINAL_NOPAID keeps the
        // screen open and only PAID closes it. For a first payment, either of those two statuses
        // closes it.
        if (isWaitBalance) {// 如果是待支付二次货款状态
            if (paidType) {
                gotoPayDonePage();
            }
        } else {// 如果是待支付首次货款状态
            if (partPaidType || paidType) {
                gotoPayDonePage();
            }
        }


    }

    /**
     * Errors are swallowed, so the screen stays as it is and the next onResume tries again.
     */
    private void onGetOrderDetailError(Throwable throwable) {
    }


    /**
     * If more than one box were checked, the first match in the order WeChat, Ali, bank, UnionPay
     * wins.
     */
    private void goPay() {
        if (cbWechatPay.isChecked()) {
            payType = "C";
        } else if (cbAliPay.isChecked()) {
            payType = "D";
        } else if (cbBankPay.isChecked()) {
            payType = "L";
        } else if (cbUnionpayPay.isChecked()) {
            payType = "Y";
        }

        if (StringUtils.isEmpty(payType)) {
            showGeneralToast("请选选择支付方式");
            return;
        }
        // The connectivity check comes before any request is built, so an offline tap goes
        // straight to the failure dialog, which leaves for order detail.
        if (!Hippius.getNetAvailable()) {
            showNonNetDialog();
            return;
        }
        OtRequest orderPayInfoRequest = new OtRequest();

        switch (payType) {
            case "Y":
                // The UnionPay path needs the UnionPay app on the device; without it the method
                // stops before showing loading.
                if (!PakegeUtils.isInstalledUnionPay(this)) {
                    Toast("您还未安装云闪付app");
                    return;
                }
                //银联支付
                orderPayInfoRequest.setCurrencyCode(siteInfo.getDefCurrencyCode());
                orderPayInfoRequest.setExpiredTime(expiredTime);
                orderPayInfoRequest.setChannelCode("UNION_PAY");
                orderPayInfoRequest.setMerchantOrderNum(merchantOrderNum);
                orderPayInfoRequest.setPlatformOrderCode(platformOrderCode);
                orderPayInfoRequest.setPaymentAmount(paymentAmount);
                orderPayInfoRequest.setPaymentCustomer("1");
                orderPayInfoRequest.setPaymentDescription("1");
                orderPayInfoRequest.setPaymentSubject("1");
                orderPayInfoRequest.setReturnUrl("1");
                // Unlike the D and L branches, this one sends the fixed config code APP and a
                // supportBank value. It does not start the network countdown.
                orderPayInfoRequest.setConfigCode("APP");
                orderPayInfoRequest.setChannelTrxType("WAP");
                orderPayInfoRequest.setSupportBank("CQP");
                showLoading();
                // The loading indicator is dismissed in getOrderUnionPayInfo or getOrderPayInfo.
                getPresenter().getOrderTrades(orderPayInfoRequest, payType);
                break;

            // No server trade is requested for WeChat; the order data goes to the mini program as
            // JSON in the query string.
            case "C":
                //微信小程序
                if (!Hippius.getWxapi().isWXAppInstalled()) {
                    Toast("您还未安装微信客户端");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("expiredTime", expiredTime);
                    jsonObject.put("merchantOrderNum", merchantOrderNum);
                    jsonObject.put("platformOrderCode", platformOrderCode);
                    jsonObject.put("platformOrderCodeList", platformOrderCodeList);
                    jsonObject.put("paymentAmount", paymentAmount);
                    if (glzUserInfo != null) {
                        jsonObject.put("userId", glzUserInfo.getUserId());
                        Log.e("BaseInfo", "-----------上传userinfo");
                    }

                    jsonObject.put("token", Hippius.getAccessToken());
                    String appId = "YOUR_WECHAT_APP_ID";//此id为开发者后台获取的AppID
                    IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";//填小程序原始id
                    // Example: the final path reads /pagesB/pay/appCheckstand?query= followed by
                    // the JSON text as produced by toString, without URL encoding.
                    req.path = "/pagesB" + "/pay" + "/appCheckstand";
                    req.path += "?" + "query=" + jsonObject.toString();
                    req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                    // Only launches the mini program. The result comes back through the WxpayInfo
                    // event and through the order refresh in onResume.
                    api.sendReq(req);

                } catch (JSONException e) {
                    // A JSONException only logs the stack trace, so nothing is launched and the
                    // user gets no message.
                    e.printStackTrace();
                }
                break;

            case "D":
                //支付宝支付
                orderPayInfoRequest.setCurrencyCode(siteInfo.getDefCurrencyCode());
                orderPayInfoRequest.setExpiredTime(expiredTime);
                orderPayInfoRequest.setChannelCode("CCB_PAY");
                orderPayInfoRequest.setMerchantOrderNum(merchantOrderNum);
                orderPayInfoRequest.setPlatformOrderCode(platformOrderCode);
                orderPayInfoRequest.setPaymentAmount(paymentAmount);
                orderPayInfoRequest.setPaymentCustomer("1");
                orderPayInfoRequest.setPaymentDescription("1");
                orderPayInfoRequest.setPaymentSubject("1");
                orderPayInfoRequest.setReturnUrl("1");
                orderPayInfoRequest.setConfigCode(payType);
                orderPayInfoRequest.setChannelTrxType("WAP");

                showLoading();
                getPresenter().getOrderTrades(orderPayInfoRequest, payType);
                // D and L also start a network countdown. getOrderPayInfo closes it on any
                // response; if it finishes first, netCountDownFinish shows the failure dialog.
                startNetCountDown();
                break;

            case "L":
                //银联支付
                orderPayInfoRequest.setCurrencyCode(siteInfo.getDefCurrencyCode());
                orderPayInfoRequest.setExpiredTime(expiredTime);
                orderPayInfoRequest.setChannelCode("CCB_PAY");
                orderPayInfoRequest.setMerchantOrderNum(merchantOrderNum);
                orderPayInfoRequest.setPlatformOrderCode(platformOrderCode);
                orderPayInfoRequest.setPaymentAmount(paymentAmount);
                orderPayInfoRequest.setPaymentCustomer("1");
                orderPayInfoRequest.setPaymentDescription("1");
                orderPayInfoRequest.setPaymentSubject("1");
                orderPayInfoRequest.setReturnUrl("1");
                orderPayInfoRequest.setConfigCode(payType);
                orderPayInfoRequest.setChannelTrxType("WAP");

                showLoading();
                getPresenter().getOrderTrades(orderPayInfoRequest, payType);
                startNetCountDown();
                break;
        }
    }

    @Override
    protected void netCountDownFinish() {
        super.netCountDownFinish();
        // A timed-out trade request ends in the same dialog as having no network: the user is sent
        // to order detail and this screen closes.
        showNonNetDialog();
    }

    @Override
    protected void onDestroy() {
        if (orderDetailDisposable != null) {
            orderDetailDisposable.dispose();
        }
        if (wxPayDisposable != null) {
            wxPayDisposable.dispose();
        }
        // The identity check keeps a newer cash desk registered if an older one is destroyed
        // later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // Back presses always go through the confirm dialog instead of closing the screen at once.
        showCancelDialog();
    }

    @Override
    public void getOrderPayInfo(boolean isSuccess, String message, GenBeanResponse<OtResponse> orderTradesResponse) {
        dismissLoading();
        closeNetCountDown();
        if (isSuccess && orderTradesResponse != null) {
            OtResponse otResponse = orderTradesResponse.getData();

            // Checked before the channel, so a zero-amount trade never opens any SDK or page.
            if (otResponse.getIsZeroPay() == 1) {//零元支付直接跳转支付成功页面
                gotoPayDonePage();
            } else if (otResponse.getPayTyp().equals("D") && !StringUtils.isEmpty(otResponse.getMercOrdMsg())) {
                // PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new
                // thread and hands its result map to mHandler with SDK_PAY_FLAG.
                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(GlzCashDeskActivity.this);
                        Map<String, String> result = alipay.payV2(otResponse.getMercOrdMsg(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (otResponse.getPayTyp().equals("L") && !StringUtils.isEmpty(otResponse.getMercOrdMsg())) {
                // Example: an order message "a%3Db" decodes to "a=b". If decoding throws, the raw
                // message is used unchanged.
                String back = "";
                try {
                    back = URLDecoder.decode(otResponse.getMercOrdMsg(), "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    back = otResponse.getMercOrdMsg();

                }
                // Uses the current foreground activity as the launch context and passes
                // expiredTime to the web screen.
                GlzWebActivity.startActivity(Hippius.getCurrentActivity(), back, "中国银联", expiredTime);

            }
        } else {
            showGeneralToast(message);
        }

    }

    @Override
    public void getOrderUnionPayInfo(boolean isSuccess, String message, OrderUnionPayTradesData data) {
        dismissLoading();
        if (isSuccess && data != null) {
            if ("SUCCESS".equals(data.getErrCode())) {
                UPPayAssistEx.startPay(this, null, null, data.getAppPayRequest().getTn(), "00");

            } else {
                // The concatenation turns a null error message into the text "null" rather than
                // throwing.
                showGeneralToast("" + data.getErrMsg());
            }

        } else {
            showGeneralToast(message);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views after the Alipay worker thread finishes.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status 9000 goes to the done page. 6001 and 6002 show the cancel and
                    // network-failure toasts, and anything else shows the generic failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        gotoPayDonePage();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            showGeneralToast("取消支付");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            showGeneralToast("网络连接失败");
                        } else {
                            showGeneralToast("支付失败");
                        }
                    }
                    // Posted whatever the outcome, after the done-page navigation or the toast.
                    RxBus.get().post(new OrderNumberEvent(platformOrderCode));
                    break;
                }
                default:
                    break;
            }
        }

    };


    /**
     * The OK button only dismisses the dialog and keeps the user here. The give-up button closes
     * the screen, first opening the order list with CLEAR_TOP unless the user came from the order
     * list or order detail.
     */
    private void showCancelDialog() {
        new CommonTipDialog.Builder()
                .setTitleTip("是否放弃本次支付?")
                .setOkText("继续支付")
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelText("放弃")
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!GlzOrderListActivity.class.getName().equals(comeFrom)
                                && !GlzOrderDetailActivity.class.getName().equals(comeFrom)) {
                            Intent intent = new Intent();
                            // CLEAR_TOP reuses an order list already in the back stack and removes
                            // the screens above it instead of stacking a second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setClass(GlzCashDeskActivity.this, GlzOrderListActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                })
                .build(this)
                .show();
    }

    /**
     * Has a single button, which opens order detail for every code in codeList and then closes
     * this screen.
     */
    private void showNonNetDialog() {
        new CommonTipDialog.Builder()
                .setTitleTip("支付失败,请稍后重试")
                .setCancelVisibility(View.GONE)
                .setOkText("确定")
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        GlzOrderDetailActivity.startActivity(GlzCashDeskActivity.this, codeList);
                        finish();
                    }
                })
                .build(this)
                .show();
    }

    /**
     * Opens the done page for platformOrderCode and posts an order-number event with an empty
     * code. It also posts a new-user event when GlzUtils says so, then finishes, so it ends this
     * screen on every call.
     */
    private void gotoPayDonePage() {
        ARouter.getInstance().build("/glzOrder/GlzPayDoneActivity").withString("platformOrderCode", platformOrderCode).navigation();
        RxBus.get().post(new OrderNumberEvent(""));
        if (GlzUtils.isNewUser()) {
            RxBus.get().post(new NewUserOrderEvent());
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. Otherwise the pay_result extra is compared
        // case-insensitively against success, fail and cancel, and any other value does nothing.
        if (data == null) {
            return;
        }
        String str = data.getStringExtra("pay_result");
        if (str.equalsIgnoreCase("success")) {
            gotoPayDonePage();

        } else if (str.equalsIgnoreCase("fail")) {
            showFailedToast("支付失败");

        } else if (str.equalsIgnoreCase("cancel")) {
            showFailedToast("支付取消");

        }
    }
}
