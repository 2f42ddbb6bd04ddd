/*
 * A tip dialog that shows either a title, content and OK/cancel buttons, or an icon with a
 * caption, configured through Builder. Builder setters only store values. build creates the dialog
 * and looks up its views on the first call, then applies every stored value on each call, so one
 * Builder can rebuild the same dialog after settings change. Each button appears only when both
 * its text and its listener are set. Margin overrides are applied on the next pre-draw, and the
 * layout's original margins are remembered so they can be restored.
 */
package com.zennomex.glzbaselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.R;

public class CommonTipDialog extends Dialog {

    /**
     * The content view is set here, so the views exist when build looks them up.
     */
    public CommonTipDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.glz_common_tip);
    }

    public static class Builder {
        /**
         * Created on the first build and reused afterwards. Later contexts are used only to
         * resolve the OK color.
         */
        private CommonTipDialog tipDialog;
        private View line;

        private String titleTip;
        private String contentTip;
        private String cancelText;
        private String okText;
        private String iconTip;

        /**
         * A color resource ID, not a color value; it is applied only when greater than 0.
         */
        private int okTextColor;
        private boolean isOkBold = false;
        private boolean cancelable = true;
        /**
         * Applies only when the cancel button is wired; it then also sets the line's visibility.
         */
        private int cancelVisibility = View.VISIBLE;

        private DialogInterface.OnClickListener onOkClickListener;
        private DialogInterface.OnClickListener onCancelClickListener;
        /**
         * -1 keeps the layout's own margin, and values of 0 or more override it in pixels.
         */
        private int importMarginTop = -1;
        private int secondMarginBottom = -1;

        private TextView tvTitleTip, tvContentTip, tvCancel, tvOK;
        private LinearLayout lytTip;
        private LinearLayout llIcon;
        private ImageView ivIcon;
        private TextView tvIconTip;
        private boolean hasIcon = false;
        private boolean isSpan = false;
        /**
         * The icon is loaded only for IDs greater than 0; otherwise any previously loaded icon
         * remains.
         */
        private int iconResource;

        /**
         * Captured from the layout on the first pre-draw and kept, so later builds without an
         * override restore them.
         */
        private int originImportMarginTop = -1;
        private int originSecondMarginBottom = -1;
        private boolean canceledOnTouchOutside = true;

        public Builder setTitleTip(String text) {
            titleTip = text;
            return this;
        }

        public Builder setContentTip(String text) {
            contentTip = text;
            return this;
        }

        /**
         * When isSpan is true, the content is parsed as HTML.
         */
        public Builder setContentTip(String text, boolean isSpan) {
            contentTip = text;
            this.isSpan = isSpan;
            return this;
        }

        public Builder setContentTipGravity(int gravity) {
            secondTipGravity = gravity;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setOkTextColor(int okTextColor) {
            this.okTextColor = okTextColor;
            return this;
        }

        public Builder setOkBold(boolean OKIsBold) {
            this.isOkBold = OKIsBold;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelVisibility(int cancelVisibility) {
            this.cancelVisibility = cancelVisibility;
            return this;
        }

        public Builder setOnOkClickListener(DialogInterface.OnClickListener onclickListener) {
            this.onOkClickListener = onclickListener;
            return this;
        }

        public Builder setOnCancelClickListener(DialogInterface.OnClickListener onclickListener) {
            this.onCancelClickListener = onclickListener;
            return this;
        }

        public Builder setTitleMarginTop(int importMarginTop) {
            this.importMarginTop = importMarginTop;
            return this;
        }

        public Builder setContentMarginBottom(int secondMarginBottom) {
            this.secondMarginBottom = secondMarginBottom;
            return this;
        }

        public Builder setHasIcon(boolean hasIcon) {
            this.hasIcon = hasIcon;
            return this;
        }

        public Builder setIconResource(int iconResource) {
            this.iconResource = iconResource;
            return this;
        }

        public Builder setIconTipText(String iconTipText) {
            this.iconTip = iconTipText;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean flag) {
            canceledOnTouchOutside = flag;
            return this;
        }

        /**
         * Defaults to centered content text.
         */
        private int secondTipGravity = Gravity.CENTER;

        @SuppressWarnings("deprecation")
        public CommonTipDialog build(Context context) {
            if (tipDialog == null) {
                tipDialog = new CommonTipDialog(context, R.style.Dialog_No_Border);
                line = tipDialog.findViewById(R.id.line);
                tvTitleTip = tipDialog.findViewById(R.id.tv_important_tip);
                tvContentTip = tipDialog.findViewById(R.id.tv_second_tip);
                tvCancel = tipDialog.findViewById(R.id.tv_cancel);
                tvOK = tipDialog.findViewById(R.id.tv_ok);
                lytTip = tipDialog.findViewById(R.id.lyt_tip);
                llIcon = tipDialog.findViewById(R.id.ll_icon);
                ivIcon = tipDialog.findViewById(R.id.iv_icon);
                tvIconTip = tipDialog.findViewById(R.id.tv_icon_tip);
            }
            // Switches between the icon layout and the text block on every build.
            if (hasIcon) {
                lytTip.setVisibility(View.GONE);
                llIcon.setVisibility(View.VISIBLE);
            } else {
                lytTip.setVisibility(View.VISIBLE);
                llIcon.setVisibility(View.GONE);
            }
            tipDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // This cancelable setting is overridden later in build by setCancelable(cancelable).
            tipDialog.setCancelable(canceledOnTouchOutside);
            if(iconResource > 0){
                ImageLoadUtils.loadImage(ivIcon, iconResource);
            }
            // An empty caption leaves the text from an earlier build in place.
            if (!StringUtils.isEmpty(iconTip)) {
                tvIconTip.setText(iconTip);
            }
            // The title is hidden when empty but its text is set regardless.
            tvTitleTip.setVisibility(!TextUtils.isEmpty(titleTip) ? View.VISIBLE : View.GONE);
            tvTitleTip.setText(titleTip);
            if (isSpan) {
                // Uses the single-argument fromHtml, whose deprecation warning is suppressed on
                // build.
                Spanned sp = Html.fromHtml(contentTip);
                tvContentTip.setText(sp);
            } else {
                tvContentTip.setText(contentTip);
            }
            tvContentTip.setGravity(secondTipGravity);
            tvContentTip.setVisibility(TextUtils.isEmpty(contentTip) ? View.GONE : View.VISIBLE);

            // The text is set even when the button ends up hidden.
            tvCancel.setText(cancelText);
            // The cancel button is wired only when both its text and listener are set. Then
            // cancelVisibility, below, has the final say on it and the line.
            if (cancelText != null && onCancelClickListener != null) {
                // The listener receives the dialog and BUTTON_NEGATIVE. build never dismisses the
                // dialog, so the listener must do so if needed.
                tvCancel.setOnClickListener(v -> onCancelClickListener.onClick(tipDialog, DialogInterface.BUTTON_NEGATIVE));
            } else {
                tvCancel.setOnClickListener(null);
                tvCancel.setVisibility(View.GONE);
                // The line between the buttons is hidden whenever either button is missing.
                line.setVisibility(View.GONE);
            }
            if (okText != null && onOkClickListener != null) {
                // Made visible again in case an earlier build hid it.
                tvOK.setVisibility(View.VISIBLE);

                if(okTextColor > 0){
                    tvOK.setTextColor(ContextCompat.getColor(context, okTextColor));
                }

                // Bold is only ever set, so a later build with isOkBold false keeps the bold
                // typeface.
                if (isOkBold) {
                    tvOK.setTypeface(Typeface.DEFAULT_BOLD);
                }
                tvOK.setText(okText);
                tvOK.setOnClickListener(v -> onOkClickListener.onClick(tipDialog, DialogInterface.BUTTON_POSITIVE));
            } else {
                tvOK.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            tipDialog.setCancelable(cancelable);
            // For example, a wired cancel button with cancelVisibility GONE hides both it and the
            // line, leaving only OK.
            if (cancelText != null && onCancelClickListener != null) {
                tvCancel.setVisibility(cancelVisibility);
                line.setVisibility(cancelVisibility);
            }

            // A new listener is added on each build and removes itself, so it runs once per build.
            // Returning false skips that frame so the new margins are drawn.
            lytTip.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    lytTip.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lytTip.getLayoutParams();
                    if (originImportMarginTop == -1) {
                        originImportMarginTop = lp.topMargin;
                    }
                    if (originSecondMarginBottom == -1) {
                        originSecondMarginBottom = lp.bottomMargin;
                    }
                    // For example, if the layout's top margin is 20 px, importMarginTop -1 keeps
                    // 20 and importMarginTop 0 sets 0.
                    lp.topMargin = importMarginTop >= 0 ? importMarginTop : originImportMarginTop;
                    lp.bottomMargin = secondMarginBottom >= 0 ? secondMarginBottom : originSecondMarginBottom;
                    lytTip.setLayoutParams(lp);
                    return false;
                }
            });

            return tipDialog;
        }

    }

}
