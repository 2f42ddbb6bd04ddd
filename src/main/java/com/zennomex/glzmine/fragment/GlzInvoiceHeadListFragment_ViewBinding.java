/*
 * Binds the views of GlzInvoiceHeadListFragment's layout to its fields and wires the add-header
 * button to addInvoiceHeader, and unbind releases them again. The constructor needs the inflated
 * layout as source. Every lookup is required, so a missing id or a wrong view type fails right
 * there with an exception naming the field.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersListView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzInvoiceHeadListFragment_ViewBinding implements Unbinder {
    private GlzInvoiceHeadListFragment target;

    /**
     * Keeps the add-header view so that unbind can detach its click listener.
     */
    private View view7f0b070c;

    public GlzInvoiceHeadListFragment_ViewBinding(final GlzInvoiceHeadListFragment target, View source) {
        this.target = target;

        View view;
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.slv = Utils.findRequiredViewAsType(source, R.id.slv, "field 'slv'", StickyListHeadersListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refresh_layout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
        target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_invoice_header, "field 'tvAddInvoiceHeader' and method 'addInvoiceHeader'");
        target.tvAddInvoiceHeader = Utils.castView(view, R.id.tv_add_invoice_header, "field 'tvAddInvoiceHeader'", TextView.class);
        view7f0b070c = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
        // addInvoiceHeader once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addInvoiceHeader();
            }
        });
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.vDivider2 = Utils.findRequiredView(source, R.id.v_divider2, "field 'vDivider2'");
    }

    @Override
    public void unbind() {
        GlzInvoiceHeadListFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the fragment keeps no references to views after unbinding.
        target.rlContent = null;
        target.slv = null;
        target.emptyView = null;
        target.refreshLayout = null;
        target.refreshLayout2 = null;
        target.evNet = null;
        target.tvAddInvoiceHeader = null;
        target.vDivider = null;
        target.vDivider2 = null;

        view7f0b070c.setOnClickListener(null);
        view7f0b070c = null;
    }
}
