/*
 * Shows one electronic invoice of an order and lets the user open its PDF or start an invoice
 * change. On open, two requests run in parallel. The presenter fetches the invoice by serial
 * number and reports back through onGetInvoiceInfoSuccess or onGetInvoiceInfoError, which fill the
 * screen. At the same time, getOrderDetail fetches the order that the change flow needs. The flags
 * jumpToInvoice and reloadInvoice tell an order-detail result whether to open the change page or
 * to refetch the invoice under the order's current serial number; the second case follows an
 * InvoiceChangeEvent on RxBus.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.PdfViewerActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.net.download.DownloadCallback;
import com.zennomex.baselibrary.net.download.RetrofitDownload2Client;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.progress.ProgressDialog;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.bridge.InvoiceData;
import com.zennomex.glzbaselibrary.rxbus.InvoiceChangeEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.InvoiceInfo;
import com.zennomex.glzorder.net.ApiService;
import com.zennomex.glzorder.presenter.GlzViewInvoicePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own view: createView returns this, so the presenter's results land on the
 * two onGetInvoiceInfo methods below.
 */
@Route(path = "/glzViewInvoice/GlzViewInvoiceActivity")
public class GlzViewInvoiceActivity extends BaseActivity<GlzViewInvoicePresenter, IViewInvoiceActivity> implements IViewInvoiceActivity {

    @BindView(R2.id.ivInvoice)
    ImageView ivInvoice;
    @BindView(R2.id.rltInvoiceAmount)
    RelativeLayout rltInvoiceAmount;
    @BindView(R2.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R2.id.tvStatusHint)
    TextView tvStatusHint;
    @BindView(R2.id.tvInvoiceAmount)
    TextView tvInvoiceAmount;
    @BindView(R2.id.tvInvoiceStatusAmount)
    TextView tvInvoiceStatusAmount;
    @BindView(R2.id.tvInvoiceStatus)
    TextView tvInvoiceStatus;
    @BindView(R2.id.tvInvoiceNum)
    TextView tvInvoiceNum;
    @BindView(R2.id.cstInvoice)
    ConstraintLayout cstInvoice;
    @BindView(R2.id.tvHeaderType)
    TextView tvHeaderType;
    @BindView(R2.id.tvInvoiceContent)
    TextView tvInvoiceContent;
    @BindView(R2.id.tvHeaderName)
    TextView tvHeaderName;
    @BindView(R2.id.tvCompanyTax)
    TextView tvCompanyTax;
    @BindView(R2.id.rltCompanyTax)
    RelativeLayout rltCompanyTax;
    @BindView(R2.id.tvRegisteredAddress)
    TextView tvRegisteredAddress;
    @BindView(R2.id.rltRegisteredAddress)
    RelativeLayout rltRegisteredAddress;
    @BindView(R2.id.tvRegisteredTele)
    TextView tvRegisteredTele;
    @BindView(R2.id.rltRegisteredTele)
    RelativeLayout rltRegisteredTele;
    @BindView(R2.id.tvDepositBank)
    TextView tvDepositBank;
    @BindView(R2.id.rltDepositBank)
    RelativeLayout rltDepositBank;
    @BindView(R2.id.tvBankAccount)
    TextView tvBankAccount;
    @BindView(R2.id.rltBankAccount)
    RelativeLayout rltBankAccount;
    @BindView(R2.id.tvInvoiceTime)
    TextView tvInvoiceTime;
    @BindView(R2.id.rltInvoiceTime)
    RelativeLayout rltInvoiceTime;
    @BindView(R2.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R2.id.rltBottom)
    RelativeLayout rltBottom;

    /**
     * Latest order from getOrderDetail; it is null until the first response, and in that case
     * invoiceChange fetches the order before going on.
     */
    private OrderInfo orderInfo;
    /**
     * Set when the user asks for a change before the order is known; the next order response
     * reopens invoiceChange and clears the flag, whether it succeeds or fails.
     */
    private boolean jumpToInvoice = false;
    /**
     * Set by an invoice change event; the next order response refetches the invoice with the
     * order's serial number and clears the flag.
     */
    private boolean reloadInvoice = false;
    /**
     * Holds the RxBus registration and every order request, so disposing it in onDestroy stops
     * late results from touching views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Starts as the intent value and is replaced by the order's serial number after an invoice
     * change event.
     */
    private String invoiceSerialNum;
    private String platformOrderCode;
    private ProgressDialog progressDialog;

    /**
     * Last invoice shown; the PDF and change handlers read its path, format code and exchange
     * flag.
     */
    private InvoiceInfo invoiceInfo;

