/*
 * Stacks a center-cropped image filling the frame under an 80 px price strip pinned to the bottom
 * edge. setShareInfo fills both children, and getCardView then measures, lays out and draws the
 * frame into a new bitmap. Call setShareInfo first, because the draw captures whatever the
 * children hold at that moment.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

/**
 * The mini-program share card (5:4): the goods image with its price along the bottom. It is
 * never shown; getCardView draws it into a bitmap for the share thumbnail.
 */
public class MinProCardView extends FrameLayout {

    /**
     * Pixel size used both for the exact measure specs and for the bitmap, so the laid-out view
     * covers the bitmap exactly.
     */
    private static final int CARD_WIDTH = 500;
    private static final int CARD_HEIGHT = 400;

    private final ImageView ivGoods;
    private final TextView tvPrice;

    public MinProCardView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        ivGoods = new ImageView(context);
        ivGoods.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivGoods, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvPrice = new TextView(context);
        // The top byte 0xCC of this ARGB colour makes the strip partly transparent, so the image
        // shows faintly beneath it.
        tvPrice.setBackgroundColor(0xCCE60012);
        tvPrice.setTextColor(Color.WHITE);
        // Text size, padding and strip height are raw pixels that match the fixed bitmap size, so
        // they do not scale with screen density.
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
        tvPrice.setGravity(Gravity.CENTER_VERTICAL);
        tvPrice.setPadding(24, 0, 24, 0);
        addView(tvPrice, new LayoutParams(LayoutParams.MATCH_PARENT, 80, Gravity.BOTTOM));
    }

    public void setShareInfo(ShareInfo shareInfo, Bitmap bitmap) {
        ivGoods.setImageBitmap(bitmap);
        // A price of zero or less hides the strip with GONE, leaving only the image on the card.
        if (shareInfo.getSharePrice() > 0) {
            tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(shareInfo.getSharePrice())));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    public Bitmap getCardView() {
        // The view has no on-screen parent, so nothing else measures or lays it out; without these
        // two calls it would draw at size zero.
        measure(MeasureSpec.makeMeasureSpec(CARD_WIDTH, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(CARD_HEIGHT, MeasureSpec.EXACTLY));
        layout(0, 0, CARD_WIDTH, CARD_HEIGHT);
        // RGB_565 has no alpha channel and uses 2 bytes per pixel, so the bitmap takes 500 × 400 ×
        // 2 = 400,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.RGB_565);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
