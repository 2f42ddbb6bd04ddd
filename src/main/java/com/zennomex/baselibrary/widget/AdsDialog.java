/*
 * Builds an ad pop-up entirely in code: a white rounded column with the ad's title, a details
 * button, a "don't show again" check box and a close text, inside a dialog whose window background
 * is transparent. The Builder collects the ad info and two click listeners, and build hands the
 * builder to the private constructor, which reads them once while wiring the buttons. Back and
 * outside taps do not close the dialog, and noShowAgain reads the check box at any time, including
 * from inside those listeners.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.AppAdsInfo2;

/**
 * Ad pop-up of a page: the ad title, a "details" button, a close button and a "don't show
 * again" box that noShowAgain reports.
 */
public class AdsDialog extends Dialog {
    /**
     * Kept as a field so noShowAgain can read the box after the view is built.
     */
    private final CheckBox cbNoShow;

    private AdsDialog(Context context, Builder builder) {
        super(context);
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 12));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        // A null ad info leaves the title empty.
        title.setText(builder.appAdsInfo != null ? builder.appAdsInfo.getTitle() : null);
        root.addView(title);

        TextView detail = new TextView(context);
        detail.setText("查看详情");
        detail.setTextColor(Color.WHITE);
        detail.setGravity(Gravity.CENTER);
        GradientDrawable detailBg = new GradientDrawable();
        detailBg.setColor(Color.parseColor("#E53935"));
        detailBg.setCornerRadius(dp(context, 20));
        detail.setBackground(detailBg);
        // With a listener set, the click goes to it as BUTTON_POSITIVE and the dialog stays open
        // until the listener dismisses it; without one the dialog simply closes.
        detail.setOnClickListener(v -> {
            if (builder.detailListener != null) {
                builder.detailListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        });
        LinearLayout.LayoutParams detailLp = new LinearLayout.LayoutParams(dp(context, 160), dp(context, 40));
        detailLp.topMargin = pad;
        root.addView(detail, detailLp);

        cbNoShow = new CheckBox(context);
        cbNoShow.setText("不再提示");
        cbNoShow.setTextColor(Color.DKGRAY);
        root.addView(cbNoShow);

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.DKGRAY);
        close.setPadding(pad, pad / 2, pad, 0);
        // Mirrors the details button with BUTTON_NEGATIVE: a listener takes over dismissal,
        // otherwise the dialog closes.
        close.setOnClickListener(v -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dismiss();
            }
        });
        root.addView(close);

        // Width fixed at 290dp, with the height following the content.
        setContentView(root, new FrameLayout.LayoutParams(dp(context, 290), FrameLayout.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window lets the rounded corners of root show instead of the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside touches do nothing, so the two buttons or a caller's dismiss close it.
        setCancelable(false);
    }

    private static int dp(Context context, float v) {
        // The int cast drops any fraction: 20dp at density 2.75 is 55, 12dp is 33.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    public boolean noShowAgain() {
        return cbNoShow.isChecked();
    }

    public static class Builder {
        private AppAdsInfo2 appAdsInfo;
        private DialogInterface.OnClickListener detailListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder setAppAdsInfo(AppAdsInfo2 appAdsInfo) {
            this.appAdsInfo = appAdsInfo;
            return this;
        }

        public Builder setOnDetailListener(DialogInterface.OnClickListener listener) {
            this.detailListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public AdsDialog build(Context context) {
            return new AdsDialog(context, this);
        }
    }
}