    /**
     * The extra keys must match those read in readIntent; both values go straight into the first
     * requests.
     */
    public static void startActivity(Context context, String invoiceSerialNum, String platformOrderCode) {
        Intent intent = new Intent(context, GlzViewInvoiceActivity.class);
        intent.putExtra("InvoiceSerialNum", invoiceSerialNum);
        intent.putExtra("PlatformOrderCode", platformOrderCode);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        initData();

        // Each InvoiceChangeEvent, delivered on the main thread, triggers a reload through
        // onInvoiceStatusChange.
        compositeDisposable.add(RxBus.get().register(InvoiceChangeEvent.class, AndroidSchedulers.mainThread(), this::onInvoiceStatusChange));
    }

    @Override
    protected void onDestroy() {
        // Dismisses the download dialog so it does not outlive its window; disposing then cancels
        // pending order requests and the bus registration.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void onInvoiceStatusChange(Object object){
        // Makes the coming order response refetch the invoice; the loading shown here is later
        // dismissed by the invoice callbacks or by the order error handler.
        reloadInvoice = true;
        getOrderDetail(true);
    }

    private void readIntent(Intent intent) {
        invoiceSerialNum = intent.getStringExtra("InvoiceSerialNum");
        platformOrderCode = intent.getStringExtra("PlatformOrderCode");
    }

    private void initData() {
        getInvoiceInfo();
    }

    private void getInvoiceInfo() {
        // One loading indicator covers both requests and is dismissed by the invoice callbacks,
        // since getOrderDetail(false) neither shows nor dismisses it on this first pass.
        showLoading();
        getPresenter().getInvoiceInfo(invoiceSerialNum);
        getOrderDetail(false);
    }

    private void getOrderDetail(boolean showLoading){
        // A one-element list, because the API takes a list of codes; the accept handler reads only
        // the first result.
        List<String> codes = Arrays.asList(platformOrderCode);
        if (showLoading) {
            showLoading();
        }
        compositeDisposable.add(RetrofitClient.getInstance().getService(ApiService.class)
                .getOrderDetail(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        orderInfoList -> onGetOrderDetailAccept(orderInfoList, codes),
                        throwable -> onGetOrderDetailError(throwable)
                ));
    }

    private void onGetOrderDetailAccept(List<OrderInfo> orderInfoList, List<String> codes) {
        orderInfo = orderInfoList.get(0);
        // Continues a change the user started before the order was loaded: the loading shown for
        // that request is dismissed and invoiceChange runs again, now passing its order check.
        if (jumpToInvoice) {
            dismissLoading();
            if (orderInfo != null) {
                invoiceChange();
            }
        }
        // Cleared in every case so that a later plain order response does not reopen the change
        // page.
        jumpToInvoice = false;

        // After an invoice change event the order carries the new serial number, which replaces
        // the stored one unless the order is null; the invoice is then requested again, and its
        // callbacks dismiss the loading this refetch showed.
        if (reloadInvoice){
            if (orderInfo != null) {
                invoiceSerialNum = orderInfo.getInvoiceSerialNum();
            }
            reloadInvoice = false;
            getPresenter().getInvoiceInfo(invoiceSerialNum);
        }
    }

    private void onGetOrderDetailError(Throwable throwable) {
        // Only flagged requests showed loading, so only they dismiss it here; both flags are
        // cleared so the next response starts clean.
        if (jumpToInvoice || reloadInvoice){
            dismissLoading();
        }
        jumpToInvoice = false;
        reloadInvoice = false;
    }

    @Override
    public void onGetInvoiceInfoSuccess(InvoiceInfo invoiceInfo) {
        // Stored before the views are filled, because the PDF and change click handlers read this
        // field.
        this.invoiceInfo = invoiceInfo;
        dismissLoading();
        updateView(invoiceInfo);
    }

    @Override
    public void onGetInvoiceInfoError(String errorMessage) {
        dismissLoading();
    }

