/*
 * Connects a search result row's address, location and distance views to the holder's fields by
 * resource id and clears them on unbind. The distance view is looked up as FontTextView, so the
 * layout's tv_distance must be that type.
 */
package com.zennomex.locationbridge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.locationbridge.R;

public class TencentMapSearchPointAdapter$MapPointViewHolder_ViewBinding implements Unbinder {
    private TencentMapSearchPointAdapter.MapPointViewHolder target;

    public TencentMapSearchPointAdapter$MapPointViewHolder_ViewBinding(TencentMapSearchPointAdapter.MapPointViewHolder target, View source) {
        this.target = target;

        // The quoted field name labels the error raised when the id is missing from source.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", FontTextView.class);
    }

    @Override
    public void unbind() {
        TencentMapSearchPointAdapter.MapPointViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of silently nulling the
        // fields again.
        this.target = null;

        target.tvAddress = null;
        target.tvLocation = null;
        target.tvDistance = null;
    }
}
