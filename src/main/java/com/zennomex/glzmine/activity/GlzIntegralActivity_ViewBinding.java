/*
 * Binds GlzIntegralActivity's annotated view fields to views found by id and forwards taps on the
 * point explanation link to onIntegralExplain, while unbind reverses both. Each required lookup
 * throws if the view is missing or has another type, so the layout must contain every id used
 * here.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzmine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlzIntegralActivity_ViewBinding implements Unbinder {
    private GlzIntegralActivity target;

    private View integralExplainView;

    @UiThread
    public GlzIntegralActivity_ViewBinding(GlzIntegralActivity activity) {
        // Starts the lookup from the decor view, so ids anywhere in the window are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GlzIntegralActivity_ViewBinding(GlzIntegralActivity target, View source) {
        this.target = target;

        target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", FontTextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
        target.rcvIntegral = Utils.findRequiredViewAsType(source, R.id.rcv_integral, "field 'rcvIntegral'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_integral_explain, "method 'onIntegralExplain'");
        integralExplainView = view;
        // The debouncing listener drops taps that follow too closely on a previous one, so a quick
        // double tap does not open the route twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntegralExplain();
            }
        });
    }

    @Override
    public void unbind() {
        GlzIntegralActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalIntegral = null;
        target.tvTip = null;
        target.srlHistory = null;
        target.rcvIntegral = null;
        target.tvEmpty = null;

        // The click view is kept in a field only so its listener, which holds the activity, can be
        // detached here.
        integralExplainView.setOnClickListener(null);
        integralExplainView = null;

    }
}
