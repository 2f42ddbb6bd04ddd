/*
 * Wires the two verification buttons of FindPasswordA3Fragment to its click handlers. No fragment
 * fields are assigned, so only the two clicked views are stored, and only so that unbind() can
 * remove their listeners. unbind() may run once; a second call throws.
 */
package com.zennomex.glzlogin.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzlogin.R;

public class FindPasswordA3Fragment_ViewBinding implements Unbinder {
    private FindPasswordA3Fragment target;

    /**
     * Phone and email button views, kept only so unbind() can clear their click listeners.
     */
    private View view2131427491;
    private View view2131427498;

    public FindPasswordA3Fragment_ViewBinding(final FindPasswordA3Fragment target, View source) {
        this.target = target;

        View view;
        // The description names just the method, since the fragment has no field for this view; a
        // missing id makes findRequiredView throw with that text.
        view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onPhoneVerify'");
        view2131427491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view to onPhoneVerify, which does not use it.
                target.onPhoneVerify(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_email, "method 'onEmailVerify'");
        view2131427498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailVerify(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindPasswordA3Fragment target = this.target;
        // Nulling target first makes a repeated unbind() throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Listeners are cleared before the view references are dropped, so the layout no longer
        // calls into the fragment.
        view2131427491.setOnClickListener(null);
        view2131427491 = null;
        view2131427498.setOnClickListener(null);
        view2131427498 = null;
    }
}
