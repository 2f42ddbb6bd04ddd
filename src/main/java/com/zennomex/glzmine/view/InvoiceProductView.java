/*
 * Shows one order entry's product image and title. The constructor reads the site configuration,
 * then inflates and binds the layout, after which setOrderEntry fills the two views from an
 * OrderInfo.OrderEntry and keeps that entry.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

public class InvoiceProductView extends RelativeLayout {
    @BindView(R2.id.iv_goods_icon)
    ImageView ivGoodsIcon;
    @BindView(R2.id.tv_goods_title)
    TextView tvGoodsTitle;
    private final Context mContext;
    private final SiteInfo siteInfo;

    public InvoiceProductView(Context context) {
        this(context, null);
    }

    public InvoiceProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Read once per instance from the shared config under "site_info"; the cast requires the
        // stored value to be a SiteInfo.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        initView();
    }

    private OrderInfo.OrderEntry orderEntry;
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_view_invoice_product, this);
        ButterKnife.bind(this, view);
    }

    /**
     * item must be non-null, since its media URL is read straight away.
     */
    public void setOrderEntry(OrderInfo.OrderEntry item) {
        orderEntry = item;
        // Set on every call; FIT_CENTER keeps the whole image visible inside the view.
        ivGoodsIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An image that GlzUtils reports as having a safe zone gets 15 pixels of padding on each
        // side; for any other image the padding is left as it was.
        if (GlzUtils.isSafeZonePic(orderEntry.getMediaUrl())) {
            //有安全区
            ivGoodsIcon.setPadding(15, 15, 15, 15);
        }
        // The URL goes through formatUrl before loading, while the safe-zone check above uses it
        // unformatted.
        GlzUtils.loadImageContainGif(ivGoodsIcon, GlzUtils.formatUrl(orderEntry.getMediaUrl()));
        tvGoodsTitle.setText(orderEntry.getSkuTitle());
    }
}
