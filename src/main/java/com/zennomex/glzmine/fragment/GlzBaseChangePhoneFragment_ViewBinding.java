/*
 * Wires the change-phone fragment's views for the view-injection library. The constructor looks up
 * each required view by id, stores it in the fragment field, and attaches listeners that forward
 * to the fragment's handlers. The two edit fields get text watchers that call onPhoneTextChanged
 * and onCaptchaTextChanged after each change. The captcha and confirm views get debounced click
 * listeners that call onCaptchaClick and onConfirmClick. The binder keeps each view it listens to,
 * and each watcher, so that unbind can clear the fragment fields, remove exactly those listeners
 * and refuse a second call.
 */
package com.zennomex.glzmine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzBaseChangePhoneFragment_ViewBinding implements Unbinder {
    private GlzBaseChangePhoneFragment target;

    private View view7f0b014c;
    private View view7f0b00a0;
    /**
     * Watchers are kept because removeTextChangedListener needs the same instance that was added.
     */
    private TextWatcher view7f0b00a0TextWatcher;
    private View view7f0b013c;
    private TextWatcher view7f0b013cTextWatcher;
    private View view7f0b02f0;

    /**
     * target is final so the anonymous listeners can call it directly. They capture the fragment,
     * not this.target, so nulling the field in unbind does not silence them; only removing the
     * listeners does.
     */
    public GlzBaseChangePhoneFragment_ViewBinding(final GlzBaseChangePhoneFragment target, View source) {
        this.target = target;

        View view;
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
        target.vDurationLine = Utils.findRequiredView(source, R.id.v_duration_line, "field 'vDurationLine'");
        target.tvProcess2 = Utils.findRequiredViewAsType(source, R.id.tv_process_2, "field 'tvProcess2'", TextView.class);
        target.tvBindNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_new_phone, "field 'tvBindNewPhone'", TextView.class);
        // One lookup serves both the field and the listener, and the description names both, so a
        // missing view reports which binding failed.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onPhoneTextChanged'");
        // castView checks that the found view is an EditText before storing it.
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        this.view7f0b00a0 = view;
        this.view7f0b00a0TextWatcher = new TextWatcher() {
            // Only afterTextChanged forwards; the other two callbacks are required by the
            // interface and do nothing.
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onPhoneTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(this.view7f0b00a0TextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha' and method 'onCaptchaClick'");
        target.tvCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'tvCaptcha'", TextView.class);
        this.view7f0b014c = view;
        // Debounced, so a quick second tap does not call onCaptchaClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCaptchaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha' and method 'onCaptchaTextChanged'");
        target.etCaptcha = Utils.castView(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        this.view7f0b013c = view;
        this.view7f0b013cTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onCaptchaTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(this.view7f0b013cTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.view7f0b02f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        GlzBaseChangePhoneFragment target = this.target;
        // The null target marks the bindings as already released, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are nulled so the fragment stops holding views of a destroyed layout.
        target.headerBar = null;
        target.vDurationLine = null;
        target.tvProcess2 = null;
        target.tvBindNewPhone = null;
        target.etPhone = null;
        target.tvCaptcha = null;
        target.etCaptcha = null;
        target.tvConfirm = null;

        ((TextView) this.view7f0b00a0).removeTextChangedListener(this.view7f0b00a0TextWatcher);
        this.view7f0b00a0TextWatcher = null;
        this.view7f0b00a0 = null;

        // Listeners are removed too, since otherwise the views could still call into the fragment.
        this.view7f0b014c.setOnClickListener(null);
        this.view7f0b014c = null;

        ((TextView) this.view7f0b013c).removeTextChangedListener(this.view7f0b013cTextWatcher);
        this.view7f0b013cTextWatcher = null;
        this.view7f0b013c = null;

        this.view7f0b02f0.setOnClickListener(null);
        this.view7f0b02f0 = null;
    }
}
