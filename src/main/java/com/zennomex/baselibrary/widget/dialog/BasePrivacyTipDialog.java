/*
 * Builds a tip dialog anchored to the top of the screen, with a title, body text (plain or HTML),
 * an optional icon block, and OK and Cancel buttons. The Builder collects settings through chained
 * setters. On its first call, build creates the dialog and caches it along with its child views.
 * Every call then reapplies all settings to those same views, so one Builder always configures one
 * dialog instance. Button taps go to the supplied DialogInterface listeners, and nothing here
 * dismisses the dialog. Custom margins for the text block are applied in a one-shot pre-draw pass
 * that remembers the layout's original margins.
 */
package com.zennomex.baselibrary.widget.dialog;

import android.annotation.SuppressLint;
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

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;

/**
 * 隐私相关弹窗
 */
public class BasePrivacyTipDialog extends Dialog {

    /**
     * The layout is set here so the Builder can find child views right after construction, and the
     * window is pinned to the top of the screen.
     */
    public BasePrivacyTipDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.base_privacy_dialog_tips);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        getWindow().setAttributes(params);
    }

    /**
     * Holds the settings and, after the first build, the dialog and its views, which are reused on
     * later builds.
     */
    public static class Builder {
        private TextView tvTitleTip;
        private TextView tvContentTip;
        private LinearLayout lytTip;
        private LinearLayout llIcon;
        private ImageView ivIcon;
        private TextView tvCancel;
        private TextView tvOK;

        private BasePrivacyTipDialog tipDialog;
        private String titleTip;
        private String contentTip;
        private DialogInterface.OnClickListener onOkClickListener;
        private DialogInterface.OnClickListener onCancelClickListener;
        private boolean isOkBold = false;
        /**
         * Applied by build after canceledOnTouchOutside has also been passed to setCancelable, so
         * this value decides whether back-button cancelling works.
         */
        private boolean cancelable = true;

        //上边距
        private int importMarginTop = -1;
        //下边距
        private int secondMarginBottom = -1;
        //原上边距
        private int originImportMarginTop = -1;
        //原下边距
        private int originSecondMarginBottom = -1;

        private int cancelVisibility = View.VISIBLE;
        private boolean hasIcon = false;
        /**
         * Zero means no icon; build loads it only when the value is positive.
         */
        private int iconResource;
        private TextView tvIconTip;
        private String iconTip;
        /**
         * When true, build parses contentTip as HTML.
         */
        private boolean isSpan = false;
        private int secondTipGravity = Gravity.CENTER;

        private boolean canceledOnTouchOutside = true;

        public Builder setTitleTip(String title) {
            this.titleTip = title;
            return this;
        }


        /**
         * Leaves isSpan unchanged, so an earlier setContentTip(text, true) still makes this text
         * render as HTML.
         */
        public Builder setContentTip(String title) {
            this.contentTip = title;
            return this;
        }

        public Builder setContentTip(String title, boolean isSpan) {
            this.contentTip = title;
            this.isSpan = isSpan;
            return this;
        }

        public Builder setContentTipGravity(int gravity) {
            this.secondTipGravity = gravity;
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

        /**
         * Takes a View visibility constant, for example View.GONE to hide the Cancel button.
         */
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

        /**
         * A negative value keeps the layout's original top margin; zero or more replaces it as a
         * pixel value in the layout params.
         */
        public Builder setTitleMarginTop(int marginTop) {
            this.importMarginTop = marginTop;
            return this;
        }

        /**
         * Same rule as the top margin: a negative value restores the original bottom margin.
         */
        public Builder setContentMarginBottom(int marginBottom) {
            this.secondMarginBottom = marginBottom;
            return this;
        }

        /**
         * Makes build show the icon block and hide the text block; false does the reverse.
         */
        public Builder setHasIcon(boolean hasIcon) {
            this.hasIcon = hasIcon;
            return this;
        }

        public Builder setIconResource(int resource) {
            this.iconResource = resource;
            return this;
        }

        public Builder setIconTipText(String iconTip) {
            this.iconTip = iconTip;
            return this;
        }

        //点击空白区域是否可关闭弹窗
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        @SuppressLint({"ResourceType", "InflateParams"})
        public BasePrivacyTipDialog build(Context context) {
            //创建dialog
            if (tipDialog == null) {
                // Created only once; later builds reuse this dialog, ignore the context passed in,
                // and reapply settings to the cached views.
                tipDialog = new BasePrivacyTipDialog(context, R.style.Dialog_No_Border);
                tvTitleTip = tipDialog.findViewById(R.id.tv_important_tip);
                tvContentTip = tipDialog.findViewById(R.id.tv_second_tip);
                lytTip = tipDialog.findViewById(R.id.lyt_tip);
                llIcon = tipDialog.findViewById(R.id.ll_icon);
                ivIcon = tipDialog.findViewById(R.id.iv_icon);
                tvIconTip = tipDialog.findViewById(R.id.tv_icon_tip);
                tvCancel = tipDialog.findViewById(R.id.tv_cancel);
                tvOK = tipDialog.findViewById(R.id.tv_ok);
            }

            // The listener gets the dialog and the button; it dismisses the dialog itself.
            tvCancel.setOnClickListener(onCancelClickListener == null ? null : view -> onCancelClickListener.onClick(tipDialog, DialogInterface.BUTTON_NEGATIVE));
            tvCancel.setVisibility(cancelVisibility);
            // A null listener replaces any listener from an earlier build, so the button then does
            // nothing when tapped.
            tvOK.setOnClickListener(onOkClickListener == null ? null : view -> onOkClickListener.onClick(tipDialog, DialogInterface.BUTTON_POSITIVE));
            tvOK.setTypeface(isOkBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            if (this.hasIcon) {
                lytTip.setVisibility(View.GONE);
                llIcon.setVisibility(View.VISIBLE);
            } else {
                lytTip.setVisibility(View.VISIBLE);
                llIcon.setVisibility(View.GONE);
            }

            tipDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            // Later overwritten by setCancelable(cancelable) below; only the touch-outside setting
            // keeps this value.
            tipDialog.setCancelable(this.canceledOnTouchOutside);

            // The icon image and icon text are set only when provided, so values from an earlier
            // build remain on the reused views.
            if (iconResource > 0) {
                ImageLoadUtils.loadImage(ivIcon, iconResource);
            }

            if (!StringUtils.isEmpty(iconTip)) {
                tvIconTip.setText(iconTip);
            }

            // Hidden when the title is null or empty; setText still runs, so old text is replaced.
            tvTitleTip.setVisibility(TextUtils.isEmpty(titleTip) ? View.GONE : View.VISIBLE);
            tvTitleTip.setText(titleTip);

            if (isSpan) {
                // Markup becomes styled text, for example <b>x</b> shows x in bold.
                Spanned span = Html.fromHtml(contentTip);
                tvContentTip.setText(span);
            } else {
                tvContentTip.setText(contentTip);
            }
            tvContentTip.setGravity(secondTipGravity);
            // Visibility depends on the raw string, not on the rendered text.
            tvContentTip.setVisibility(TextUtils.isEmpty(contentTip) ? View.GONE : View.VISIBLE);

            tipDialog.setCancelable(cancelable);
            // Waits until just before drawing so the layout params exist; each build call adds one
            // such listener.
            lytTip.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so it runs for a single pass only.
                    lytTip.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lytTip.getLayoutParams();

                    // Original margins are captured only on the first pass. Example: the layout
                    // has top 20; setTitleMarginTop(8) gives 8, and a later build with -1 restores
                    // 20 rather than 8.
                    if (originImportMarginTop == -1) {
                        originImportMarginTop = params.topMargin;
                    }
                    if (originSecondMarginBottom == -1) {
                        originSecondMarginBottom = params.bottomMargin;
                    }

                    params.topMargin = importMarginTop >= 0 ? importMarginTop : originImportMarginTop;
                    params.bottomMargin = secondMarginBottom >= 0 ? secondMarginBottom : originSecondMarginBottom;

                    lytTip.setLayoutParams(params);
                    // Returning false cancels this draw, so the next pass uses the updated
                    // margins.
                    return false;
                }
            });
            return tipDialog;
        }
    }
}
