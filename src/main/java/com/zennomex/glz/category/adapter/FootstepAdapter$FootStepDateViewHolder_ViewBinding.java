/*
 * Wires the two views of a date row onto its holder and releases them again: the constructor finds
 * each required view by id in the row's root view and stores it in the holder's fields, and unbind
 * drops the holder and nulls those fields.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class FootstepAdapter$FootStepDateViewHolder_ViewBinding implements Unbinder {
    private FootstepAdapter.FootStepDateViewHolder target;

    public FootstepAdapter$FootStepDateViewHolder_ViewBinding(FootstepAdapter.FootStepDateViewHolder target, View source) {
        this.target = target;

        target.vBlankLeft = Utils.findRequiredView(source, R.id.v_blank_left, "field 'vBlankLeft'");
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        FootstepAdapter.FootStepDateViewHolder target = this.target;
        // A second unbind throws here because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBlankLeft = null;
        target.tvDate = null;
    }
}
