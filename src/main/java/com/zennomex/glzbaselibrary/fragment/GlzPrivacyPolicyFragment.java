/*
 * Privacy-consent screen. It shows the glz_privacy_tips text with one clickable, blue,
 * non-underlined range that opens the privacy agreement page in an outside viewer. It forwards the
 * agree and disagree buttons to an OnPrivacyPolicyCallback set by the host; with no callback set,
 * both buttons do nothing.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;

public class GlzPrivacyPolicyFragment extends BaseFragment {

    @BindView(R2.id.tv_privacy_txt)
    TextView tvPrivacyTxt;
    /**
     * Set by the host through setOnPrivacyPolicyCallback and may stay null, which the click
     * handlers check.
     */
    private OnPrivacyPolicyCallback onPrivacyPolicyCallback;

    public static GlzPrivacyPolicyFragment newInstance() {
        Bundle args = new Bundle();
        GlzPrivacyPolicyFragment fragment = new GlzPrivacyPolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The span offsets 116 to 122 are fixed character positions. The tips string in every
        // language must be at least 122 characters, or setSpan throws IndexOutOfBoundsException.
        // Editing the text shifts which characters the link covers.
        String strPrivacyTips = Utils.getString(R.string.glz_privacy_tips);
        SpannableString spannableString = new SpannableString(strPrivacyTips);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("https://oss.shop.example/privacy_agreement/privacy_agreement.html");
                // ACTION_VIEW hands the page to whichever app handles the link, outside this
                // screen.
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline from the link; its colour comes from the separate
                // ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }
        }, 116, 122, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)), 116, 122, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrivacyTxt.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvPrivacyTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R2.id.tv_disagree)
    void onDisagreeClick() {
        if (onPrivacyPolicyCallback != null) {
            onPrivacyPolicyCallback.onDisagree();
        }
    }

    @OnClick(R2.id.tv_agree)
    void onAgreeClick() {
        if (onPrivacyPolicyCallback != null) {
            onPrivacyPolicyCallback.onAgree();
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_privacy_policy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    public void setOnPrivacyPolicyCallback(OnPrivacyPolicyCallback onPrivacyPolicyCallback) {
        this.onPrivacyPolicyCallback = onPrivacyPolicyCallback;
    }

    /**
     * Implemented by the host to receive the consent choice.
     */
    public interface OnPrivacyPolicyCallback {
        void onAgree();

        void onDisagree();
    }
}
