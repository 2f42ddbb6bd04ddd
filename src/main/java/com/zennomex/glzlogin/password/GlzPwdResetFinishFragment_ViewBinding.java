/*
 * Attaches one click listener to the login-again view of GlzPwdResetFinishFragment, calling
 * onLoginAgain. The view is stored only so unbind() can clear that listener; no fragment field is
 * assigned. unbind() may run once; a second call throws.
 */
package com.zennomex.glzlogin.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzlogin.R;

public class GlzPwdResetFinishFragment_ViewBinding implements Unbinder {
    private GlzPwdResetFinishFragment target;

    /**
     * The login-again view, kept only so unbind() can remove its click listener.
     */
    private View view2131428485;

    public GlzPwdResetFinishFragment_ViewBinding(final GlzPwdResetFinishFragment target, View source) {
        this.target = target;

        View view;
        // The description names only the method because the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_login_again, "method 'onLoginAgain'");
        view2131428485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginAgain();
            }
        });
    }

    @Override
    public void unbind() {
        GlzPwdResetFinishFragment target = this.target;
        // Nulling target first makes a second unbind() throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clears the listener before dropping the view reference, so the layout no longer calls
        // into the fragment.
        view2131428485.setOnClickListener(null);
        view2131428485 = null;
    }
}
