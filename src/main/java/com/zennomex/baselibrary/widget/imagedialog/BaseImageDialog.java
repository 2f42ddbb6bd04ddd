/*
 * Builds the whole dialog view in the constructor from a Builder's fields, top to bottom: picture,
 * badge, texts, then a row of buttons. All of it sits in a white rounded panel 290 dp wide on a
 * transparent window. Texts, pictures and colours are read once at build time. The button click
 * handlers read the listener fields of the same Builder when clicked, so a listener changed after
 * build still takes effect. Subclass builders expose only the setters their dialog uses and pass
 * themselves to this constructor.
 */
package com.zennomex.baselibrary.widget.imagedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Common body of the prompt dialogs: an optional picture (with an optional badge picture below
 * it), a title, a sub title, an important tip in red, the content, and cancel / OK buttons. A part
 * without a value is left out; a button shows only when it has text. Colours are colour resource
 * ids (0 keeps the default).
 */
public class BaseImageDialog extends Dialog {

    protected BaseImageDialog(Context context, Builder<?> b) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(context, 20);
        // The bottom gets 8 dp instead of 20, and the button row adds its own 12 dp of top
        // padding.
        root.setPadding(pad, pad, pad, dp(context, 8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 12));
        root.setBackground(bg);

        // A resource id of 0 means no picture, so no view is added at all.
        if (b.mainImgRes != 0) {
            ImageView main = new ImageView(context);
            main.setImageResource(b.mainImgRes);
            main.setAdjustViewBounds(true);
            // The fixed 120 dp width with adjustViewBounds lets the height follow the picture's
            // aspect ratio.
            root.addView(main, new LinearLayout.LayoutParams(dp(context, 120), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (b.subImgRes != 0) {
            ImageView sub = new ImageView(context);
            sub.setImageResource(b.subImgRes);
            root.addView(sub, new LinearLayout.LayoutParams(dp(context, 32), dp(context, 32)));
        }
        // Title, sub title and tip are always centred; a null or empty text adds no view, so the
        // remaining parts close up.
        addText(root, b.title, 17, Color.BLACK, true);
        addText(root, b.subTitle, 14, Color.DKGRAY, true);
        addText(root, b.importTip, 13, Color.RED, true);
        // contentCenter starts false, so content is aligned to the start unless a builder sets it.
        addText(root, b.content, 14, Color.DKGRAY, b.contentCenter);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, dp(context, 12), 0, 0);
        if (!TextUtils.isEmpty(b.cancelText)) {
            TextView cancel = button(context, b.cancelText, b.cancelTextColor, Color.DKGRAY);
            // A cancel listener replaces the default dismiss, so it has to close the dialog itself
            // if the dialog should close.
            cancel.setOnClickListener(v -> {
                if (b.cancelListener != null) {
                    b.cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly between the buttons shown, and a single
            // button takes the whole row.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        }
        if (!TextUtils.isEmpty(b.okText)) {
            TextView ok = button(context, b.okText, b.okTextColor, Color.parseColor("#E53935"));
            ok.setOnClickListener(v -> {
                if (b.okListener != null) {
                    b.okListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            });
            buttons.addView(ok, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        }
        // With no button text, the empty row is left out and the panel ends with its last text.
        if (buttons.getChildCount() > 0) {
            root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(context, 290), FrameLayout.LayoutParams.WRAP_CONTENT);
        setContentView(root, lp);
        // A transparent window background lets the panel's rounded corners show instead of the
        // default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // cancelable governs the back key; a tap outside never closes the dialog.
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(false);
    }

    static int dp(Context context, float v) {
        // The result is truncated toward zero: 20 dp at density 2.5 is 50 px, and 1 dp at density
        // 1.5 is 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    private static void addText(LinearLayout root, CharSequence text, int sp, int color, boolean center) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView tv = new TextView(root.getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(center ? Gravity.CENTER : Gravity.START);
        tv.setPadding(0, dp(root.getContext(), 6), 0, 0);
        root.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String text, int colorRes, int defColor) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // colorRes is a colour resource id resolved through the context; 0 falls back to defColor,
        // which is grey for cancel and red for OK.
        tv.setTextColor(colorRes != 0 ? ContextCompat.getColor(context, colorRes) : defColor);
        tv.setClickable(true);
        tv.setFocusable(true);
        return tv;
    }

    /** Fields shared by the builders; each setter returns the concrete builder. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        /**
         * Drawable resource ids; 0 leaves that picture out.
         */
        protected int mainImgRes;
        protected int subImgRes;
        protected String title;
        protected String subTitle;
        protected String importTip;
        protected String content;
        protected boolean contentCenter;
        protected String okText;
        protected String cancelText;
        protected int okTextColor;
        protected int cancelTextColor;
        /**
         * The back key closes the dialog unless a builder turns this off.
         */
        protected boolean cancelable = true;
        protected DialogInterface.OnClickListener okListener;
        protected DialogInterface.OnClickListener cancelListener;

        /**
         * Kept protected so each subclass chooses the public name for the main picture; the cast
         * to B holds only while every subclass declares itself as B.
         */
        protected B mainImage(int res) {
            mainImgRes = res;
            return (B) this;
        }

        public B setTitle(String title) {
            this.title = title;
            return (B) this;
        }

        public B setContent(String content) {
            this.content = content;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return (B) this;
        }

        public B setCancelTextColor(int colorRes) {
            this.cancelTextColor = colorRes;
            return (B) this;
        }

        public B setOkTextColor(int colorRes) {
            this.okTextColor = colorRes;
            return (B) this;
        }

        public B setOKText(String okText) {
            this.okText = okText;
            return (B) this;
        }

        public B setOnOKListener(DialogInterface.OnClickListener listener) {
            this.okListener = listener;
            return (B) this;
        }

        public B setOnCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return (B) this;
        }
    }
}
