/*
 * Shows the comments for one product and SKU: startActivity packs both Parcelables into the
 * Intent, and readIntent reads them on every creation. A first creation hosts a
 * GlzGoodsCommentFragment built from them in flt_container. It uses the same "goodDetail" and
 * "sku" keys as GlzConsultListActivity.
 */
package com.zennomex.glz.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.fragment.GlzGoodsCommentFragment;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;

public class GlzGoodsCommentActivity extends BaseActivity {

    private GoodsDetails goodsDetails;
    private GoodsDetails.Sku sku;

    public static void startActivity(Context context, GoodsDetails goodsDetails, GoodsDetails.Sku sku) {
        Intent intent = new Intent(context, GlzGoodsCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodDetail", goodsDetails);
        bundle.putParcelable("sku", sku);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_goods_comment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        // On recreation the fields are still refreshed from the Intent, but the existing fragment
        // is kept instead of adding a second one.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.flt_container, GlzGoodsCommentFragment.newInstance(goodsDetails, sku));
        }
    }

    private void readIntent(Intent intent) {
        goodsDetails = intent.getParcelableExtra("goodDetail");
        sku = intent.getParcelableExtra("sku");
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
