/*
 * Shows a centered dialog that asks the user to accept the user agreement and privacy policy, with
 * the two bracketed titles in the prompt made tappable. onCreate sets up the window and then calls
 * initView. initView puts the span text on protocol_tv and wires the decline and accept buttons to
 * report false or true to the listener before dismissing. Tapping a title does not close the
 * dialog. The tap goes through MClickableSpan to navUserPolicy or navPrivacyPolicy, which open the
 * matching agreement page through GlzUtils.linkRoute.
 */
package com.zennomex.glzlogin.dialog;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzlogin.R;

public class GlzLoginAgreementTipsDialog extends Dialog {

    private static final String TEXT_CONTENT = "请阅读并同意《用户协议》《隐私政策》";
    private static final String TEXT_CLICK1 = "《用户协议》";
    private static final String TEXT_CLICK2 = "《隐私政策》";

    /**
     * These are fixed offsets into TEXT_CONTENT. The six-character prefix puts the first title at
     * 6, and the six-character first title ends at 12, where the second title begins. Editing the
     * text means updating both offsets.
     */
    private final int indexClick1 = 6;
    private final int indexClick2 = 12;


    private OnAgreementListener onAgreementListener;

    public GlzLoginAgreementTipsDialog(Context context, OnAgreementListener onAgreementListener) {
        super(context);
        this.onAgreementListener = onAgreementListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galanz_dialog_login_agreement);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initView();
    }

    private void initView() {
        TextView protocolTv = findViewById(R.id.protocol_tv);
        protocolTv.setText(getTextClickableSpan());
        // 支持html文本点击，需要这个方法
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());

        FontTextView unagreementTv = findViewById(R.id.unagreement_tv);
        unagreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreementListener.onAgreementCallBack(false);
                dismiss();
            }
        });
        FontTextView agreementTv = findViewById(R.id.agreement_login_tv);
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreementListener.onAgreementCallBack(true);
                dismiss();
            }
        });
    }


    private Spannable getTextClickableSpan() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(TEXT_CONTENT);
        // On the 18-character text the spans cover 6 to 12 and 12 to 18. The int given to
        // MClickableSpan picks which page a tap opens.
        spannableStringBuilder.setSpan(new MClickableSpan(getContext(), 1), indexClick1, indexClick1 + TEXT_CLICK1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置特殊点击字文本
        spannableStringBuilder.setSpan(new MClickableSpan(getContext(), 2), indexClick2, indexClick2 + TEXT_CLICK1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置特殊点击字文本
        return spannableStringBuilder;
    }

    /**
     * The type chosen at construction drives onClick: 1 opens the user agreement, 2 opens the
     * privacy policy, and any other value does nothing.
     */
    private class MClickableSpan extends ClickableSpan {
        private final Context context;
        private int type;

        MClickableSpan(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {//可自定义设置字体等 这里默认蓝色字体
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#187BFF"));
            ds.setUnderlineText(false);
        }

        /**
         * LinkMovementMethod calls this with protocol_tv as the view, so the cast holds. Setting
         * the highlight to white hides the pressed background before the page opens.
         */
        @Override
        public void onClick(@NonNull View view) {
            ((TextView) view).setHighlightColor(Color.WHITE);
            switch (type) {

                case 1://点击用户协议的类型
                    navUserPolicy();
                    break;
                case 2://点击隐私政策的类型
                    navPrivacyPolicy();
                    break;
            }
        }
    }

    /**
     * This is protected, so subclasses may override it. The route carries a JSON query whose
     * agreementCode selects the page, and the second argument is the page title.
     */
    protected void navUserPolicy() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"user\"}","用户协议");

    }



    protected void navPrivacyPolicy() {
        GlzUtils.linkRoute( "/pages/agreement/index?query={\"agreementCode\":\"privacy\"}","隐私政策");
    }


    public interface OnAgreementListener {
        void onAgreementCallBack(boolean isAgree);
    }


}
