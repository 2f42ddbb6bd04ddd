/*
 * Hosts a GlzOrderDetailFragment for a list of platform order codes passed in through the intent.
 * startActivity puts the list under the "platformOrderCodes" extra, onBindView reads it back and,
 * on a fresh start only, loads the fragment into flt_container; no presenter or view contract is
 * created.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.fragment.GlzOrderDetailFragment;

import java.util.ArrayList;

@Route(path = "/glzOrder/OrderDetailActivity")
public class GlzOrderDetailActivity extends BaseActivity {

    /**
     * 订单编号
     */
    private ArrayList<String> platformOrderCodes;


    public static void startActivity(Context context, ArrayList<String> platformOrderCodes) {
        Intent orderDetailIntent = new Intent(context, GlzOrderDetailActivity.class);
        orderDetailIntent.putStringArrayListExtra("platformOrderCodes", platformOrderCodes);
        context.startActivity(orderDetailIntent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        // When savedInstanceState is non-null the fragment manager restores the earlier fragment,
        // so loading it again would stack a duplicate.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, GlzOrderDetailFragment.newInstance(platformOrderCodes));
        }
    }

    /**
     * Gives null if the extra is absent, and that null is passed straight on to
     * GlzOrderDetailFragment.newInstance.
     */
    private void readIntent(Intent intent) {
        platformOrderCodes = intent.getStringArrayListExtra("platformOrderCodes");
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

}
