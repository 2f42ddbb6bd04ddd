/*
 * Builds a borderless confirmation dialog for unbinding, with cancel and OK text views taken from
 * the glz_dialog_employee_unbind layout. Builder collects the two click listeners. On its first
 * call, build creates the dialog and caches it and both buttons; every call then rewires the
 * buttons, so the latest listeners apply.
 */
package com.zennomex.glzhome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.glzhome.R;

/**
 * 解绑提示弹窗
 */
public class EmployeeUnbindDialog extends Dialog {


    /**
     * setContentView runs in the constructor, so findViewById on a new dialog can reach tv_cancel
     * and tv_ok at once.
     */
    public EmployeeUnbindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.glz_dialog_employee_unbind);

    }

    public static class Builder {
        public EmployeeUnbindDialog tipDialog;
        private TextView tvCancel;
        private TextView tvOK;
        private DialogInterface.OnClickListener onOkClickListener;
        private DialogInterface.OnClickListener onCancelClickListener;


        public Builder() {

        }

        public Builder setOnOkClickListener(DialogInterface.OnClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(DialogInterface.OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public EmployeeUnbindDialog build(Context context) {
            // The context is used only on the first call; later calls reuse tipDialog and ignore
            // it.
            if (tipDialog == null) {
                tipDialog = new EmployeeUnbindDialog(context, R.style.Dialog_No_Border);
                tvCancel = tipDialog.findViewById(R.id.tv_cancel);
                tvOK = tipDialog.findViewById(R.id.tv_ok);
            }
            // Both listeners must be set before a button is tapped, since each lambda calls its
            // listener without a check; the dialog passes itself with BUTTON_POSITIVE or
            // BUTTON_NEGATIVE, and closing it is left to the listener.
            tvOK.setOnClickListener(v -> onOkClickListener.onClick(tipDialog, DialogInterface.BUTTON_POSITIVE));
            tvCancel.setOnClickListener(v -> onCancelClickListener.onClick(tipDialog, DialogInterface.BUTTON_NEGATIVE));
            return tipDialog;
        }
    }
}
