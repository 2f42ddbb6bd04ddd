/*
 * Connects the three views of a map point row to the holder's fields by resource id and clears
 * them again on unbind. Each field is looked up in source, so the row layout must contain every
 * id.
 */
package com.zennomex.locationbridge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.locationbridge.R;

public class TencentMapPointAdapter$MapPointViewHolder_ViewBinding implements Unbinder {
    private TencentMapPointAdapter.MapPointViewHolder target;

    public TencentMapPointAdapter$MapPointViewHolder_ViewBinding(TencentMapPointAdapter.MapPointViewHolder target, View source) {
        this.target = target;

        // The quoted field name labels the error that findRequiredViewAsType raises when the id is
        // missing from source.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    }

    @Override
    public void unbind() {
        TencentMapPointAdapter.MapPointViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is set to null before the fields are cleared, a second unbind on the same
        // binding reaches the IllegalStateException above.
        this.target = null;

        target.tvAddress = null;
        target.tvLocation = null;
        target.ivLocation = null;
    }
}
