/*
 * Wires GlzSearchGoodsFragment to its inflated layout. The constructor looks up six required views
 * by id and assigns them to the fragment's fields. It then attaches debounced click listeners that
 * call onClearHistory and onHotChange. unbind undoes all of this and may run only once.
 */
package com.zennomex.glz.category.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;

public class GlzSearchGoodsFragment_ViewBinding implements Unbinder {
    private GlzSearchGoodsFragment target;

    /**
     * view7f0b021b and view7f0b04f3 keep the two clickable views so that unbind can remove their
     * listeners.
     */
    private View view7f0b021b;

    private View view7f0b04f3;

    public GlzSearchGoodsFragment_ViewBinding(final GlzSearchGoodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // names the field in the message.
        target.headerSearchBar = Utils.findRequiredViewAsType(source, R.id.header_search_bar, "field 'headerSearchBar'", HeaderSearchBar.class);
        target.rcvHotSearch = Utils.findRequiredViewAsType(source, R.id.rcv_hot_search, "field 'rcvHotSearch'", RecyclerView.class);
        target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
        target.rltSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlt_search_history, "field 'rltSearchHistory'", RelativeLayout.class);
        target.rcvAssociate = Utils.findRequiredViewAsType(source, R.id.rcv_associate, "field 'rcvAssociate'", RecyclerView.class);
        target.lytSearch = Utils.findRequiredViewAsType(source, R.id.lyt_search, "field 'lytSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_history_clear, "method 'onClearHistory'");
        view7f0b021b = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onClearHistory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_change, "method 'onHotChange'");
        view7f0b04f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHotChange();
            }
        });
    }

    @Override
    public void unbind() {
        GlzSearchGoodsFragment target = this.target;
        // target is nulled first, so a second unbind throws IllegalStateException instead of
        // clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerSearchBar = null;
        target.rcvHotSearch = null;
        target.rcvSearchHistory = null;
        target.rltSearchHistory = null;
        target.rcvAssociate = null;
        target.lytSearch = null;

        view7f0b021b.setOnClickListener(null);
        view7f0b021b = null;
        view7f0b04f3.setOnClickListener(null);
        view7f0b04f3 = null;
    }
}
