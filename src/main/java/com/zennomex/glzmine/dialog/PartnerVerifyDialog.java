/*
 * Shows a dialog with OK and cancel views. Its Builder stores one listener per view, creates the
 * dialog on the first build and reuses it afterwards. Each tap passes the dialog and a button code
 * to the matching listener: BUTTON_POSITIVE for OK and BUTTON_NEGATIVE for cancel.
 */
package com.zennomex.glzmine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zennomex.glzmine.R;

public class PartnerVerifyDialog extends Dialog {

    public PartnerVerifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_partner_verify);
    }


    public static class Builder {

        private PartnerVerifyDialog tipDialog;
        private DialogInterface.OnClickListener onOkClickListener;
        private DialogInterface.OnClickListener onCancelClickListener;

        private TextView tvCancel;
        private TextView tvOK;

        public Builder setOnOkClickListener(
                DialogInterface.OnClickListener onOkClickListener
        ) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(
                DialogInterface.OnClickListener onCancelClickListener
        ) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public PartnerVerifyDialog build(Context context) {
            // Later builds skip this block, so the context passed then is ignored and the same
            // dialog and views are reused.
            if (tipDialog == null) {
                tipDialog = new PartnerVerifyDialog(context, R.style.Dialog_No_Border);
                tvCancel = tipDialog.findViewById(R.id.tv_cancel);
                tvOK = tipDialog.findViewById(R.id.tv_ok);
            }
            // Both lambdas read their listener fields at tap time, so listeners can be replaced
            // after build. Neither tap dismisses the dialog here.
            tvOK.setOnClickListener(view -> {
                onOkClickListener.onClick(tipDialog, DialogInterface.BUTTON_POSITIVE);
            });
            tvCancel.setOnClickListener(view -> {
                onCancelClickListener.onClick(tipDialog, DialogInterface.BUTTON_NEGATIVE);
            });
            return tipDialog;
        }
    }
}
