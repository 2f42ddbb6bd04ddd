/*
 * Connects AreaListFragment's four view fields to views looked up by id in a root view, and sets
 * them back to null on unbind.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.widget.SideBarView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersListView;

public class AreaListFragment_ViewBinding implements Unbinder {
    private AreaListFragment target;

    /**
     * Each lookup is required, so a view that is missing or of the wrong type throws at bind time
     * instead of leaving a null field.
     */
    public AreaListFragment_ViewBinding(AreaListFragment target, View source) {
        this.target = target;

        target.tabLayoutCity = Utils.findRequiredViewAsType(source, R.id.tablayout_city, "field 'tabLayoutCity'", TabLayout.class);
        target.slv = Utils.findRequiredViewAsType(source, R.id.slv, "field 'slv'", StickyListHeadersListView.class);
        target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'sbv'", SideBarView.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    }

    @Override
    public void unbind() {
        AreaListFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the fragment's references to these views.
        target.tabLayoutCity = null;
        target.slv = null;
        target.sbv = null;
        target.tvLetter = null;
    }
}
