/*
 * Binds the five layout views of GlzInvoiceListFragment to its fields and clears them on unbind.
 * Every lookup is required: a missing id or a view of the wrong type throws during construction
 * with a message naming the field. unbind throws if it is called a second time.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzInvoiceListFragment_ViewBinding implements Unbinder {
    private GlzInvoiceListFragment target;

    public GlzInvoiceListFragment_ViewBinding(GlzInvoiceListFragment target, View source) {
        this.target = target;

        target.srlInvoice = Utils.findRequiredViewAsType(source, R.id.srl_invoice, "field 'srlInvoice'", SmartRefreshLayout.class);
        target.rcvInvoiceList = Utils.findRequiredViewAsType(source, R.id.rcv_invoice_list, "field 'rcvInvoiceList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
        target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
    }

    @Override
    public void unbind() {
        GlzInvoiceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a later unbind fails fast instead of nulling
        // the fields again.
        this.target = null;

        target.srlInvoice = null;
        target.rcvInvoiceList = null;
        target.emptyView = null;
        target.evNet = null;
        target.progressView = null;
    }
}
