/*
 * Shows a plain dialog with one OK view, built through the nested Builder, which keeps the
 * listener and the single dialog it creates.
 */
package com.zennomex.glzmine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zennomex.glzmine.R;

public class PartnerInformationErrorTipsDialog extends Dialog {


    public PartnerInformationErrorTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_partner_information_error_tips);

    }


    public static class Builder {
        private PartnerInformationErrorTipsDialog tipDialog;
        private DialogInterface.OnClickListener onOkClickListener;

        private TextView tvOK;

        public Builder setOnOkClickListener(
                DialogInterface.OnClickListener onOkClickListener
        ) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        /**
         * The first call creates the dialog with the given context and finds tv_ok. Later calls
         * reuse both and ignore the new context, so the same instance comes back.
         */
        public PartnerInformationErrorTipsDialog build(Context context) {
            if (tipDialog == null) {
                tipDialog = new PartnerInformationErrorTipsDialog(context, R.style.Dialog_No_Border);

                tvOK = tipDialog.findViewById(R.id.tv_ok);
            }
            // The lambda reads onOkClickListener at tap time, so a listener set after build still
            // takes effect. The tap reports BUTTON_POSITIVE and does not dismiss the dialog
            // itself.
            tvOK.setOnClickListener(view -> {
                onOkClickListener.onClick(tipDialog, DialogInterface.BUTTON_POSITIVE);
            });

            return tipDialog;
        }
    }
}
