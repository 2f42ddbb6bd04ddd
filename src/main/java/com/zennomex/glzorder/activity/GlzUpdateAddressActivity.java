/*
 * Hosts the fragment that edits a delivery address. Callers start it through startActivity, which
 * stores the AddressInfo under EXTRA_ADDRESS_INFO. onBindView reads the address back and passes
 * it, together with true, to GlzUpdateAddressFragment.newInstance.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.fragment.GlzUpdateAddressFragment;

public class GlzUpdateAddressActivity extends BaseActivity {

    /**
     * Shared by startActivity and readIntent; the address arrives only if both use this key.
     */
    public static final String EXTRA_ADDRESS_INFO = "addressInfo";
    private OrderInfo.AddressInfo addressInfo;

    public static void startActivity(Context context, OrderInfo.AddressInfo addressInfo) {
        Intent intent = new Intent(context, GlzUpdateAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_update_addfress;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        // Runs only on a fresh start: after recreation the fragment manager restores the previous
        // fragment, so loading it again would add a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, GlzUpdateAddressFragment.newInstance(addressInfo, true));
        }
    }

    private void readIntent(Intent intent) {
        // Read back as a Serializable and cast; if the extra is missing, addressInfo stays null
        // and the fragment receives null.
        addressInfo = (OrderInfo.AddressInfo)intent.getSerializableExtra(EXTRA_ADDRESS_INFO);
    }
}
