/*
 * Looks up the seven views of a CollageViewHolder in its item view and assigns them to the
 * holder's fields, then sets them back to null on unbind. Create one binding per holder. unbind
 * may run only once: a second call finds the target already null and throws.
 */
package com.zennomex.glzmine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class CollageListAdapter$CollageViewHolder_ViewBinding implements Unbinder {
    /**
     * Refers to the bound holder until unbind. Null afterwards, which is the marker that the
     * bindings were cleared.
     */
    private CollageListAdapter.CollageViewHolder target;

    @UiThread
    public CollageListAdapter$CollageViewHolder_ViewBinding(CollageListAdapter.CollageViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or the view is not of the given type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSelectedSpecs = Utils.findRequiredViewAsType(source, R.id.tv_selected_specs, "field 'tvSelectedSpecs'", TextView.class);
        target.tvCollageCount = Utils.findRequiredViewAsType(source, R.id.tv_collage_count, "field 'tvCollageCount'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvCollageStatus = Utils.findRequiredViewAsType(source, R.id.tv_collage_status, "field 'tvCollageStatus'", TextView.class);
        target.tvInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollageListAdapter.CollageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields is what makes a repeated unbind hit the
        // check above.
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSelectedSpecs = null;
        target.tvCollageCount = null;
        target.tvUnitPrice = null;
        target.tvCollageStatus = null;
        target.tvInviteFriend = null;
    }
}
