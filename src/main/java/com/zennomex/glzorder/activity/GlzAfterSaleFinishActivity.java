/*
 * Shows the confirmation page reached after an after-sales request and offers two exits from it.
 * startActivity puts a refund type code and a platform refund code into the Intent. onBindView
 * reads them back into fields. The "view detail" button hands both codes to BridgeConfigurator to
 * open the detail page and then closes this page. The "go shopping" button restarts the home
 * activity with "glzHome". No presenter or view contract is used.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzorder.R;

/**
 * 申请售后成功页
 */

@Route(path = "/glzAfterSaleFinish/AfterSaleFinishActivity")
public class GlzAfterSaleFinishActivity extends BaseActivity {

    private String refundTypeCode;
    private String platformRefundCode;

    /**
     * Writes both codes under the same GlzConstants keys that readIntent reads, so the key pairs
     * must stay in sync. A null code is stored as is and read back as null.
     */
    public static void startActivity(Context context, String refundTypeCode, String platformRefundCode){
        Intent intent = new Intent(context, GlzAfterSaleFinishActivity.class);
        intent.putExtra(GlzConstants.KEY_REFUND_TYPE_CODE, refundTypeCode);
        intent.putExtra(GlzConstants.KEY_PLATFORM_REFUND_CODE, platformRefundCode);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Has to run before any click, because onViewDetail forwards the fields filled here.
        readIntent(getIntent());
    }

    private void readIntent(Intent intent) {
        refundTypeCode = intent.getStringExtra(GlzConstants.KEY_REFUND_TYPE_CODE);
        platformRefundCode = intent.getStringExtra(GlzConstants.KEY_PLATFORM_REFUND_CODE);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_after_sales_finish;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @OnClick(R.id.tv_view_detail)
    void onViewDetail(){
        BridgeConfigurator.getInstance().startAfterSalesDetailPage(refundTypeCode, platformRefundCode);
        // Finishing after the launch takes this page off the back stack, so pressing back on the
        // detail page skips it.
        finish();
    }

    @OnClick(R.id.tv_go_shop)
    void onGoShopping(){
        // Unlike onViewDetail, this handler does not call finish() itself.
        Utils.restartHomeActivity("glzHome");
    }
}
