/*
 * Binds the fields of GlzRealNameVerificationDialog to their views. It attaches watchers to both
 * inputs that forward each completed edit to onPhonePwdChanged. It also sets debounced click
 * listeners that route the submit button, the privacy icon and the privacy text to their handlers.
 * Each view and watcher is kept so that unbind can detach exactly what was attached. The
 * constructor runs inside ButterKnife.bind, so the watchers are in place before the dialog's
 * initView sets any text.
 */
package com.zennomex.glz.category.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zennomex.glz.category.R;

public class GlzRealNameVerificationDialog_ViewBinding implements Unbinder {
    private GlzRealNameVerificationDialog target;

    /**
     * These references exist only for unbind: removing a watcher needs the same instance that was
     * added.
     */
    private View realNameEtView;
    private TextWatcher realNameEtTextWatcher;
    private View idCardEtView;
    private TextWatcher idCardEtTextWatcher;
    private View tvSubmitView;
    private View ivPrivacyPolicyView;
    private View tvPrivacyPolicyView;

    public GlzRealNameVerificationDialog_ViewBinding(GlzRealNameVerificationDialog target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        View view;
        // The description names both the field and the method, so a missing id or a wrong view
        // type fails with a message that points at both.
        view = Utils.findRequiredView(source, R.id.real_name_et, "field 'realNameEt' and method 'onPhonePwdChanged'");
        target.realNameEt = Utils.castView(view, R.id.real_name_et, "field 'realNameEt'", EditText.class);
        realNameEtView = view;
        // Only afterTextChanged forwards, so the handler sees the field after the edit has been
        // applied.
        realNameEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPhonePwdChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(realNameEtTextWatcher);
        // The same forwarding is used for the ID field, so both inputs share one handler.
        view = Utils.findRequiredView(source, R.id.id_card_et, "field 'idCardEt' and method 'onPhonePwdChanged'");
        target.idCardEt = Utils.castView(view, R.id.id_card_et, "field 'idCardEt'", EditText.class);
        idCardEtView = view;
        idCardEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPhonePwdChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(idCardEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmitClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
        // been handled, so a quick double tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // A tap toggles the privacy icon, and onSubmitClick reads that state through checkPolicy.
        view = Utils.findRequiredView(source, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy' and method 'onPrivacyPolicyClick'");
        target.ivPrivacyPolicy = Utils.castView(view, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy'", ImageView.class);
        ivPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'toPrivacyPolicyClick'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", RoundTextView.class);
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPrivacyPolicyClick();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        GlzRealNameVerificationDialog target = this.target;
        // target is cleared first, so a second unbind fails here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no views after unbind.
        target.ivClose = null;
        target.realNameEt = null;
        target.idCardEt = null;
        target.tvSubmit = null;
        target.ivPrivacyPolicy = null;
        target.tvPrivacyPolicy = null;

        ((TextView) realNameEtView).removeTextChangedListener(realNameEtTextWatcher);
        // The watcher is removed before the references are dropped. Otherwise further edits would
        // still call onPhonePwdChanged on the unbound fragment.
        realNameEtTextWatcher = null;
        realNameEtView = null;
        ((TextView) idCardEtView).removeTextChangedListener(idCardEtTextWatcher);
        idCardEtTextWatcher = null;
        idCardEtView = null;
        // The anonymous listeners capture target, so clearing them stops the views from calling
        // the fragment's handlers after unbind.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        ivPrivacyPolicyView.setOnClickListener(null);
        ivPrivacyPolicyView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
    }
}
