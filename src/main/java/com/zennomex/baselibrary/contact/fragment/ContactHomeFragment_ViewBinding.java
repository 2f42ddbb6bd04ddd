/*
 * ButterKnife binding for ContactHomeFragment: the constructor looks up the list and the search
 * row in the inflated view, stores the list in the fragment's field and routes search-row clicks
 * to onRltSearch. unbind reverses this and may only be called once.
 */
package com.zennomex.baselibrary.contact.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class ContactHomeFragment_ViewBinding implements Unbinder {
    private ContactHomeFragment target;

    private View rltSearchView;

    public ContactHomeFragment_ViewBinding(ContactHomeFragment target, View source) {
        this.target = target;

        View view;
        target.lsvContact = Utils.findRequiredViewAsType(source, R.id.lsv_contact, "field 'lsvContact'", ExpandableListView.class);
        // The search row is kept in a field so that unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.rlt_search, "method 'onRltSearch'");
        rltSearchView = view;
        // DebouncingOnClickListener drops clicks that follow too closely after one it has just
        // handled, so a double tap does not push two search fragments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRltSearch(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContactHomeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lsvContact = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so the
        // view no longer holds on to it.
        rltSearchView.setOnClickListener((View.OnClickListener) null);
        rltSearchView = null;
    }
}
