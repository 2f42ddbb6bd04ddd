/*
 * Shows a centered confirmation dialog with two buttons and passes the user's choice to the
 * listener given in the constructor. The unagreement_tv button reports false and the agreement_tv
 * button reports true, and either button then dismisses the dialog.
 */
package com.zennomex.glzlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzlogin.R;

public class GlzBackTipsDialog extends Dialog {


    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    private OnAgreementListener onAgreementListener;

    public GlzBackTipsDialog(Context context, OnAgreementListener onAgreementListener) {
        super(context);
        this.onAgreementListener = onAgreementListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galanz_dialog_back_tips);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Closing the dialog by an outside touch or by back skips the listener, so the caller gets
        // no answer in that case.
        setCanceledOnTouchOutside(true);
        // With ADJUST_NOTHING the window is neither resized nor moved when a soft keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initView();
    }

    private void initView() {

        FontTextView unagreementTv = findViewById(R.id.unagreement_tv);
        unagreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreementListener.onAgreementCallBack(false);
                dismiss();
            }
        });
        FontTextView agreementTv = findViewById(R.id.agreement_tv);
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreementListener.onAgreementCallBack(true);
                dismiss();
            }
        });
    }

    public interface OnAgreementListener {
        void onAgreementCallBack(boolean isAgree);
    }


}
