/*
 * Binds the account-cancel success fragment's header bar field and sends debounced taps on the
 * submit view to its reLogin method. unbind undoes both and may run only once.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzAccountCancelSuccessFragment_ViewBinding implements Unbinder {
    private GlzAccountCancelSuccessFragment target;

    /**
     * Held so that unbind can detach the click listener from the same view it was attached to.
     */
    private View view7f0b030b;

    public GlzAccountCancelSuccessFragment_ViewBinding(final GlzAccountCancelSuccessFragment target, View source) {
        this.target = target;

        View view;
        target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'reLogin'");
        this.view7f0b030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLogin();
            }
        });
    }

    @Override
    public void unbind() {
        GlzAccountCancelSuccessFragment target = this.target;
        // On a second unbind the target is already null, so the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chbar = null;

        this.view7f0b030b.setOnClickListener(null);
        this.view7f0b030b = null;
    }
}
