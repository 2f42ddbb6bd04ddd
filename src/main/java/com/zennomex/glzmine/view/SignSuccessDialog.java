/*
 * Shows a borderless dialog with the awarded points as "+N". The user can cancel it with back or a
 * touch outside, and it dismisses itself after 1.5 seconds.
 */
package com.zennomex.glzmine.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;

public class SignSuccessDialog extends Dialog {

    public SignSuccessDialog(Context context, double point) {
        super(context, R.style.Dialog_No_Border);
        setContentView(R.layout.glz_sign_success_dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView tvPoint = findViewById(R.id.tv_point);
        Utils.setFont(tvPoint, 4);
        // intValue truncates the fraction, so a point value of 12.7 is shown as "+12".
        tvPoint.setText(String.format("+%s",new Double(point).intValue()));
        // Only onFinish does anything. With a 1500 ms total and a 1000 ms interval, it fires once,
        // at 1.5 seconds.
        new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }
}
