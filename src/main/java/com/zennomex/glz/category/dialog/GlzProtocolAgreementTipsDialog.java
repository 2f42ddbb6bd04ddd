/*
 * A centred, wrap-content dialog that asks the user to accept the privacy agreement. Inside the
 * sentence, the bracketed agreement title is a blue, non-underlined link that opens the agreement
 * page. The decline and agree buttons report false or true to the listener and then dismiss the
 * dialog. Tapping outside also dismisses it, but that path does not call the listener. The
 * listener is called without a null check, so it must be supplied.
 */
package com.zennomex.glz.category.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

public class GlzProtocolAgreementTipsDialog extends Dialog {
    /**
     * TEXT_CONTENT, TEXT_CLICK1 and indexClick1 must agree: the link covers TEXT_CLICK1's
     * characters at offset indexClick1 within TEXT_CONTENT.
     */
    private static final String TEXT_CONTENT = "请阅读并同意《隐私协议》";
    private static final String TEXT_CLICK1 = "《隐私协议》";
    /**
     * The six characters before the opening bracket give 6. With TEXT_CLICK1 also six characters
     * long, the span runs from 6 to 12, which is the end of the 12-character content. Editing
     * either string means recomputing this offset.
     */
    private final int indexClick1 = 6;
    private OnAgreementListener onAgreementListener;

    public GlzProtocolAgreementTipsDialog(@NonNull Context context, OnAgreementListener onAgreementListener) {
        super(context);
        this.onAgreementListener = onAgreementListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galanz_dialog_protocol_agreement);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initView();
    }

    private void initView() {
        TextView protocolTv = findViewById(R.id.protocol_tv);
        protocolTv.setText(getTextClickableSpan());
        // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpan, so
        // the link would do nothing.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());

        FontTextView unAgreementTv = findViewById(R.id.unagreement_tv);
        unAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so the caller reacts while this dialog is
                // still showing.
                onAgreementListener.onAgreementCallBack(false);
                dismiss();
            }
        });

        FontTextView agreementTv = findViewById(R.id.agreement_login_tv);
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreementListener.onAgreementCallBack(true);
                dismiss();
            }
        });
    }

    private Spannable getTextClickableSpan() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(TEXT_CONTENT);
        MClickableSpan clickableSpan01 = new MClickableSpan(getContext(), 1);
        // SPAN_INCLUSIVE_EXCLUSIVE only affects text inserted at the span's edges. Since this
        // builder is never edited again, it simply marks characters 6 to 12.
        spannableStringBuilder.setSpan(clickableSpan01, indexClick1, indexClick1 + TEXT_CLICK1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private class MClickableSpan extends ClickableSpan {
        private final Context context;
        private int type;

        MClickableSpan(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Paints the link in the fixed blue and removes the default underline. The rest of the
         * paint state comes from the base call.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#187BFF"));
            ds.setUnderlineText(false);
        }

        /**
         * Making the highlight white hides the tap highlight before the app navigates to the
         * agreement page.
         */
        @Override
        public void onClick(View widget) {
            ((TextView) widget).setHighlightColor(Color.WHITE);
            navPrivacyPolicy();
        }
    }

    /**
     * Protected, so a subclass can send the link elsewhere. The route is the agreement page with
     * agreementCode "privacy", and the second argument is the page title.
     */
    protected void navPrivacyPolicy() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"privacy\"}", "隐私协议");
    }

    /**
     * Receives true from the agree button and false from the decline button. Dismissing by an
     * outside touch reports nothing.
     */
    public interface OnAgreementListener {
        void onAgreementCallBack(boolean isAgreement);

    }


}
