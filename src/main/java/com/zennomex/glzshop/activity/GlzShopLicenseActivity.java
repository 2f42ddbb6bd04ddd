/*
 * Shows a shop's business licence image on its own screen. startActivity passes the URL as an
 * extra, and onBindView loads it and makes the header's back button close the screen.
 */
package com.zennomex.glzshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.R2;

public class GlzShopLicenseActivity extends BaseActivity {

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.iv_license)
    ImageView ivLicense;

    /**
     * The "LicenseUrl" key must match the one read in onBindView; the URL may be null or empty.
     */
    public static void startActivity(Context context, String licenseUrl) {
        Intent intent = new Intent(context, GlzShopLicenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LicenseUrl", licenseUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        String licenseUrl = getIntent().getStringExtra("LicenseUrl");
        // A null or empty URL skips loading, which leaves the image view blank.
        if (!StringUtils.isEmpty(licenseUrl)) {
            GlzUtils.loadImageContainGif(ivLicense, GlzUtils.formatUrl(licenseUrl));
        }
        // The header's back button only finishes this activity, with no result returned.
        chbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_shop_license;
    }

    /**
     * No view interface and no presenter are supplied; the screen only shows the image and handles
     * back.
     */
    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }
}
