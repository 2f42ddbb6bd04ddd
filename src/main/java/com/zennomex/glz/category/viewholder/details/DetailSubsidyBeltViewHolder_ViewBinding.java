/*
 * Binds the views of a subsidy belt item layout to the public fields of
 * DetailSubsidyBeltViewHolder and clears them again. The constructor looks up each of eleven ids
 * in the source view and casts it to the field's widget type, so a layout missing any of them
 * fails at binding time with the quoted field name in the message. unbind may be called only once
 * per binding; afterwards the holder's fields are null and must not be used.
 */
package com.zennomex.glz.category.viewholder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class DetailSubsidyBeltViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets this to null, which also marks the binding as
     * spent.
     */
    private DetailSubsidyBeltViewHolder target;

    public DetailSubsidyBeltViewHolder_ViewBinding(DetailSubsidyBeltViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the string names the field in that error.
        target.rltActivityBelt = Utils.findRequiredViewAsType(source, R.id.rlt_activity_belt, "field 'rltActivityBelt'", RelativeLayout.class);
        target.tvEstimatePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price_title, "field 'tvEstimatePriceTitle'", TextView.class);
        target.tvOriginPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_title, "field 'tvOriginPriceTitle'", TextView.class);
        target.tvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvCountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_count_down_day, "field 'tvCountDownDay'", TextView.class);
        // The field ivVBeltTag is bound to the id iv_belt_tag, so renaming one does not rename the
        // other.
        target.ivVBeltTag = Utils.findRequiredViewAsType(source, R.id.iv_belt_tag, "field 'ivVBeltTag'", ImageView.class);
        target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountdown'", LinearLayout.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.tvBeltText = Utils.findRequiredViewAsType(source, R.id.tv_beltText, "field 'tvBeltText'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailSubsidyBeltViewHolder target = this.target;
        // A second unbind call lands here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views, so the views are not kept
        // alive through it.
        target.rltActivityBelt = null;
        target.tvEstimatePriceTitle = null;
        target.tvOriginPriceTitle = null;
        target.tvEstimatePrice = null;
        target.tvOriginPrice = null;
        target.tvCountDown = null;
        target.tvCountDownDay = null;
        target.ivVBeltTag = null;
        target.llCountdown = null;
        target.llText = null;
        target.tvBeltText = null;
    }
}
