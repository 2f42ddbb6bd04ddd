/*
 * Shows a one-button tip dialog; its Builder holds the OK listener, creates the dialog once and
 * wires the OK view to that listener.
 */
package com.zennomex.glzmine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zennomex.glzmine.R;

public class PartnerSignTipsDialog extends Dialog {


    public PartnerSignTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_partner_need_sign_tips);

    }


    public static class Builder {
        private PartnerSignTipsDialog tipDialog;
        private DialogInterface.OnClickListener onOkClickListener;

        private TextView tvOK;

        public Builder setOnOkClickListener(
                DialogInterface.OnClickListener onOkClickListener
        ) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        /**
         * Only the first call uses context to create the dialog and find tv_ok; each later call
         * returns that same dialog and just rewires the click.
         */
        public PartnerSignTipsDialog build(Context context) {
            if (tipDialog == null) {
                tipDialog = new PartnerSignTipsDialog(context, R.style.Dialog_No_Border);

                tvOK = tipDialog.findViewById(R.id.tv_ok);
            }
            // The listener field is read at tap time rather than captured at build, and it
            // receives the dialog with BUTTON_POSITIVE. The dialog is not closed here.
            tvOK.setOnClickListener(view -> {
                onOkClickListener.onClick(tipDialog, DialogInterface.BUTTON_POSITIVE);
            });

            return tipDialog;
        }
    }
}
