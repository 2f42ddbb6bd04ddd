/*
 * Shows the screen that follows a completed payment and checks once, on open, whether the paid
 * order can be shipped to its area. The order code arrives as the "platformOrderCode" intent
 * extra. onBindView reads it first, then calls checkAreaLimit on an IO thread and handles the
 * answer on the main thread. A true answer raises a blocking notice dialog; any other answer or an
 * error leaves the page as it is. Going back also finishes the cash desk screen through its static
 * instance, while the two buttons open the order list or the home route and then finish this page.
 */
package com.zennomex.glzorder.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reached through ARouter by this path; the caller must supply the "platformOrderCode" extra,
 * because the area check sends whatever initView reads, including null.
 */
@Route(path = "/glzOrder/GlzPayDoneActivity")
public class GlzPayDoneActivity extends BaseActivity {

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.tv_test_data)
    TextView tv_test_data;

    private String platformOrderCode;
    /**
     * Kept so that onDestroy can cancel the area check and stop its result from opening a dialog
     * on a finished activity.
     */
    private Disposable areaLimitDisposable;

    /**
     * No presenter or view contract is used; the page calls the API directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_pay_done;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // initView must run first: it stores platformOrderCode, which initData passes to the
        // request.
        initView();
        initData();
    }

    private void initView() {
        chbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        platformOrderCode = getIntent().getStringExtra("platformOrderCode");
    }

    private void initData() {
        areaLimitDisposable = RetrofitClient.getInstance().getService(ApiService.class)
                .checkAreaLimit(platformOrderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new io.reactivex.functions.Consumer<Object>() {
                            @Override
                            public void accept(Object object) {
                                getAreaLimitInfoAccept(object);
                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                getAreaLimitInfoError(throwable);
                            }
                        }
                );
    }

    private void getAreaLimitInfoAccept(Object object){
        // Only a Boolean true triggers the dialog; false, null or any other type is ignored.
        if (object instanceof Boolean && (boolean)object){
            showLimitDialog();
        }
    }

    private void getAreaLimitInfoError(Throwable throwable) {

    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onDestroy() {
        // Null when onBindView never ran; disposing stops a pending result from reaching
        // showLimitDialog.
        if (areaLimitDisposable != null) {
            areaLimitDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Lets the base class handle back first, then closes the cash desk screen if it is still alive
     * so the user cannot return to it, and finally finishes this page.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (GlzCashDeskActivity.instance != null) {
            GlzCashDeskActivity.instance.finish();
        }
        finish();
    }

    @OnClick(R2.id.tv_check_order)
    void checkOrder() {
        Intent intent = new Intent();
        intent.setClass(this, GlzOrderListActivity.class);
        startActivity(intent);
        // Finishing here means back from the order list does not return to the payment result.
        finish();
    }

    @OnClick(R2.id.tv_go_home)
    void goHome() {
        // Opens the home route with pageCode "glzHome" and finishes, so this page is not left
        // under home on the back stack.
        ARouter.getInstance().build("/home/homeactivity").withString("pageCode", "glzHome").navigation(this);
        finish();
    }

    private void showLimitDialog() {
        // The dialog cannot be cancelled and has only an OK button, so touching outside it or
        // pressing back does not close it and the user must confirm the shipping notice; OK only
        // dismisses it and the user stays on this page.
        new CommonTipDialog.Builder()
                .setTitleTip("该订单所在区域暂不能发货，请联系客服沟通")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setCancelVisibility(View.GONE)
                .setOkText("确定")
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build(this).show();
    }
}
