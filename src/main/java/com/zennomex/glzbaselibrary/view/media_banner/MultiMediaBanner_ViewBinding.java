/*
 * Connects a MultiMediaBanner's annotated fields to views found by id under a source view, and
 * wires the close button to onCloseClick through a debouncing click listener. Each lookup names
 * the field in its error text, so a missing or wrongly typed view fails at bind time with that
 * name. unbind reverses this by nulling the banner's fields and the close listener, and may run
 * only once.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.widget.loopviewpager.LoopViewPager;

public class MultiMediaBanner_ViewBinding implements Unbinder {
    private MultiMediaBanner target;

    private View ivCloseView;

    @UiThread
    public MultiMediaBanner_ViewBinding(MultiMediaBanner target) {
        // Uses the banner itself as the root to search.
        this(target, target);
    }

    @UiThread
    public MultiMediaBanner_ViewBinding(final MultiMediaBanner target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBar'");
        target.rltEnlargeTitle = Utils.findRequiredViewAsType(source, R.id.rlt_enlarge_title, "field 'rltEnlargeTitle'", RelativeLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.vpMedia = Utils.findRequiredViewAsType(source, R.id.vp_media, "field 'vpMedia'", LoopViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // Kept so unbind can detach the listener after the banner's fields are cleared.
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MultiMediaBanner target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.rltEnlargeTitle = null;
        target.tvIndex = null;
        target.vpMedia = null;
        target.ivClose = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
