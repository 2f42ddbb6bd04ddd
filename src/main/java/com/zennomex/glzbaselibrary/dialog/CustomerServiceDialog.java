/*
 * Centered dialog that shows the customer service layout. Back presses and outside taps are
 * disabled, so build wires tv_customer_service to dismiss it.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennomex.glzbaselibrary.R;

public class CustomerServiceDialog extends Dialog {


    public CustomerServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_common_kefu);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public static class Builder {

        /**
         * Creates a new dialog on each call, which the caller must show. The layout must contain
         * tv_customer_service, or findViewById returns null and setting the listener fails.
         */
        public CustomerServiceDialog build(Context context) {
            final CustomerServiceDialog dialog = new CustomerServiceDialog(context, R.style.share_dialog_style);
            TextView customerService = dialog.findViewById(R.id.tv_customer_service);
            customerService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

    }
}
