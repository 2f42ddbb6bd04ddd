/*
 * Extends the base binder, so the base fields and listeners are bound first and the change-success
 * layout is added after them. unbind clears that field and then hands over to the base, which
 * throws on a second call.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzBindNewPhoneFragment_ViewBinding extends GlzBaseChangePhoneFragment_ViewBinding {
    /**
     * Own copy of the target, typed as the subclass, because the base binder's field is private.
     */
    private GlzBindNewPhoneFragment target;

    public GlzBindNewPhoneFragment_ViewBinding(GlzBindNewPhoneFragment target, View source) {
        super(target, source);

        this.target = target;

        target.lytChangeSuccess = Utils.findRequiredViewAsType(source, R.id.lyt_change_success, "field 'lytChangeSuccess'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GlzBindNewPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytChangeSuccess = null;

        super.unbind();
    }
}
