/*
 * Hosts two after-sales list pages in a ViewPager with a tab bar and acts as the view callback for
 * GlzAfterSaleListActPresenter. Withdraw, delete, logistics upload and receipt confirmation each
 * show loading and pick a presenter call from refundTypeCode ("EXCHANGE", "FIX" or any other
 * value). They pass a list position that travels through the presenter and comes back in the
 * matching on* callback. Each callback dismisses loading, shows a toast and, on success, schedules
 * refreshData after 800 ms. Two RxBus event types make the page that is not on screen reload.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.activity.BaseMessageActivity;
import com.zennomex.glzbaselibrary.adapter.GlzCommonPageAdapter;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.rxbus.AfterSalesChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.AfterSalesLIstChangeEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.adapter.GlzAfterSalesListAdapter;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.bean.AfterSales.AfterSalesData;
import com.zennomex.glzorder.bean.LogisticCarrier;
import com.zennomex.glzorder.dialog.GlzUploadLogisticDialog;
import com.zennomex.glzorder.dto.UploadLogisticsRequest;
import com.zennomex.glzorder.fragment.GlzAfterSaleListFragment;
import com.zennomex.glzorder.presenter.GlzAfterSaleListActPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表
 */

@Route(path = "/glzAfterSale/AfterSaleListActivity")
public class GlzAfterSaleListActivity extends BaseMessageActivity<GlzAfterSaleListActPresenter, IAfterSaleListActivity> implements IAfterSaleListActivity {

    /**
     * Kept as Integer so that equals(type) autoboxes the int argument and compares values: 0 means
     * withdraw and 1 means delete.
     */
    private final static Integer TYPE_DIALOG_WITHDRAW = 0;
    private final static Integer TYPE_DIALOG_DELETE = 1;

    @BindView(R.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R.id.vp_after_sales)
    ViewPager vpAfterSales;
    @BindView(R.id.tab_layout)
    DslTabLayout tabLayout;

    /**
     * The position used by the dialogs, presenter calls and callbacks is an index into this list.
     * It must still point at the same item when a callback arrives.
     */
    private final List<AfterSalesData> afterSalesDataList = new ArrayList<>();
    private GlzAfterSalesListAdapter adapter;
    private CommonTipDialog.Builder commonTipDialog;

