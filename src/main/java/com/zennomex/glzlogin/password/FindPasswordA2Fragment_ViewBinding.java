/*
 * Connects a FindPasswordA2Fragment to the views of its inflated layout. The constructor looks up
 * six required views by id and assigns them to the fragment's fields. It also attaches click
 * listeners to the next-step and get-captcha text views, and after-text-changed watchers to the
 * email and captcha inputs, all of which call back into the fragment. Each view that got a
 * listener is also kept in a field here, with its watcher, so that unbind() can detach exactly
 * those listeners. unbind() may run once per binding; a second call throws.
 */
package com.zennomex.glzlogin.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzlogin.R;

public class FindPasswordA2Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null, and that is how a repeated unbind() is
     * detected.
     */
    private FindPasswordA2Fragment target;

    /**
     * Email input view and its watcher, kept together because removeTextChangedListener needs the
     * same watcher object that was added.
     */
    private View view2131427503;
    private TextWatcher view2131427503TextWatcher;
    /**
     * Captcha input view and its watcher, stored for the same reason as the email pair above.
     */
    private View view2131427578;
    private TextWatcher view2131427578TextWatcher;
    /**
     * Next-step and get-captcha views, stored only so unbind() can clear their click listeners.
     */
    private View view2131427610;
    private View view2131428473;

    public FindPasswordA2Fragment_ViewBinding(final FindPasswordA2Fragment target, View source) {
        this.target = target;

        View view;
        // Two layout containers that are assigned to the fragment but get no listeners, so
        // unbind() only nulls their fields.
        target.rltEmail = Utils.findRequiredViewAsType(source, R.id.rlt_email, "field 'rltEmail'", RelativeLayout.class);
        target.rltCode = Utils.findRequiredViewAsType(source, R.id.rlt_code, "field 'rltCode'", RelativeLayout.class);
        // findRequiredView throws, with this description in the message, if the layout lacks the
        // id, so a layout that drops this view fails at bind time rather than leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onNextStep'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        // Kept apart from target.tvNextStep because unbind() nulls the fragment fields first but
        // still needs the view to clear its listener.
        view2131427610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself to onNextStep.
                target.onNextStep(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
        target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
        view2131428473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onGetCaptcha takes no argument, so the clicked view is not forwarded.
                target.onGetCaptcha();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_email, "field 'edtEmail' and method 'onEmailChanged'");
        target.edtEmail = Utils.castView(view, R.id.edt_email, "field 'edtEmail'", EditText.class);
        view2131427503 = view;
        // Only afterTextChanged forwards to the fragment; the other two callbacks are empty, so
        // onEmailChanged sees the full Editable after each edit.
        view2131427503TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onEmailChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131427503TextWatcher);
        // Same pattern as the email input, except that edits here go to onCodeChanged.
        view = Utils.findRequiredView(source, R.id.edt_captcha, "field 'edtCaptcha' and method 'onCodeChanged'");
        target.edtCaptcha = Utils.castView(view, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
        view2131427578 = view;
        view2131427578TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onCodeChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131427578TextWatcher);
    }

    @Override
    public void unbind() {
        FindPasswordA2Fragment target = this.target;
        // Reading target into a local and nulling the field before any cleanup makes a second
        // unbind() fail here rather than partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view references so it holds no views after unbind.
        target.rltEmail = null;
        target.rltCode = null;
        target.tvNextStep = null;
        target.tvGetCaptcha = null;
        target.edtEmail = null;
        target.edtCaptcha = null;

        // Each listener is removed through the stored view before that reference is nulled;
        // reversing the two steps would dereference null.
        view2131427610.setOnClickListener(null);
        view2131427610 = null;
        view2131428473.setOnClickListener(null);
        view2131428473 = null;
        ((TextView) view2131427503).removeTextChangedListener(view2131427503TextWatcher);
        view2131427503TextWatcher = null;
        view2131427503 = null;
        ((TextView) view2131427578).removeTextChangedListener(view2131427578TextWatcher);
        view2131427578TextWatcher = null;
        view2131427578 = null;
    }
}
