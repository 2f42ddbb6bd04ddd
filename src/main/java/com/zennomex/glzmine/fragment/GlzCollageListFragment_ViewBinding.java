/*
 * Binds the five views in GlzCollageListFragment's layout to its fields by resource id and sets
 * them back to null on unbind. The constructor fails if any view is missing or has the wrong type.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Description: 拼团列表
 */
public class GlzCollageListFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private GlzCollageListFragment target;

    @UiThread
    public GlzCollageListFragment_ViewBinding(GlzCollageListFragment target, View source) {
        this.target = target;

        target.rcvCollageList = Utils.findRequiredViewAsType(source, R.id.rcv_collage_list, "field 'rcvCollageList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", CommonEmptyView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
        target.evNet = Utils.findRequiredViewAsType(source, R.id.ev_net, "field 'evNet'", CommonEmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GlzCollageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any second unbind hits the check above and
        // throws.
        this.target = null;

        target.rcvCollageList = null;
        target.refreshLayout = null;
        target.emptyView = null;
        target.progressView = null;
        target.evNet = null;
    }
}
