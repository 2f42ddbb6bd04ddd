/*
 * Binds the fragment's four view fields to views looked up by id under a root view, and sets them
 * back to null on unbind.
 */
package com.zennomex.glzshop.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.glzhome.view.customrecyclerview.ParentRecyclerView;
import com.zennomex.glzshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzShopHomeFragment_ViewBinding implements Unbinder {
    private GlzShopHomeFragment target;

    /**
     * Each lookup searches source for the id and casts it to the given type; the quoted text names
     * the field in the error raised when a view is missing.
     */
    public GlzShopHomeFragment_ViewBinding(GlzShopHomeFragment target, View source) {
        this.target = target;

        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.rvCustom = Utils.findRequiredViewAsType(source, R.id.rv_custom, "field 'rvCustom'", ParentRecyclerView.class);
        target.fbReturnTop = Utils.findRequiredViewAsType(source, R.id.fb_return_top, "field 'fbReturnTop'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        GlzShopHomeFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContent = null;
        target.refreshlayout = null;
        target.rvCustom = null;
        target.fbReturnTop = null;
    }
}
