/*
 * Connects GlzOrderSearchHistoryFragment to its layout. The constructor looks up the search bar,
 * the history container and the history list by id, stores them in the fragment's fields, and
 * wires the clear-history icon to onHistoryClear. unbind reverses all of this and may be called
 * only once.
 */
package com.zennomex.glzorder.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzorder.R;

public class GlzOrderSearchHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value means the bindings are already
     * cleared.
     */
    private GlzOrderSearchHistoryFragment target;

    /**
     * Holds the clear icon only so unbind can remove its click listener.
     */
    private View view7f0b0205;

    @UiThread
    public GlzOrderSearchHistoryFragment_ViewBinding(final GlzOrderSearchHistoryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
        target.rltSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlt_search_history, "field 'rltSearchHistory'", RelativeLayout.class);
        target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_history_clear, "method 'onHistoryClear'");
        view7f0b0205 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
        // onHistoryClear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHistoryClear();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GlzOrderSearchHistoryFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerSearchBar = null;
        target.rltSearchHistory = null;
        target.rcvSearchHistory = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        view7f0b0205.setOnClickListener(null);
        view7f0b0205 = null;
    }
}
