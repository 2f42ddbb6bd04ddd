/*
 * Shows a borderless fingerprint prompt that starts authentication as soon as it is constructed
 * and reports the outcome through FingerCheckListener. The constructor sets the content view and
 * gets the system FingerprintManager and a CancellationSignal. It binds tvTip and tvCancel before
 * calling authenticate, because the callback writes its messages to tvTip. On success the dialog
 * calls onCheckSuccess and dismisses. The cancel button and cancel() both stop the scan through
 * the shared signal.
 */
package com.zennomex.glzlogin.lock;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.zennomex.glzlogin.R;

/**
 * Description：指纹dialog
 */

public class FingerprintDialog extends Dialog {
    private Context mContext;
    private TextView tvTip;
    private TextView tvCancel;
    private FingerprintManager fingerprintManager;
    /**
     * One signal per dialog. After cancel it stays cancelled, so this instance cannot scan again.
     */
    private CancellationSignal signal;
    private FingerCheckListener mFingerCheckListener;
    private FingerprintManager.AuthenticationCallback mCallback;

    public FingerprintDialog(Context context, FingerCheckListener listener) {
        super(context, R.style.Dialog_No_Border);
        this.mContext = context;
        setContentView(R.layout.logineipa_dialog_fingerprint);
        initData();
        initView();
        initFingerprint();
        this.mFingerCheckListener = listener;
    }

    private void initData() {
        fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        signal = new CancellationSignal();
    }

    private void initView() {
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signal.cancel();
                dismiss();
                mFingerCheckListener.onCheckCancel();
            }
        });
    }

    /**
     * Without the USE_FINGERPRINT permission no scan starts and mCallback stays null, so the
     * dialog only reacts to its cancel button.
     */
    private void initFingerprint() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mCallback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                tvTip.setText(errString);
                // On lockout the error text stays visible for 500 ms before the dialog closes, and
                // neither listener method is called.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    closeDialog(500);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                tvTip.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                tvTip.setText("指纹识别成功");
                mFingerCheckListener.onCheckSuccess();
                dismiss();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                tvTip.setText("指纹识别失败");
            }
        };
        // The call passes no crypto object, this dialog's signal for cancelling, flags 0 and no
        // handler.
        fingerprintManager.authenticate(null, signal, 0, mCallback, null);
    }

    /**
     * Back presses and outside touches go through cancel(), so stopping the signal here keeps the
     * sensor from scanning after the dialog closes. A plain dismiss() does not cancel the signal.
     */
    @Override
    public void cancel() {
        signal.cancel();
        super.cancel();
    }

    /**
     * The main-looper Handler makes dismiss run on the UI thread after delayTime milliseconds.
     */
    private void closeDialog(long delayTime) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayTime);
    }

    public interface FingerCheckListener {
        void onCheckSuccess();

        void onCheckCancel();
    }
}
