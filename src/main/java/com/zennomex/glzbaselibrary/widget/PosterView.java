/*
 * Inflates a product share poster, fills it from a ShareInfo with description, formatted price,
 * title, a locally encoded QR code for the share page and the main image, and renders the poster
 * to a bitmap. Callers construct the view, call setShareInfo, then call getPosterView to measure,
 * lay out and draw it off screen. Views are bound during construction, before any other method
 * uses them.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.client.android.QRCodeUtil;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.io.IOException;
import java.io.InputStream;

public class PosterView extends RelativeLayout {

    @BindView(R2.id.iv_main_pic)
    ImageView ivMainPic;
    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R2.id.tv_description)
    TextView tvDescription;
    @BindView(R2.id.tv_price)
    FontTextView tvPrice;
    @BindView(R2.id.tv_goods_title)
    FontTextView tvGoodsTitle;

    private Context mContext;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initview();
    }

    private void initview() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.glz_view_poster, this);
        ButterKnife.bind(this, root);
    }

    public void setShareInfo(ShareInfo info) {
        tvDescription.setText(info.getShareDescription());
        // The price string goes through Double.valueOf, so a null price throws a
        // NullPointerException and a non-numeric one throws a NumberFormatException.
        tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(Double.valueOf(info.getSharePrice()))));
        tvGoodsTitle.setText(info.getShareTitle());
        // The QR code is encoded on the calling thread from the share page URL, while the main
        // image is passed to the loader.
        ivQrcode.setImageBitmap(getQrCode(info.getSharePageUrl()));
        ImageLoadUtils.loadCompressImage(ivMainPic, info.getShareImageUrl());
        // Safe-zone images get a fixed inset of 65 by 45 raw pixels, not dp, so the visible gap
        // changes with screen density.
        if (GlzUtils.isSafeZonePic(info.getShareImageUrl())) {
            ivMainPic.setPadding(65, 45, 65, 45);
        }
    }

    /**
     * AT_MOST specs cap the poster at the screen size. A zero measured width or height makes
     * Bitmap.createBitmap throw an IllegalArgumentException.
     */
    public Bitmap getPosterView() {

        measure(View.MeasureSpec.makeMeasureSpec(Utils.getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Utils.getScreenHeight(), View.MeasureSpec.AT_MOST));
        //布局位于（0,0）
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);

        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);

        //把view中的内容绘制在画布上
        this.draw(canvas);

        return bitmap;
    }

    /**
     * 生成二维码
     */
    private Bitmap getQrCode(String url) {
        // The app logo is decoded from its raw resource stream and handed to the encoder. Any
        // failure to close the stream afterwards is ignored.
        InputStream is = Hippius.getApplicationContext().getResources().openRawResource(R.drawable.ic_share_app_logo);
        Log.e("kk","getQrCode: "+url);
        Bitmap bmp = new BitmapDrawable(is).getBitmap();
        try {
            is.close();
        } catch (IOException ignored) {
        }
        // The URL is encoded into a QR bitmap whose size is the 68dp dimension in pixels, with the
        // decoded logo passed in.
        Bitmap qrCode = QRCodeUtil.create2DCoderBitmap(url,
                Utils.getDimen(R.dimen.dp_68),
                bmp);
        return qrCode;
    }


}
