/*
 * Wires a PosterView's five view fields to child views found by resource id, and sets them back to
 * null on unbind.
 */
package com.zennomex.glzbaselibrary.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.R;

public class PosterView_ViewBinding implements Unbinder {
    private PosterView target;

    /**
     * Searches the PosterView itself for the children, so its layout must already be inflated when
     * this runs.
     */
    public PosterView_ViewBinding(PosterView target) {
        this(target, target);
    }

    public PosterView_ViewBinding(PosterView target, View view) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails at bind time
        // with the quoted field name in the message.
        target.ivMainPic = Utils.findRequiredViewAsType(view, R.id.iv_main_pic, "field 'ivMainPic'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", FontTextView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(view, R.id.tv_goods_title, "field 'tvGoodsTitle'", FontTextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        PosterView target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of quietly
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMainPic = null;
        target.tvPrice = null;
        target.tvGoodsTitle = null;
        target.ivQrcode = null;
        target.tvDescription = null;
    }
}
