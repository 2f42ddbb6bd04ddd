/*
 * Binds the search bar of GlzOrderSearchListFragment to its field by id and clears the field again
 * in unbind, which may run only once.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzorder.R;

public class GlzOrderSearchListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a repeated unbind.
     */
    private GlzOrderSearchListFragment target;

    @UiThread
    public GlzOrderSearchListFragment_ViewBinding(GlzOrderSearchListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no header_search_bar or that view is not a HeaderSearchBar.
        target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlzOrderSearchListFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's reference to the view.
        target.headerSearchBar = null;
    }
}
