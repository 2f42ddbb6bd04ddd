/*
 * Inflates an offline share card, fills it with the signed-in user's avatar, customer code and a
 * QR code image fetched from a URL, and renders the card to a bitmap. Callers construct the view,
 * call setQrCodeUrl to fill the bound child views, then call getPosterView to measure, lay out and
 * draw it off screen. The bound fields are assigned by ButterKnife during construction, so the
 * other methods rely on the constructor having run.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.client.android.QRCodeUtil;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.io.IOException;
import java.io.InputStream;

public class OfflineShareView extends RelativeLayout {

    /**
     * These four fields are filled by ButterKnife.bind in initview from the R2 ids of the inflated
     * layout, and they stay null until then.
     */
    @BindView(R2.id.rlt_avatar)
    RelativeLayout rltAvatar;
    @BindView(R2.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R2.id.tv_customer_id)
    TextView tvCustomerId;
    @BindView(R2.id.iv_qrcode_img)
    ImageView ivQrcodeImg;

    private Context mContext;

    public OfflineShareView(Context context) {
        this(context, null);
    }

    public OfflineShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so inflation and binding happen once per instance
     * whichever constructor is used.
     */
    public OfflineShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initview();
    }

    private void initview() {
        // Inflating with this view as the root attaches the layout's views directly under it,
        // which is why binding against root finds them.
        View root = LayoutInflater.from(mContext).inflate(R.layout.glz_view_offline, this);
        ButterKnife.bind(this, root);
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        // The user info comes from the shared config under the key glz_userinfo and is cast. If
        // that entry is absent, the calls below throw a NullPointerException, so it must be stored
        // before this method runs.
        GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");

        // The avatar is requested even when the media URL is empty, and the default avatar
        // resource is handed to the loader with it.
        GlzUtils.loadImageContainGif(ivAvatar, GlzUtils.formatUrl(userInfo.getUserMediaUrl()), R.mipmap.glz_icon_mine_default_avatar);

        // Only a user with a non-empty media URL gets the 2dp inset around the avatar; otherwise
        // the container keeps its layout padding.
        if (!StringUtils.isEmpty(userInfo.getUserMediaUrl())) {
            rltAvatar.setPadding(Utils.getDimen(R.dimen.dp_2), Utils.getDimen(R.dimen.dp_2), Utils.getDimen(R.dimen.dp_2), Utils.getDimen(R.dimen.dp_2));
        }

        tvCustomerId.setText(userInfo.getCustomerCode());

        // This QR code is a remote image loaded from qrCodeUrl, not one encoded locally.
        GlzUtils.loadImageContainGif(ivQrcodeImg, GlzUtils.formatUrl(qrCodeUrl));
        // The outline is built from the view's current width and height each time it is queried,
        // so the 4dp rounded corners follow later size changes.
        ivQrcodeImg.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        Utils.getDimen(R.dimen.dp_4));
            }
        });
        // Without clipping, the rounded outline would only shape shadows. Clipping trims the
        // image's corners to it.
        ivQrcodeImg.setClipToOutline(true);
    }

    /**
     * AT_MOST specs cap the card at the screen size. If the measured width or height comes out as
     * 0, Bitmap.createBitmap throws an IllegalArgumentException.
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
        // The app logo drawable is read as a raw stream and decoded so it can be passed to the QR
        // encoder. A failure to close the stream is ignored because the bitmap has already been
        // decoded.
        InputStream is = Hippius.getApplicationContext().getResources().openRawResource(R.drawable.ic_share_app_logo);
        Log.e("kk", "getQrCode: " + url);
        Bitmap bmp = new BitmapDrawable(is).getBitmap();
        try {
            is.close();
        } catch (IOException ignored) {
        }
        // The QR bitmap's size is the 68dp dimension converted to pixels.
        Bitmap qrCode = QRCodeUtil.create2DCoderBitmap(url,
                Utils.getDimen(R.dimen.dp_68),
                bmp);
        return qrCode;
    }


}
