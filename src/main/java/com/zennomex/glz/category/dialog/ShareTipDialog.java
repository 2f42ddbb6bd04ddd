/*
 * Shows a centred confirmation dialog with cancel and share buttons. The Builder creates the
 * dialog, wires both buttons, and returns it to the caller to show. Tapping share runs the
 * listener held by that dialog, if one is set, and then dismisses it. Because the click handler
 * reads the listener only when the button is tapped, the listener can be set after build.
 */
package com.zennomex.glz.category.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;

public class ShareTipDialog extends Dialog {
    /**
     * The back key and outside taps cannot close the dialog, so it closes only through dismiss,
     * which the two buttons call. Wrap-content height sizes the window to the layout.
     */
    public ShareTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_share_tip_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Per instance, so each dialog runs the listener set on it.
     */
    private OnShareClickListener onShareClickListener;

    public interface OnShareClickListener {
        void share();
    }

    public OnShareClickListener getOnShareClickListener() {
        return onShareClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public static class Builder {
        private Context context;
        private GoodsDetails.Sku sku;
        private GoodsDetails goodsDetails;

        public Builder() {

        }

        public Builder setGoodsInfo(GoodsDetails goodsDetails, GoodsDetails.Sku sku) {
            this.goodsDetails = goodsDetails;
            this.sku = sku;
            return this;
        }

        /**
         * The findViewById lookups succeed only because the constructor already set the content
         * view; the layout must contain both ids.
         */
        public ShareTipDialog build(Context context) {
            this.context = context;
            ShareTipDialog dialog = new ShareTipDialog(context, R.style.share_dialog_style);
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView tvShare = dialog.findViewById(R.id.tv_share);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, share just closes the dialog.
                    if (dialog.onShareClickListener != null) {
                        dialog.onShareClickListener.share();
                    }
                    // The dialog is dismissed after the callback, so the listener runs while it is
                    // still showing.
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