    private String maxScore;
    private GlzAfterSaleListFragment applyingFragment;
    private GlzAfterSaleListFragment finishedFragment;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final int size = 10;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed refresh runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending posts of this runnable collapses bursts. For example, if
            // delayRefresh is called twice 300 ms apart, the first post runs and removes the
            // second, so refreshData runs once.
            handler.removeCallbacks(this);
            refreshData();
        }
    };

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,GlzAfterSaleListActivity.class));
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // The fragments must exist before initView, because the pager adapter and the offscreen
        // limit are built from this list.
        addFragment();
        initView();

        addNotification();
    }

    private void addFragment(){
        // The string picks the list each page shows. Index 0 is "applying" and index 1 is
        // "finished", and onAfterSalesStatusChange depends on that order.
        Fragment gzAfterSaleListFragment = GlzAfterSaleListFragment.newInstance("applying");
        Fragment gzAfterSaleListFragment1 = GlzAfterSaleListFragment.newInstance("finished");
        applyingFragment = (GlzAfterSaleListFragment)gzAfterSaleListFragment;
        finishedFragment = (GlzAfterSaleListFragment) gzAfterSaleListFragment1;
        fragments.add(gzAfterSaleListFragment);
        fragments.add(gzAfterSaleListFragment1);

    }

    @OnClick(R.id.rlt_filter)
    void onFilterClick(){
    }

    private void initView() {
        GlzCommonPageAdapter adapter = new GlzCommonPageAdapter(getSupportFragmentManager(), fragments);
        vpAfterSales.setAdapter(adapter);
        // With two pages the limit is 2, so both fragments stay created while the user switches
        // tabs, including the page that is off screen.
        vpAfterSales.setOffscreenPageLimit(fragments.size());
        ViewPager1Delegate.Companion.install(vpAfterSales,tabLayout);
        // Passes the message count most recently set on the header, so the more-dialog shows the
        // latest value from onGetMessageCount.
        headerBar.setOnMoreClickListener((v) -> GlzUtils.showMoreDialog(headerBar.getMessageCount(),headerBar.getIvMore(),true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header's selected flag marks whether a resume has already happened. The first
        // onResume only sets the flag, and every later resume calls refreshData.
        if (headerBar.isSelected()){
            refreshData();
        }else{
            headerBar.setSelected(true);
        }
    }

    private void addNotification(){
        // Both event types go to the same handler on the main thread. The subscriptions are
        // collected here and disposed in onDestroy.
        compositeDisposable.add(RxBus.get().register(AfterSalesChangeEvent.class, AndroidSchedulers.mainThread(), this::onAfterSalesStatusChange));
        compositeDisposable.add(RxBus.get().register(AfterSalesLIstChangeEvent.class, AndroidSchedulers.mainThread(), this::onAfterSalesStatusChange));
    }

    private void onAfterSalesStatusChange(Object object){
        // Reloads the page not currently shown. On page 0 (applying) the finished list reloads; on
        // page 1 the applying list reloads.
        if (vpAfterSales.getCurrentItem()==0){
            finishedFragment.refreshData();
        }else {
            applyingFragment.refreshData();
        }
    }

    private void refreshData(){
        // Called from onResume and from the delayed runnable; here it only resets maxScore to an
        // empty string.
        maxScore = "";
    }


    private void confirmReceipt(String refundTypeCode, String platformRefundCode, int position){
        showLoading();
        // The loading indicator started here is dismissed in onConfirmReceipt.
        getPresenter().confirmReceipt(refundTypeCode, platformRefundCode, position);
    }

    private void showUploadLogisticDialog(int position){
        // On submit the dialog closes first, and the carrier the user entered is then sent with
        // the same position.
        new GlzUploadLogisticDialog.Builder(this)
                .setOnNegativeClickListener((dialog, which) -> dialog.dismiss())
                .setAfterSalesData(afterSalesDataList.get(position))
                .setOnSubmitClickListener((dialog,which,carrier) -> {
                    dialog.dismiss();
                    logisticsCarriersApply(carrier,position);
                }).build().show();
    }

    private void logisticsCarriersApply(LogisticCarrier carrier, int position){
        showLoading();
        AfterSalesData data = afterSalesDataList.get(position);
        UploadLogisticsRequest request = getUploadLogisticsRequest(carrier, data);
        // Only "EXCHANGE" goes to the exchange endpoint. Any other code, including null, goes to
        // applyAfterSaleOrder.
        if ("EXCHANGE".equals(data.getRefundTypeCode())){
            getPresenter().applyExchangeOrder(GlzUtils.asList(request),position);
        }else {
            getPresenter().applyAfterSaleOrder(GlzUtils.asList(request),position);
        }
    }

    @NonNull
    private UploadLogisticsRequest getUploadLogisticsRequest(LogisticCarrier carrier, AfterSalesData data) {
        UploadLogisticsRequest request = new UploadLogisticsRequest();
        request.setCarrierCode(carrier.getCarrierCode());
        request.setCarrierName(carrier.getCarrierName());
        request.setExpressNum(carrier.getExpressNum());
        request.setPlatformCode(data.getPlatformRefundCode());
        // Both platformCode and platformExchangeCode take the platform refund code, so the request
        // carries it under either name.
        request.setPlatformExchangeCode(data.getPlatformRefundCode());
        request.setPlatformVersion(data.getPlatformVersionNumber());
        return request;
    }

    private void showTipDialog(int type, int position){
        // The builder is created once and reused. The title, content and OK listener are set again
        // on every call, so each call's type and position apply.
        if (commonTipDialog == null){
            commonTipDialog = new CommonTipDialog.Builder()
                    .setOkText(getString(R.string.base_ok))
                    .setCancelText(getString(R.string.base_cancel))
                    .setOnCancelClickListener((dialog, which) -> dialog.dismiss());
        }
        // A type other than 0 or 1 keeps the title and content left by the previous call on the
        // shared builder.
        if (TYPE_DIALOG_WITHDRAW.equals(type)){
            commonTipDialog.setTitleTip(Utils.getString(R.string.glz_order_cancel_apply_after_sales_confirm))
                    .setContentTip(Utils.getString(R.string.glz_order_cancel_apply_after_sales_tip));
        }else if (TYPE_DIALOG_DELETE.equals(type)){
            commonTipDialog.setTitleTip(Utils.getString(R.string.glz_order_delete_after_sales_confirm))
                    .setContentTip(Utils.getString(R.string.glz_order_delete_after_sales_tip));
        }
        // Replaced on every call so that it captures this call's type and position.
        commonTipDialog.setOnOkClickListener((dialog, which) -> {
                    dialog.dismiss();
                    onTipDialogConfirm(type, position);
                });
        commonTipDialog.build(this).show();
    }


    private void onTipDialogConfirm(int type, int position){
        // The item is read when the user confirms, not when the dialog opened, so the position
        // must still be valid at that moment.
        AfterSalesData data = afterSalesDataList.get(position);
        if (TYPE_DIALOG_WITHDRAW.equals(type)){
            withdraw(data, position);
        }else if (TYPE_DIALOG_DELETE.equals(type)){
            deleteAfterSalesOrder(data, position);
        }
    }

    private void withdraw(AfterSalesData data, int position){
        showLoading();
        // "EXCHANGE" sends the code and version number, "FIX" sends only the code, and every other
        // type is cancelled as a refund with the code and version.
        if ("EXCHANGE".equals(data.getRefundTypeCode())){
            getPresenter().exchangeCancel(data.getPlatformRefundCode(),data.getPlatformVersionNumber(), position);
        }else if ("FIX".equals(data.getRefundTypeCode())){
            getPresenter().fixBillsCancel(data.getPlatformRefundCode(), position);
        }else {
            getPresenter().refundCancel(data.getPlatformRefundCode(),data.getPlatformVersionNumber(), position);
        }
    }

    private void deleteAfterSalesOrder(AfterSalesData data, int position){
        showLoading();
        if ("EXCHANGE".equals(data.getRefundTypeCode())){
            getPresenter().deleteExchangeOrder(data.getPlatformRefundCode(), data.getPlatformVersionNumber(), position);
        }else if ("FIX".equals(data.getRefundTypeCode())){
            getPresenter().fixBillsDelete(data.getPlatformRefundCode(), position);
        }else{
            getPresenter().deleteRefundOrder(data.getPlatformRefundCode(), data.getPlatformVersionNumber(), position);
        }
    }



    @Override
    public void onAfterSalesCancel(boolean success, String message, int position) {
        // Dismisses loading on both outcomes, ending the indicator started in withdraw.
        dismissLoading();
        if (!success) {
            showGeneralToast(Utils.getString(R.string.glz_cancel_apply_failed));
            return;
        }
        // On success the same position is used to read the codes that open the detail page, and
        // the list is then refreshed after a delay.
        AfterSalesData data = afterSalesDataList.get(position);
        BridgeConfigurator.getInstance().startAfterSalesDetailPage(data.getRefundTypeCode(), data.getPlatformRefundCode());
        delayRefresh();
    }

    @Override
    public void onLogisticsCarriersApply(boolean success, String message, int position) {
        dismissLoading();
        if (!success){
            showFailedToast(Utils.getString(R.string.glz_upload_failed));
            return;
        }
        showSuccessToast(Utils.getString(R.string.glz_upload_success));
        delayRefresh();
    }

    @Override
    public void onAfterSalesDelete(boolean success, String error, int position) {
        dismissLoading();
        if (!success){
            showFailedToast(Utils.getString(R.string.base_delete_failed));
            return;
        }
        showSuccessToast(Utils.getString(R.string.base_delete_success));
        delayRefresh();
    }

    @Override
    public void onConfirmReceipt(boolean success, String message, int position) {
        dismissLoading();
        if (!success){
            // On failure the presenter's message is shown as given, unlike the other callbacks,
            // which use fixed strings.
            showGeneralToast(message);
            return;
        }
        showGeneralToast(Utils.getString(R.string.glz_receive_confirm_success));
        delayRefresh();
    }

    private void delayRefresh(){
        // Reposting the same runnable lets its run method drop any duplicates that are still
        // pending.
        handler.postDelayed(runnable,800);
    }

    @Override
    public void onGetMessageCount(boolean isSuccess, MessageCount messageCount, String errorMessage) {
        // On failure the header keeps whatever count it had before.
        if (isSuccess){
            headerBar.setMessageCount(messageCount);
        }
    }

    @Override
    public void onGetAfterSalesList(boolean isSuccess, AfterSales data, String error) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends both RxBus subscriptions so that no events reach this activity after it is
        // destroyed.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @Override
    protected GlzAfterSaleListActPresenter createPresenter() {
        return new GlzAfterSaleListActPresenter();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_after_sale_list;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IAfterSaleListActivity createView() {
        // The activity implements IAfterSaleListActivity itself, so presenter results come back to
        // the on* callbacks above.
        return this;
    }



}
