/*
 * Connects a GlzRebateActivity to its layout. The constructor looks up the header search bar and
 * the partner-tips layout in the given root view and stores them in the activity's fields. It
 * routes clicks on the tips layout to target.toPartnerTips(), and unbind() reverses all of this. A
 * missing id or a view of the wrong class makes the lookup throw, and unbind() may run only once.
 */
package com.zennomex.glz.category.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;

public class GlzRebateActivity_ViewBinding implements Unbinder {
    private GlzRebateActivity target;

    /**
     * Kept separately so unbind() can still remove the click listener after the activity's own
     * field has been nulled.
     */
    private View rltPartnerTipsView;

    public GlzRebateActivity_ViewBinding(GlzRebateActivity target) {
        // With no explicit root, the window's decor view is searched, so this must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public GlzRebateActivity_ViewBinding(final GlzRebateActivity target, View source) {
        this.target = target;

        target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
        View view = Utils.findRequiredView(source, R.id.rlt_partner_tips, "field 'rltPartnerTips' and method 'toPartnerTips'");
        target.rltPartnerTips = Utils.castView(view, R.id.rlt_partner_tips, "field 'rltPartnerTips'", RelativeLayout.class);
        rltPartnerTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPartnerTips();
            }
        });
    }

    @Override
    public void unbind() {
        GlzRebateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerSearchBar = null;
        target.rltPartnerTips = null;

        rltPartnerTipsView.setOnClickListener(null);
        rltPartnerTipsView = null;
    }
}
