/*
 * Shows a consultation list for one product and SKU: startActivity packs both Parcelables into the
 * Intent under "goodDetail" and "sku", and onBindView reads them back. On a first creation only,
 * onBindView then hosts a GlzConsultListFragment built from them in flt_container. The title and
 * image getters read those same fields, so they only return data after onBindView has run with
 * both extras present.
 */
package com.zennomex.glz.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.fragment.GlzConsultListFragment;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;

public class GlzConsultListActivity extends BaseActivity {

    private GoodsDetails goodsDetails;
    private GoodsDetails.Sku sku;

    /**
     * These keys must match the ones read in readIntent; renaming one side leaves the field null
     * on the receiving end.
     */
    public static void startActivity(Context context, GoodsDetails goodsDetails, GoodsDetails.Sku sku) {
        Intent intent = new Intent(context, GlzConsultListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodDetail", goodsDetails);
        bundle.putParcelable("sku", sku);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }
    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_consult_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        // A non-null saved state means the fragment manager has already restored the earlier
        // fragment, so loading again would add a second root fragment.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, GlzConsultListFragment.newInstance(goodsDetails, sku));
        }
    }

    private void readIntent(Intent intent) {
        goodsDetails = intent.getParcelableExtra("goodDetail");
        sku = intent.getParcelableExtra("sku");
    }

    /**
     * Throws NullPointerException if the activity was started without the "goodDetail" extra;
     * getSkuImageUrl has the same rule for "sku".
     */
    public String getGoodsTitle() {
        return goodsDetails.getTitle();
    }
    public String getSkuImageUrl(){return sku.getSkuImageUrl();}
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