    @Override
    protected GlzViewInvoicePresenter createPresenter() {
        return new GlzViewInvoicePresenter();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_view_invoice;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IViewInvoiceActivity createView() {
        return this;
    }

    private void updateView(final InvoiceInfo invoiceInfo) {
        //电子发票状态
        tvInvoiceStatus.setText(invoiceInfo.getInvoiceStatusMeaning());
        //提示
        tvStatusHint.setText("INVOICING".equals(invoiceInfo.getInvoiceStatusCode()) ? Utils.getString(R.string.glz_order_invoicing_tip) : Utils.getString(R.string.glz_order_has_invoiced_tip));
        // isOrg gates the company rows and isInvoiced gates the amount row, preview card and
        // invoice time; the constant is compared first, so a null code simply gives false.
        boolean isOrg = "COMPANY".equals(invoiceInfo.getInvoiceTitleTypeCode());
        boolean isInvoiced = "INVOICED".equals(invoiceInfo.getInvoiceStatusCode());
        // Only SPECIAL_ELECTRONIC_INVOICE shows the special type label; any other code, including
        // null, shows the ordinary one.
        if ("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceInfo.getInvoiceFormatCode())) {
            tvInvoiceType.setText("电子专用发票");
        } else {
            tvInvoiceType.setText("电子普通发票");
        }
        //发票金额
        tvInvoiceStatusAmount.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(Double.valueOf(invoiceInfo.getInvoiceAmount()))));
        // The same formatted amount fills both places, but the amount row is visible only once the
        // invoice is INVOICED.
        tvInvoiceAmount.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(Double.valueOf(invoiceInfo.getInvoiceAmount()))));
        rltInvoiceAmount.setVisibility(isInvoiced ? View.VISIBLE : View.GONE);
        //发票内容
        tvInvoiceContent.setText(invoiceInfo.getInvoiceContentMeaning());
        //发票抬头
        tvHeaderType.setText(invoiceInfo.getInvoiceTitleTypeMeaning());
        // Always shows the default placeholder image, not the invoice file itself.
        ImageLoadUtils.loadImage(ivInvoice, R.mipmap.glz_bg_default_invoice);
        //第一张
        tvInvoiceNum.setText(String.format(Utils.getString(R.string.glz_order_invoice_num), 1));
        // The preview card appears only when the invoice is invoiced and has a file path, which
        // onViewInvoice relies on; its label is always formatted with the number 1.
        cstInvoice.setVisibility(isInvoiced && !StringUtils.isEmpty(invoiceInfo.getInvoicePath()) ? View.VISIBLE : View.GONE);

        tvHeaderName.setText(getLeadingMarginText(invoiceInfo.getInvoiceName()));
        //纳税人识别号
        tvCompanyTax.setText(invoiceInfo.getInvoiceCode());
        // Each company row appears only for a COMPANY title with a non-empty value, so personal
        // titles and blank fields hide their rows.
        rltCompanyTax.setVisibility(isOrg && !StringUtils.isEmpty(invoiceInfo.getInvoiceCode()) ? View.VISIBLE : View.GONE);
        //注册地址
        tvRegisteredAddress.setText(getLeadingMarginText(invoiceInfo.getCompanyAddress()));
        rltRegisteredAddress.setVisibility(isOrg && !StringUtils.isEmpty(invoiceInfo.getCompanyAddress()) ? View.VISIBLE : View.GONE);
        //注册电话
        tvRegisteredTele.setText(invoiceInfo.getCompanyTelephone());
        rltRegisteredTele.setVisibility(isOrg && !StringUtils.isEmpty(invoiceInfo.getCompanyTelephone()) ? View.VISIBLE : View.GONE);
        //开户银行
        tvDepositBank.setText(getLeadingMarginText(invoiceInfo.getInvoiceBank()));
        rltDepositBank.setVisibility(isOrg && !StringUtils.isEmpty(invoiceInfo.getInvoiceBank()) ? View.VISIBLE : View.GONE);
        //银行帐号
        tvBankAccount.setText(invoiceInfo.getInvoiceBankAccount());
        rltBankAccount.setVisibility(isOrg && !StringUtils.isEmpty(invoiceInfo.getInvoiceBankAccount()) ? View.VISIBLE : View.GONE);
        //开票时间
        tvInvoiceTime.setText(GlzUtils.formatFullCalendar(invoiceInfo.getInvoiceTime()));
        // Issue time appears only for an invoiced invoice that has a time, while the apply time
        // row always stays visible.
        rltInvoiceTime.setVisibility(isInvoiced && !StringUtils.isEmpty(invoiceInfo.getInvoiceTime()) ? View.VISIBLE : View.GONE);
        //申请时间
        tvApplyTime.setText(GlzUtils.formatFullCalendar(invoiceInfo.getInvoiceAppliedTime()));
        // The bottom area needs both conditions; for example, flag 1 with status INVOICING hides
        // it.
        if (invoiceInfo.getExchangeInvoiceFlag() == 1 && "INVOICED".equals(invoiceInfo.getInvoiceStatusCode())) {
            rltBottom.setVisibility(View.VISIBLE);
        } else {
            rltBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 获取首行缩进的文本
     */
    private SpannableStringBuilder getLeadingMarginText(String text) {
        // Null or empty text gives an empty builder, so the margin helper only ever receives real
        // text; otherwise the first line is indented by the dp_72 dimension.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder();
        }
        return GlzUtils.getLeadingMargin(text, Utils.getDimen(R.dimen.dp_72));
    }

    @OnClick(R2.id.cstInvoice)
    void onViewInvoice(){
        String pdfPath = invoiceInfo.getInvoicePath();
        // An empty path means there is no file to download, so the click does nothing.
        if (StringUtils.isEmpty(pdfPath)) {
            return;
        }
        openPdf(pdfPath);
    }

    @OnClick(R2.id.tvInvoiceChange)
    void invoiceChange() {
        // The change cannot be built without the order, so the order is fetched with loading and
        // jumpToInvoice is set; onGetOrderDetailAccept then calls this method again. The flag set
        // after the request is still seen, because the response is delivered later on the main
        // thread.
        if (orderInfo == null) {
            getOrderDetail(true);
            jumpToInvoice = true;
            return;
        }

        // Builds the change request only when Hippius.getNetAvailable() returns true; otherwise it
        // shows only a retry toast.
        if (Hippius.getNetAvailable()) {
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.setAddressInfo(orderInfo.getAddressInfo());
            invoiceData.setPlatformOrderCode(orderInfo.getPlatformOrderCode());
            invoiceData.setExchangeInvoiceFlag(invoiceInfo.getExchangeInvoiceFlag());
            invoiceData.setInvoiceFormatCode(invoiceInfo.getInvoiceFormatCode());
            // Sums refunded amounts over all entries and skips entries without refund data; for
            // example, refunds of 30 and 20 plus one entry without a refund give 50.
            double refundTotal = 0;
            if (orderInfo.getOrderEntries() != null) {
                for (OrderInfo.OrderEntry orderEntry : orderInfo.getOrderEntries()) {
                    if (orderEntry.getRefund() == null) {
                        continue;
                    }
                    refundTotal += orderEntry.getRefund().getRefundedAmount();
                }
            }

            invoiceData.setFitGbFlag(orderInfo.getFitGbFlag());
            // With fitGbFlag 1, the paid amount is the first entry's actual paid amount plus the
            // platform red packet total minus delivery, for example 100 + 10 - 5 = 105, and it
            // stays unset when there are no entries. Otherwise it is the order's paid amount minus
            // the refund total, for example 200 - 50 = 150.
            if (orderInfo.getFitGbFlag() == 1) {
                if (orderInfo.getOrderEntries() != null && !orderInfo.getOrderEntries().isEmpty()) {
                    invoiceData.setPaidAmount(String.valueOf(
                            orderInfo.getOrderEntries().get(0).getActualPaidAmount() + orderInfo.getPlatformRedPacketTotalAmount() - orderInfo.getDeliveryAmount()
                    ));
                }
            } else {
                invoiceData.setPaidAmount(String.valueOf(orderInfo.getPaidAmount() - refundTotal));
            }
            BridgeConfigurator.getInstance().startInvoicePage(invoiceData);
        } else {
            CommonToast.showGeneral("网络不佳，请稍后重试");
        }
    }

    private void openPdf(String pdfUrl) {
        // Downloads into the external cache directory; each callback posts its UI work to the main
        // thread before it touches the dialog or starts an activity.
        RetrofitDownload2Client.getInstance().downloadFile(
                pdfUrl,
                Utils.getExternalCacheDir().getAbsolutePath(),
                new DownloadCallback() {
                    @Override
                    public void onProgress(String filePath, int value) {
                        LogUtils.e("pdf", filePath + ":::" + value);
                        // Every progress tick posts, but the dialog is created only once and shown
                        // only if it is not already showing.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(GlzViewInvoiceActivity.this);
                            }
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                        });
                    }

                    @Override
                    public void onCompleted(String filePath, String fileBasePath) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Opens the viewer only when the saved path contains "pdf" in any
                            // letter case; other files are downloaded but not shown.
                            if (filePath.toLowerCase().contains("pdf")) {
                                //打开pdf文件
                                PdfViewerActivity.startActivity(GlzViewInvoiceActivity.this, fileBasePath, filePath);
                            }
                        });
                    }

                    @Override
                    public void onPause(String filePath) {

                    }

                    @Override
                    public void onError(String filePath, String errMsg) {
                        LogUtils.e("pdf", filePath + ":::" + errMsg);
                        // On failure only the dialog is dismissed; the user sees no message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
        );
    }
}
