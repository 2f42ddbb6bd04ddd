/*
 * Binds the title text view and icon image view of a sort tab to fields on that tab, looking both
 * up inside a source view, and clears them again on unbind.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class GoodsSortAdapter$SortView_ViewBinding implements Unbinder {
    private GoodsSortAdapter.SortView target;

    public GoodsSortAdapter$SortView_ViewBinding(GoodsSortAdapter.SortView target) {
        // The tab is itself the view to search, so it serves as both target and source.
        this(target, target);
    }

    public GoodsSortAdapter$SortView_ViewBinding(GoodsSortAdapter.SortView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodsSortAdapter.SortView target = this.target;
        // A second unbind call throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivIcon = null;
    }
}
