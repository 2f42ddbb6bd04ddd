/*
 * Connects GlzPasswordResetFragment to seven views of its layout. The phone, captcha and password
 * inputs each get their own TextWatcher, and all three forward after-text-changed events to the
 * single onTextChanged handler. The confirm, show-password, get-captcha and clear-password views
 * get click listeners that call the matching fragment methods. Every listened view is stored,
 * along with its watcher where it has one, so unbind() can detach exactly what was attached;
 * unbind() nulls the fragment fields first, then removes watchers and listeners. A second unbind()
 * throws.
 */
package com.zennomex.glzlogin.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzlogin.R;

public class GlzPasswordResetFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind() sets it to null, which is how a repeated unbind() is detected.
     */
    private GlzPasswordResetFragment target;

    /**
     * Phone, captcha and password inputs paired with their watchers; each input has a separate
     * watcher object so each can be removed on its own.
     */
    private View view2131427472;
    private TextWatcher view2131427472TextWatcher;
    private View view2131427469;
    private TextWatcher view2131427469TextWatcher;
    private View view2131427473;
    private TextWatcher view2131427473TextWatcher;
    /**
     * Confirm, show-password, get-captcha and clear-password views, stored only to clear their
     * click listeners in unbind().
     */
    private View view2131428436;
    private View view2131427481;
    private View view2131427760;
    private View view2131427483;

    public GlzPasswordResetFragment_ViewBinding(final GlzPasswordResetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, if the layout lacks the id, so every
        // one of these views must exist in the layout.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChanged'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        view2131427472 = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
        // fragment's handler; the other two callbacks are empty.
        view2131427472TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                // Passes this input's Editable, though the fragment rereads all three inputs
                // anyway.
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131427472TextWatcher);
        // The captcha input gets its own watcher instance that calls the same handler.
        view = Utils.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha' and method 'onTextChanged'");
        target.etCaptcha = Utils.castView(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        view2131427469 = view;
        view2131427469TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131427469TextWatcher);
        // Password edits also call onTextChanged, which drives the clear icon and the confirm
        // button.
        view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onTextChanged'");
        target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
        view2131427473 = view;
        view2131427473TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131427473TextWatcher);
        // onResetPassword takes no argument, so the clicked view is not forwarded.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onResetPassword'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131428436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetPassword();
            }
        });
        // Toggles password visibility through onPasswordVisibleClick.
        view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onPasswordVisibleClick'");
        target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
        view2131427760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPasswordVisibleClick();
            }
        });
        // Starts the captcha request and countdown through onGetCaptcha.
        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
        target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
        view2131427481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetCaptcha();
            }
        });
        // Empties the password input through onPwdClear.
        view = Utils.findRequiredView(source, R.id.iv_pwd_clear, "field 'ivPwdClear' and method 'onPwdClear'");
        target.ivPwdClear = Utils.castView(view, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
        view2131427483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPwdClear();
            }
        });
    }

    @Override
    public void unbind() {
        GlzPasswordResetFragment target = this.target;
        // Nulling target before any cleanup makes a repeated call fail here rather than partway
        // through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's view references so it holds no views after unbind.
        target.etPhone = null;
        target.etCaptcha = null;
        target.etPassword = null;
        target.tvConfirm = null;
        target.ivPasswordVisible = null;
        target.tvGetCaptcha = null;
        target.ivPwdClear = null;

        ((TextView) view2131427472).removeTextChangedListener(view2131427472TextWatcher);
        // The watcher field is nulled only after removal, because removal needs the same watcher
        // object.
        view2131427472TextWatcher = null;
        view2131427472 = null;
        ((TextView) view2131427469).removeTextChangedListener(view2131427469TextWatcher);
        view2131427469TextWatcher = null;
        view2131427469 = null;
        ((TextView) view2131427473).removeTextChangedListener(view2131427473TextWatcher);
        view2131427473TextWatcher = null;
        view2131427473 = null;
        // Each click listener is cleared through the stored view before that reference is nulled;
        // the reverse order would dereference null.
        view2131428436.setOnClickListener(null);
        view2131428436 = null;
        view2131427760.setOnClickListener(null);
        view2131427760 = null;
        view2131427481.setOnClickListener(null);
        view2131427481 = null;
        view2131427483.setOnClickListener(null);
        view2131427483 = null;
    }
}
