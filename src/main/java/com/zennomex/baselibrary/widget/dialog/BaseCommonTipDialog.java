/*
 * Builds a centered, wrap-content tip dialog with a title, content text (plain or HTML), an icon
 * area, and up to two buttons. The nested Builder collects settings through chained setters.
 * build(context) creates the dialog and looks up its views only on the first call, then re-applies
 * every stored setting to those same views on each call, so one Builder keeps reconfiguring and
 * returning a single dialog instance. A button is shown only when both its text and its listener
 * are set. The text block's margins are adjusted once, on the next pre-draw pass.
 */
package com.zennomex.baselibrary.widget.dialog;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.FontTextView;

public class BaseCommonTipDialog extends Dialog {
    /**
     * The content view is set here, before build() looks up child views by id, so those lookups
     * find views in the inflated layout.
     */
    public BaseCommonTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.base_common_tip);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        /**
         * Created lazily on the first build() and reused afterwards, so the context passed to
         * later build() calls is used only for resolving the OK text color.
         */
        private BaseCommonTipDialog tipDialog;
        private String cancelText, okText;
        private String titleTip, contentTip;
        private FontTextView tvCancel;
        private FontTextView tvOK;
        private TextView tvTitleTip, tvContentTip;
        private int okTextColor;
        private boolean isOkBold = false;
        private LinearLayout lytTip;
        private LinearLayout llIcon;
        private ImageView ivIcon;
        private View line;
        private boolean cancelable = true;
        private boolean hasIcon = false;
        private int iconResource;
        /**
         * When true, build() parses contentTip as HTML instead of setting it as plain text.
         */
        private boolean isSpan = false;
        /**
         * A value of -1 means "not set": the pre-draw pass then uses the layout's own margin. Any
         * value of 0 or more replaces it.
         */
        private int importMarginTop = -1;
        private int secondMarginBottom = -1;
        /**
         * Holds the layout's original margins, captured on the first pre-draw pass, so a later
         * build without an override can restore them.
         */
        private int originImportMarginTop = -1;
        private int originSecondMarginBottom = -1;
        /**
         * Applied only when the cancel button has both text and a listener, and only after the
         * other visibility logic, so it can hide a button that would otherwise show.
         */
        private int cancelVisibility = View.VISIBLE;
        private DialogInterface.OnClickListener onCancelClickListener;
        private DialogInterface.OnClickListener onOkClickListener;
        private TextView tvIconTip;
        private String iconTip;
        private int secondTipGravity = Gravity.CENTER;
        private boolean canceledOnTouchOutside = true;


        public Builder setTitleTip(String tipStr) {
            this.titleTip = tipStr;
            return this;
        }

        public Builder setContentTip(String tipStr) {
            this.contentTip = tipStr;
            return this;
        }


        public Builder setContentTip(String tipStr , boolean isSpan) {
            this.contentTip = tipStr;
            this.isSpan = isSpan;
            return this;
        }

        public Builder setContentTipGravity(int secondTipGravity) {
            this.secondTipGravity = secondTipGravity;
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

        public Builder setOkBold(boolean isOkBold) {
            this.isOkBold = isOkBold;

            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelVisibility(int visibility) {
            this.cancelVisibility = visibility;
            return this;
        }

        public Builder setOnOkClickListener(DialogInterface.OnClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(DialogInterface.OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setTitleMarginTop(int value) {
            this.importMarginTop = value;
            return this;
        }

        public Builder setContentMarginBottom(int value) {
            this.secondMarginBottom = value;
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

        public Builder setIconTipText(String iconTip) {
            this.iconTip = iconTip;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BaseCommonTipDialog build(Context context) {
            // Creates the dialog and caches its child views only once; every later call skips this
            // block and only updates the cached views.
            if (null == tipDialog) {
                tipDialog = new BaseCommonTipDialog(context, R.style.Dialog_No_Border);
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
            if(hasIcon){
                lytTip.setVisibility(View.GONE);
                llIcon.setVisibility(View.VISIBLE);
            } else {
                lytTip.setVisibility(View.VISIBLE);
                llIcon.setVisibility(View.GONE);
            }


            tipDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // This value is overwritten further down by setCancelable(cancelable), so only the
            // touch-outside setting from this flag survives.
            tipDialog.setCancelable(canceledOnTouchOutside);
            // Resource ids are positive, so the default of 0 skips loading and leaves whatever
            // image the layout or an earlier build set.
            if(iconResource > 0){
                ImageLoadUtils.loadImage(ivIcon, iconResource);
            }

            if (!StringUtils.isEmpty(iconTip)){
                tvIconTip.setText(iconTip);
            }


            // An empty or null title hides the title view entirely rather than leaving a blank
            // line.
            tvTitleTip.setVisibility(TextUtils.isEmpty(titleTip) ? View.GONE : View.VISIBLE);
            tvTitleTip.setText(titleTip);
            if(isSpan){
                Spanned spanned = Html.fromHtml(contentTip);
                tvContentTip.setText(spanned);
            } else {
                tvContentTip.setText(contentTip);
            }
            tvContentTip.setGravity(secondTipGravity);
            // Visibility is set after the text, so an empty contentTip hides the view in both the
            // HTML and plain branches.
            tvContentTip.setVisibility(TextUtils.isEmpty(contentTip) ? View.GONE : View.VISIBLE);
            tvCancel.setText(cancelText);
            // Missing text or a missing listener hides the button and also the divider line,
            // because a divider next to a single button has nothing to separate.
            if (null == cancelText || null == onCancelClickListener) {
                tvCancel.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                tvCancel.setOnClickListener(view -> onCancelClickListener.onClick(tipDialog, DialogInterface.BUTTON_NEGATIVE));
            }
            if (null == okText || null == onOkClickListener) {
                tvOK.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                tvOK.setVisibility(View.VISIBLE);
                // okTextColor is treated as a color resource id, not a color value. The default of
                // 0 keeps the layout's color.
                if(okTextColor > 0){
                    tvOK.setTextColor(ContextCompat.getColor(context, okTextColor));
                }
                if(isOkBold){
                    tvOK.setTypeface(Typeface.DEFAULT_BOLD);
                }
                tvOK.setText(okText);
                tvOK.setOnClickListener(view -> onOkClickListener.onClick(tipDialog, DialogInterface.BUTTON_POSITIVE));
            }

            // Runs after the earlier setCancelable call, so the cancelable flag decides whether
            // back presses dismiss the dialog.
            tipDialog.setCancelable(cancelable);
            // These calls run last, so cancelVisibility decides the final state of the cancel
            // button and divider when the cancel button has both text and a listener.
            if (null != cancelText && null != onCancelClickListener) {
                tvCancel.setVisibility(cancelVisibility);
                line.setVisibility(cancelVisibility);
            }
            lytTip.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so the margins are applied only once per build
                    // call.
                    lytTip.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lytTip.getLayoutParams();
                    // The -1 check captures the layout margins only the first time. Later passes
                    // would otherwise record already-overridden margins as the originals.
                    if (originImportMarginTop == -1)
                        originImportMarginTop = marginLayoutParams.topMargin;
                    if (originSecondMarginBottom == -1)
                        originSecondMarginBottom = marginLayoutParams.bottomMargin;
                    // For example, with a layout top margin of 20 px and setTitleMarginTop(0), the
                    // top margin becomes 0. With the default -1, it becomes 20.
                    marginLayoutParams.topMargin = importMarginTop >= 0 ? importMarginTop : originImportMarginTop;
                    marginLayoutParams.bottomMargin = secondMarginBottom >= 0 ? secondMarginBottom : originSecondMarginBottom;
                    lytTip.setLayoutParams(marginLayoutParams);
                    // Returning false cancels this frame's draw, so the dialog is first drawn
                    // after the new margins have been laid out.
                    return false;
                }
            });
            return tipDialog;
        }
    }
}
