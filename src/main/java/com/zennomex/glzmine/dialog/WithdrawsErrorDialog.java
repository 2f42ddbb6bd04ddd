/*
 * Shows a withdrawal error tip in a dialog that cannot be cancelled. The nested Builder creates
 * the dialog on its first build call and reuses it on later calls.
 */
package com.zennomex.glzmine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzmine.R;

public class WithdrawsErrorDialog extends Dialog {

    public WithdrawsErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_withdraws_error);
        // Back presses and outside touches do not close the dialog, so the confirm button's
        // dismiss listener set in build closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private WithdrawsErrorDialog tipDialog;

        private TextView tvErrorTip;
        private TextView tvConfirm;
        private String errorStr;

        public Builder setErrorTip(String errorStr) {
            this.errorStr = errorStr;
            return this;
        }

        /**
         * The context is used only on the first call. Later calls return the same dialog, update
         * the tip and reattach the listener.
         */
        public WithdrawsErrorDialog build(Context context) {
            if (tipDialog == null) {
                tipDialog = new WithdrawsErrorDialog(context, R.style.Dialog_No_Border);
                tvErrorTip = (TextView) tipDialog.findViewById(R.id.tv_content_tip);
                tvConfirm = (TextView) tipDialog.findViewById(R.id.tv_confirm);
            }

            // An empty tip leaves the current text in place: the layout's text, or a tip from an
            // earlier build.
            if (!StringUtils.isEmpty(errorStr)) {
                tvErrorTip.setText(errorStr);
            }


            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });

            return tipDialog;
        }

    }

}
